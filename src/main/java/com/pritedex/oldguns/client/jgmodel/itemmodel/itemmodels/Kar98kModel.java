/*
 * Drives the first-person Kar98k view. It defines named transform parts and builds keyframed
 * animations over them. It renders the arms, rifle and bolt through stacked pose transforms, and
 * reacts to animation ticks with sounds, melee hits and round-by-round loading. initParts must run
 * before initAnimations, because every animation looks its parts up by name, and the animation
 * fields stay null until initAnimations has run. A reload goes from canReload, which checks the
 * magazine and sets the repeat count, to reload, which builds and plays RELOAD, to
 * onAnimationTick, which moves one bullet into the gun on each repetition.
 */
package com.pritedex.oldguns.client.jgmodel.itemmodel.itemmodels;

import com.pritedex.oldguns.client.animation.Animation;
import com.pritedex.oldguns.client.animation.Easing;
import com.pritedex.oldguns.client.animation.RepetitiveAnimation;
import com.pritedex.oldguns.client.handler.AbstractClientHandler;
import com.pritedex.oldguns.client.handler.handlers.EasingHandler;
import com.pritedex.oldguns.client.jgmodel.ToShowModModel;
import com.pritedex.oldguns.client.jgmodel.itemmodel.AbstractGunModel;
import com.pritedex.oldguns.client.jgmodel.itemmodel.JgModelPart;
import com.pritedex.oldguns.client.model.item.Kar98kModModel;
import com.pritedex.oldguns.client.player.model.pose.JgPlayerPose;
import com.pritedex.oldguns.client.player.model.pose.JgPlayerPoseHandler;
import com.pritedex.oldguns.client.player.model.pose.PlayerPoseHandlers;
import com.pritedex.oldguns.client.player.model.pose.PlayerPoses;
import com.pritedex.oldguns.client.render.RenderHelper;
import com.pritedex.oldguns.registries.ItemRegistries;
import com.pritedex.oldguns.registries.SoundRegistries;
import com.pritedex.oldguns.utils.InventoryUtils;
import com.pritedex.oldguns.utils.MeleeHelper;
import com.pritedex.oldguns.utils.NBTUtils;
import com.pritedex.oldguns.utils.ReloadUnloadUtils;
import com.pritedex.oldguns.utils.Utils;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * The Kar 98k model.
 */
public class Kar98kModel extends AbstractGunModel {
    /**
     * Look-around animation handed out by getLookAnimAnimation; it moves only the leftarm and
     * rightarmgun parts.
     */
    private Animation LOOK;
    /**
     * Melee animation, also handed out as the kickback animation; onAnimationTick plays its swing
     * sound and lands the hit.
     */
    private Animation HIT;

    /**
     * Repeating reload whose cycle count is set in canReload and read again in onAnimationTick, so
     * both places must agree for the per-round sound and bullet transfer to match the number of
     * rounds.
     */
    private RepetitiveAnimation RELOAD;
    private Animation RELOADWITHCLIP;


    /**
     * Bolt-cycling animation started by cooldownFinished once the cooldown after a shot ends.
     */
    private Animation SHOOT;

    /**
     * Binds the model to the KAR98K item; that item is the key for the cooldown, aim and sprint
     * progress lookups in render and getPose.
     */
    public Kar98kModel(AbstractClientHandler client) {
        super(client, ItemRegistries.KAR98K.get());
    }

    /**
     * Room left in the magazine is the capacity 5 minus the rounds stored in the main-hand stack's
     * NBT; for example 2 loaded gives toReload 3, and a full or overfilled gun returns false at
     * once. The inventory lookup is given that count, and its total decides both whether a reload
     * may start and how many times RELOAD repeats.
     */
    @Override
    public boolean canReload(Player player) {
        int bullets = NBTUtils.getBullets(player.getMainHandItem());
        int toReload = 5 - bullets;
        if (toReload <= 0) {
            return false;
        }
        InventoryUtils.InvData data = InventoryUtils.getTotalCountAndIndexForItem(player, ItemRegistries.BigBullet.get(), toReload);
        // A total of 3 sets cycles to 2; onAnimationTick adds the 1 back, so the repeat count
        // handed to isRepTick is again 3, one push per round. With no matching bullets found, the
        // reload is refused.
        if (data.getTotal() > 0) {
            // reload once for each
            RELOAD.setCycles(data.getTotal() - 1);
            return true;
        }
        return false;
    }

    /**
     * Builds RELOAD right before playing it, so the cycle count that canReload last set is in
     * place when the animation is built.
     */
    @Override
    public void reload(Player player) {
        RELOAD.build();

        animator.setAnimation(RELOAD);
        animator.play();
    }

    /**
     * Aiming is also allowed while SHOOT plays, so the player can stay on the sights through the
     * bolt cycle that follows each shot.
     */
    @Override
    public boolean canAim(Player player) {
        return super.canAim(player) || animator.getAnimation() == SHOOT;
    }

    @Override
    public Animation getLookAnimAnimation(Player player) {
        return LOOK;
    }

    /**
     * The melee HIT animation doubles as the kickback animation for this rifle.
     */
    @Override
    public Animation getKickbackAnimAnimation(Player player) {
        return HIT;
    }

    /**
     * Returns null: this rifle has no magazine-out animation, so callers get none from it.
     */
    @Override
    public Animation getMagOutAnimAnimation(Player player) {
        return null;
    }

    /**
     * Registers every named part with six values. The nonzero ones set poses such as the aim,
     * sprint, muzzle and recoil targets, while parts given all zeros start at rest and act as
     * empty layers that animations move and render stacks. The names must match the strings used
     * by getPart in initAnimations and by traslateRotate and lerpToTransform in render.
     */
    @Override
    public void initParts() {
        addPart(new JgModelPart("aim", -0.45200026F, 0.4660005F, 0.35599738F, -0.07330394F, -0.03490658F, 0.0F));
        addPart(new JgModelPart("all", -0.29999998F, 0.13999999F, 0.3999999F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("bullet", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("gun", 0.68399936F, -0.86199945F, -1.1399993F, 0.06981317F, 0.034906585F, 0.0F));
        addPart(new JgModelPart("hammer", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("leftarm", -0.08000008F, -0.2F, -0.7799995F, 0.0F, -1.2217312F, 0.0F));
        addPart(new JgModelPart("leftarmgun", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("leftarmhammer", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("muzzle", 0.65999967F, -0.49999982F, -2.639998F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("recoil", 0.0F, -0.02F, 0.2F, 0.034906585F, 0.0F, 0.0F));
        addPart(new JgModelPart("recoilaccumulation", 0.0F, 0.0F, 0.15999998F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("rightarm", 0.040000014F, -0.23999998F, -0.1399999F, -0.52359873F, 0.17453296F, 0.6981318F));
        addPart(new JgModelPart("rightarmgun", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("rightarmgunpump", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("rightarmhammer", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("sprint", 0.89999944F, 0.28F, 0.0F, -0.24434608F, 0.9075716F, 0.0F));
    }

    /**
     * Each animation is a chain of keyframes giving the part, the tick, an easing name and x, y, z
     * values, closed by end(). A part keyed with identical values at two ticks holds still between
     * them, which is how the held poses below are made.
     */
    @Override
    public void initAnimations() {

        // Rest at tick 0. By tick 10 both arms shift and rightarmgun rolls to one side, held until
        // 40. By 50 they swap to the opposite pose, held until 80, and all return to zero at 90.
        // Because the rifle's render chain includes rightarmgun, the gun turns with the right arm.
        LOOK = new Animation("Look")
                .translate(getPart("leftarm"), 0, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("leftarm"), 0, "easeInOutSine", 0, 0, 0)

                .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0)


                .translate(getPart("leftarm"), 10, "easeInOutSine", -0.32F, 0.04F, 0.02F)
                .rotate(getPart("leftarm"), 10, "easeInOutSine", 0, -0.24434611F, 0)

                .translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.39999992F, 0.33999994F, 0.20000002F)
                .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0, 0, -0.593412F)


                .translate(getPart("leftarm"), 40, "easeInOutSine", -0.32F, 0.04F, 0.02F)
                .rotate(getPart("leftarm"), 40, "easeInOutSine", 0, -0.24434611F, 0)

                .translate(getPart("rightarmgun"), 40, "easeInOutSine", 0.39999992F, 0.33999994F, 0.20000002F)
                .rotate(getPart("rightarmgun"), 40, "easeInOutSine", 0, 0, -0.593412F)



                
                .translate(getPart("leftarm"), 50, "easeInOutSine", -0.37999994F, 0.11999997F, 0.5199998F)
                .rotate(getPart("leftarm"), 50, "easeInOutSine", 0, 0.24434613F, 0)
                
                .translate(getPart("rightarmgun"), 50, "easeInOutSine", -0.87999946F, -0.32F, 0.20000002F)
                .rotate(getPart("rightarmgun"), 50, "easeInOutSine", 0, 0, 0.5934119F)

                
                
                .translate(getPart("leftarm"), 80, "easeInOutSine", -0.37999994F, 0.11999997F, 0.5199998F)
                .rotate(getPart("leftarm"), 80, "easeInOutSine", 0, 0.24434613F, 0)
                
                .translate(getPart("rightarmgun"), 80, "easeInOutSine", -0.87999946F, -0.32F, 0.20000002F)
                .rotate(getPart("rightarmgun"), 80, "easeInOutSine", 0, 0, 0.5934119F)


                .translate(getPart("leftarm"), 90, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("leftarm"), 90, "easeInOutSine", 0, 0, 0)

                .translate(getPart("rightarmgun"), 90, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 90, "easeInOutSine", 0, 0, 0)
                .end();

        // Ticks 0 to 12 draw both arms back in small steps. At 14 the gun swings round on its y
        // axis while the all part shifts and tilts the whole view; this is held to 19, and
        // everything eases back to zero by 29. onAnimationTick plays the swing sound at tick 8 and
        // applies the hit at 10, during the wind-up before the pose at 14.
        HIT = new Animation("Hit")
                .translate(getPart("gun"), 0, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("gun"), 0, "easeInOutSine", 0, 0, 0)

                .translate(getPart("leftarm"), 0, "easeInOutSine", 0, 0, 0)

                .translate(getPart("rightarm"), 0, "easeInOutBack", 0, 0, 0)

                .translate(getPart("all"), 0, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("all"), 0, "easeInOutSine", 0, 0, 0)


                .translate(getPart("leftarm"), 2, "easeInOutSine", 0.036000036F, 0, 0.011999959F)

                .translate(getPart("rightarm"), 2, "easeInOutBack", -0.011999999F, -0.011999999F, -0.123999946F)

                

                .translate(getPart("leftarm"), 4, "easeInOutSine", 0.13100813F, 0.02F, 0.08241566F)

                .translate(getPart("rightarm"), 4, "easeInOutBack", 0.036F, -0.023999998F, 0.012000168F)



                .translate(getPart("leftarm"), 6, "easeInOutSine", -0.30019194F, 0, 0.12441554F)

                .translate(getPart("rightarm"), 6, "easeInOutBack", 0.024F, -0.015999999F, 0.008000098F)


                .translate(getPart("leftarm"), 8, "easeInOutSine", -0.48678386F, 0, 0.32747176F)

                .translate(getPart("rightarm"), 8, "easeInOutBack", -0.087999985F, -0.047999993F, -0.5359997F)


                .translate(getPart("leftarm"), 10, "easeInOutSine", -0.30690324F, -0.04F, 0.3973041F)
                .translate(getPart("rightarm"), 10, "easeInOutBack", -0.09061077F, -0.04315138F, -0.62578905F)

                .translate(getPart("leftarm"), 12, "easeInOutSine", -0.31355298F, -0.043975737F, 0.39926666F)
                .translate(getPart("rightarm"), 12, "easeInOutBack", -0.093653284F, -0.041476738F, -0.63642514F)


                .translate(getPart("gun"), 14, "easeInOutBack", 0, 0, -0.7599996F)
                .rotate(getPart("gun"), 14, "easeInOutBack", 0, 2.44346F, -1.1175871e-08F)

                .translate(getPart("leftarm"), 14, "easeInOutBack", -0.6199997F, 0, 0.65999967F)
                .translate(getPart("rightarm"), 14, "easeInOutBack", -0.059999995F, -0.059999995F, -0.6199997F)


                .translate(getPart("all"), 14, "easeInOutBack", -0.55999976F, -0.67999965F, 0.49999982F)
                .rotate(getPart("all"), 14, "easeInOutBack", 0.2792527F, 0.20943953F, 0.41887897F)



                .translate(getPart("gun"), 19, "easeInOutSine", 0, 0, -0.7599996F)
                .rotate(getPart("gun"), 19, "easeInOutSine", 0, 2.44346F, -1.1175871e-08F)

                .translate(getPart("leftarm"), 19, "easeInOutSine", -0.6199997F, 0, 0.65999967F)
                .translate(getPart("rightarm"), 19, "easeInOutSine", -0.059999995F, -0.059999995F, -0.6199997F)


                .translate(getPart("all"), 19, "easeInOutSine", -0.55999976F, -0.67999965F, 0.49999982F)
                .rotate(getPart("all"), 19, "easeInOutSine", 0.2792527F, 0.20943953F, 0.41887897F)




                .translate(getPart("gun"), 29, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("gun"), 29, "easeInOutSine", 0, 0, 0)

                .translate(getPart("leftarm"), 29, "easeInOutSine", 0, 0, 0)

                .translate(getPart("rightarm"), 29, "easeInOutSine", 0, 0, 0)


                .translate(getPart("all"), 29, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("all"), 29, "easeInOutSine", 0, 0, 0)
                .end();

        // Ticks 0 to 44 open the bolt the same way SHOOT does: the right arm rises between 20 and
        // 30, and rightarmhammer slides back 0.12 on z at 40. The view then tilts by 55, and the
        // right arm presses each round between the keyframes at 65 and 105. From 115 the bolt
        // closes, with rightarmhammer reaching zero at 125, before all parts return to rest at
        // 150. Only ticks 65 and 105 pass the extra true flag, and 65 is also the start tick given
        // to isRepTick.
        RELOAD = new RepetitiveAnimation("Reload")

                .translate(getPart("all"), 0, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("all"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarmhammer"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarm"), 0, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("rightarm"), 0, "easeInOutSine", 0, 0, 0)


                .translate(getPart("rightarmhammer"), 10, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarm"), 10, "easeInOutSine", 0.18F, 0, 0)
                .rotate(getPart("rightarm"), 10, "easeInOutSine", 0, 0, 0)

                .translate(getPart("rightarmhammer"), 20, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarm"), 20, "easeInOutSine", 0.35999992F, 0.28F, 0.07999999F)
                .rotate(getPart("rightarm"), 20, "easeInOutSine", 0, 0.17453294F, 0)


                


                .translate(getPart("rightarmhammer"), 25, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarm"), 25, "easeInOutSine", 0.35999992F, 0.28F, 0.07999999F)
                .rotate(getPart("rightarm"), 25, "easeInOutSine", 0, 0.17453294F, 0)
                
                .translate(getPart("rightarmhammer"), 30, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarm"), 30, "easeInCirc", 0.35999992F, 0.31999996F, 0.07999999F)
                .rotate(getPart("rightarm"), 30, "easeInCirc", 0, 0.17453294F, 0)


                .translate(getPart("all"), 38, "easeInOutSine", 0, 0, 0)
                .translate(getPart("all"), 40, "easeInOutSine", 0, 0, 0.02F)

                .translate(getPart("rightarmhammer"), 40, "easeOutBack", 0, 0, 0.11999997F)
                .translate(getPart("rightarm"), 40, "easeInOutSine", 0.35999992F, 0.31999996F, 0.07999999F)
                .rotate(getPart("rightarm"), 40, "easeInOutSine", 0, 0.17453294F, 0)

                .translate(getPart("all"), 44, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("all"), 44, "easeInOutSine", 0, 0, 0)



                .translate(getPart("rightarmhammer"), 45, "easeInOutSine", 0, 0, 0.11999997F)


               
                .translate(getPart("all"), 55, "easeInOutSine", 0.28F, 0, 0.11999998F)
                .rotate(getPart("all"), 55, "easeInOutSine", 0, 0, -0.27925268F)


                .translate(getPart("rightarmhammer"), 55, "easeInOutSine", 0, 0, 0.11999997F)
                .translate(getPart("rightarm"), 55, "easeInOutSine", 0.35999992F, 0.31999996F, 0.07999999F)
                .rotate(getPart("rightarm"), 55, "easeInOutSine", 0, 0.17453294F, 0)


                .translate(getPart("all"), 65, "easeInOutSine", 0.28F, 0, 0.11999998F, true)
                .rotate(getPart("all"), 65, "easeInOutSine", 0, 0, -0.27925268F, true)


                .translate(getPart("rightarmhammer"), 65, "easeInOutSine", 0, 0, 0.11999997F, true)
                .translate(getPart("rightarm"), 65, "easeInOutSine", 0.33999994F, 0.3799999F, -0.2F, true)
                .rotate(getPart("rightarm"), 65, "easeInOutSine", 0, 0.17453294F, 0, true)



                


                .translate(getPart("rightarm"), 70, "easeOutQuint", 0.3411F, 0.47669965F, -0.18459931F)
                .rotate(getPart("rightarm"), 70, "easeOutQuint", 0, 0.17453294F, 0)
                .translate(getPart("rightarm"), 75, "easeInOutSine", 0.3411F, 0.37669975F, -0.18459931F)
                .rotate(getPart("rightarm"), 75, "easeInOutSine", 0, 0.17453294F, 0)

                


                .translate(getPart("rightarm"), 80, "easeInOutSine", 0.3411F, 0.37669975F, -0.18459931F)
                .rotate(getPart("rightarm"), 80, "easeInOutSine", 0, 0.17453294F, 0)
                .translate(getPart("rightarm"), 90, "easeOutBack", 0.33999994F, 0.29999998F, -0.2F)
                .rotate(getPart("rightarm"), 90, "easeOutBack", 0, 0.17453294F, 0)


                
                .translate(getPart("rightarm"), 95, "easeInOutSine", 0.33999994F, 0.29999998F, -0.2F)
                .rotate(getPart("rightarm"), 95, "easeInOutSine", 0, 0.17453294F, 0)


                .translate(getPart("all"), 105, "easeInOutSine", 0.28F, 0, 0.11999998F, true)
                .rotate(getPart("all"), 105, "easeInOutSine", 0, 0, -0.27925268F, true)


                .translate(getPart("rightarmhammer"), 105, "easeInOutSine", 0, 0, 0.11999997F, true)
                .translate(getPart("rightarm"), 105, "easeOutBack", 0.33999994F, 0.28F, -0.26000002F, true)
                .rotate(getPart("rightarm"), 105, "easeOutBack", 0, 0.17453294F, 0, true)




                .translate(getPart("rightarmhammer"), 115, "easeInOutSine", 0, 0, 0.11999997F)
                .translate(getPart("rightarm"), 115, "easeInOutSine", 0.35999992F, 0.31999996F, 0.07999999F)
                .rotate(getPart("rightarm"), 115, "easeInOutSine", 0, 0.17453294F, 0)

                .translate(getPart("rightarm"), 120, "easeInOutSine", 0.35999992F, 0.31999996F, 0.07999999F)
                .rotate(getPart("rightarm"), 120, "easeInOutSine", 0, 0.17453294F, 0)



                .translate(getPart("rightarmhammer"), 125, "easeOutBack", 0, 0, 0)
                .translate(getPart("rightarm"), 125, "easeOutCirc", 0.35999992F, 0.28F, 0.07999999F)
                .rotate(getPart("rightarm"), 125, "easeOutCirc", 0, 0.17453294F, 0)


                .translate(getPart("rightarmhammer"), 130, "easeOutBack", 0, 0, 0)
                .translate(getPart("rightarm"), 130, "easeInOutSine", 0.35999992F, 0.28F, 0.07999999F)
                .rotate(getPart("rightarm"), 130, "easeInOutSine", 0, 0.17453294F, 0)


                .translate(getPart("all"), 140, "easeInOutSine", 0.28F, 0, 0.11999998F)
                .rotate(getPart("all"), 140, "easeInOutSine", 0, 0, -0.27925268F)
                .translate(getPart("rightarm"), 140, "easeInOutSine", 0.18F, 0, 0)
                .rotate(getPart("rightarm"), 140, "easeInOutSine", 0, 0, 0)



                .translate(getPart("all"), 150, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("all"), 150, "easeInOutSine", 0, 0, 0)


                .translate(getPart("rightarmhammer"), 150, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarm"), 150, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("rightarm"), 150, "easeInOutSine", 0, 0, 0)
                .end();
        RELOADWITHCLIP = new Animation("Reload with clip") // not implemented
                .end();


        // Same bolt opening as RELOAD up to tick 45, but without the tilt of the view. The bolt
        // slides home by 55, and the arm eases back through ticks 65 and 68 to rest at 81.
        // onAnimationTick plays bolt-back at 33 while the bolt slides back and bolt-forward at 47
        // as it starts to close.
        SHOOT = new Animation("Shoot")
                .translate(getPart("all"), 0, "easeInOutSine", 0, 0, 0)

                .translate(getPart("rightarmhammer"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarm"), 0, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("rightarm"), 0, "easeInOutSine", 0, 0, 0)

                .translate(getPart("rightarmhammer"), 10, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarm"), 10, "easeInOutSine", 0.18F, 0, 0)
                .rotate(getPart("rightarm"), 10, "easeInOutSine", 0, 0, 0)

                .translate(getPart("rightarmhammer"), 20, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarm"), 20, "easeInOutSine", 0.35999992F, 0.28F, 0.07999999F)
                .rotate(getPart("rightarm"), 20, "easeInOutSine", 0, 0.17453294F, 0)


                


                .translate(getPart("rightarmhammer"), 25, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarm"), 25, "easeInOutSine", 0.35999992F, 0.28F, 0.07999999F)
                .rotate(getPart("rightarm"), 25, "easeInOutSine", 0, 0.17453294F, 0)
                
                .translate(getPart("rightarmhammer"), 30, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarm"), 30, "easeInCirc", 0.35999992F, 0.31999996F, 0.07999999F)
                .rotate(getPart("rightarm"), 30, "easeInCirc", 0, 0.17453294F, 0)


                .translate(getPart("all"), 38, "easeInOutSine", 0, 0, 0)
                .translate(getPart("all"), 40, "easeInOutSine", 0, 0, 0.02F)

                .translate(getPart("rightarmhammer"), 40, "easeOutBack", 0, 0, 0.11999997F)
                .translate(getPart("rightarm"), 40, "easeInOutSine", 0.35999992F, 0.31999996F, 0.07999999F)
                .rotate(getPart("rightarm"), 40, "easeInOutSine", 0, 0.17453294F, 0)


                .translate(getPart("all"), 44, "easeInOutSine", 0, 0, 0)

                .translate(getPart("rightarmhammer"), 45, "easeInOutSine", 0, 0, 0.11999997F)
                .translate(getPart("rightarm"), 45, "easeInOutSine", 0.35999992F, 0.31999996F, 0.07999999F)
                .rotate(getPart("rightarm"), 45, "easeInOutSine", 0, 0.17453294F, 0)

               



                .translate(getPart("rightarmhammer"), 55, "easeOutBack", 0, 0, 0)
                .translate(getPart("rightarm"), 55, "easeInOutSine", 0.35999992F, 0.31999996F, 0.07999999F)
                .rotate(getPart("rightarm"), 55, "easeInOutSine", 0, 0.17453294F, 0)



                .translate(getPart("rightarmhammer"), 60, "easeOutBack", 0, 0, 0)
                .translate(getPart("rightarm"), 60, "easeInOutSine", 0.35999992F, 0.31999996F, 0.07999999F)
                .rotate(getPart("rightarm"), 60, "easeInOutSine", 0, 0.17453294F, 0)

              

                .translate(getPart("rightarm"), 65, "easeInOutSine", 0.25792003F, 0.09232007F, 0.043520015F)
                .rotate(getPart("rightarm"), 65, "easeInOutSine", 0, 0.09494596F, 0)
                .translate(getPart("rightarm"), 68, "easeInOutSine", 0.15168747F, -0.0024564676F, 0.017698156F)
                .rotate(getPart("rightarm"), 68, "easeInOutSine", 0, 0.038611393F, 0)

              
                .translate(getPart("all"), 81, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarmhammer"), 81, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarm"), 81, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("rightarm"), 81, "easeInOutSine", 0, 0, 0)           
                .end();
    }

    /**
     * Every pushPose has a matching popPose, so nothing done here leaks into the caller's matrix.
     * Global transforms come first: shot kick, recoil, the all layer, breathing, then the aim and
     * sprint blends. Each later block works inside its own pushed pose, so one piece's layers
     * never affect another.
     */
    @Override
    public void render(LocalPlayer player, ItemStack stack, MultiBufferSource buffer, MultiBufferSource.BufferSource impl, PoseStack matrix, int light) {
        matrix.pushPose();
        // The easeOutBack curve shapes the shot kick applied by shootAndRecoilTransformation.
        Easing easing = EasingHandler.INSTANCE.getEasing("easeOutBack");
        this.shootAndRecoilTransformation(matrix, easing);
        // Cooldown progress drives how far the view is blended toward the recoil part's pose; the
        // extra full recoil step below is added only when the client reports default rendering.
        float shootProgress = client.getClient().getCooldownHandler().getCooldownPercent(item, 0);
        
        this.lerpToTransform("recoil", matrix, shootProgress);
        if(client.getClient().shouldRenderDefault()){
            traslateRotate("recoil", matrix);
        }

        traslateRotate("all",matrix);
        breath(matrix, 0.01F);
        // Aim and sprint progress each blend the view toward the aim and sprint part poses; sprint
        // is applied after aim on the same matrix, so both can be partly in effect at once.
        this.lerpToTransform("aim",matrix,client.getAimHandler().getProgress(stack.getItem()));
        this.lerpToTransform("sprint",matrix,client.getClient().getSprintHandler().getProgress(stack.getItem()));
        // right arm ANIMATION LAYER
        matrix.pushPose();
        // The right arm follows rightarmhammer, so the bolt motion in RELOAD and SHOOT carries the
        // hand along with the bolt, and it follows rightarmgun, so it turns with the rifle.
        traslateRotate("rightarmhammer",matrix);
        traslateRotate("rightarmgun",matrix);
        traslateRotate("rightarm",matrix);
        RenderHelper.renderPlayerArm(matrix, buffer, light, 0, 0,HumanoidArm.RIGHT, client.getClient().playerRenderer);
        matrix.popPose();
        // LEFT arm ANIMATION LAYER
        matrix.pushPose();
        // The left arm takes only the left-side layers, so the rightarmgun motion keyed by LOOK
        // moves the rifle and right arm but not this hand.
        traslateRotate("leftarmgun",matrix);
        traslateRotate("leftarmhammer",matrix);
        traslateRotate("leftarm",matrix);
        RenderHelper.renderPlayerArm(matrix, buffer, light, 0, 0,HumanoidArm.LEFT, client.getClient().playerRenderer);
        matrix.popPose();
        
        
        // gun 
        matrix.pushPose();
        // The rifle body takes both arm-gun layers but neither hammer layer, so the bolt can slide
        // without moving the stock.
        traslateRotate("leftarmgun",matrix);
        traslateRotate("rightarmgun",matrix);
        traslateRotate("gun",matrix);
        RenderHelper.renderItem(matrix, stack, buffer, light);
        matrix.popPose();


        // hammer part
        matrix.pushPose();
        // The bolt piece stacks every layer the rifle uses, plus both hammer layers and its own
        // hammer part, so it stays attached to the gun while also following the bolt offsets; it
        // is drawn from a separate special model.
        traslateRotate("leftarmgun",matrix);
        traslateRotate("leftarmhammer",matrix);
        traslateRotate("rightarmhammer",matrix);
        traslateRotate("rightarmgun",matrix);
        traslateRotate("gun",matrix);
        traslateRotate("hammer",matrix);
        RenderHelper.renderSpecial(matrix, stack, buffer, light, "oldguns:item/special/kar98k_hammer");
        matrix.popPose();
        // end of hammer part

    
        muzzleFlash(matrix, impl);
        
        // The muzzle flash is drawn before this final pop, so it inherits the recoil, aim and
        // sprint transforms.
        matrix.popPose();

    }

    /**
     * Wraps the baked item model in the rifle-specific mod model.
     */
    @Override
    public ToShowModModel getModModel(BakedModel origin) {
        return new Kar98kModModel(origin);
    }

    /**
     * Reacts to ticks of whichever animation the animator is playing and compares exact tick
     * values, so each event fires only on the tick that equals its number.
     */
    @Override
    public void onAnimationTick(Animation anim, float prevTick, float tick) {
        Animation animation = animator.getAnimation();

        
        if (animation == HIT) {
            if (tick == 8) {
                Utils.playSoundOnServer(SoundRegistries.SWING.get());
            }else if(tick == 10){
                MeleeHelper.hit(client, 7.0);
            }

        }else if (animation == SHOOT){
            if (tick == 33) {

                Utils.playSoundOnServer(SoundRegistries.KARKBACK.get());
            }else if(tick == 47){
                Utils.playSoundOnServer(SoundRegistries.KARKFORWARD.get());
            }
        }else if(animation == RELOAD){
            // The branches are checked in order: bolt-back at 32, then the per-round tick inside
            // the repeating section, then bolt-forward near the end.
            if(tick == 32){
                Utils.playSoundOnServer(SoundRegistries.KARKBACK.get());
            }else if(isRepTick(65, 97.0F, tick, 50, RELOAD.getCycles()+1)){
                // isRepTick gets the start tick 65 and the repeat count cycles + 1; with 3 rounds
                // found, canReload set cycles to 2, so 3 is passed and the push sound and transfer
                // happen once per round.
                Utils.playSoundOnServer(SoundRegistries.KARKPUSH.get());
                // The bullet is looked up again on each repetition rather than reusing the index
                // found in canReload, since each push consumes one and the earlier slot may have
                // emptied.
                int index = InventoryUtils.getIndexForItem(Minecraft.getInstance().player, ItemRegistries.BigBullet.get());
                if (index != -1) {
                    // The round goes in and one bullet is taken from the slot that was found.
                    ReloadUnloadUtils.addBullet();
                    InventoryUtils.consumeData(new int[]{index, 1});
                }else{
                    // With no bullet left, the reload stops here instead of pushing a round.
                    quitAnimation();
                }
            }else if(tick == RELOAD.getDuration() - 34){
                // Counting 34 ticks back from the end keeps the bolt-forward sound at the same
                // place before the bolt closes, however many repetitions build added to the
                // duration.
                Utils.playSoundOnServer(SoundRegistries.KARKFORWARD.get());
            }
        }
    }

    @Override
    public List<Animation> getAnimations() {
        // List.of rejects null elements, so this must not be called before initAnimations has
        // filled every field.
        return List.of(LOOK, HIT, RELOAD, RELOADWITHCLIP, SHOOT);
    }

    @Override
    public void cooldownFinished(Player player) {
        // Switches the animator to the bolt cycle once the cooldown after a shot ends.
        animator.setAnimation(SHOOT);
        animator.play();
    }

    @Override
    public JgPlayerPoseHandler getPlayerPoseHandler() {
        // Uses the shared two-handed pose handler.
        return PlayerPoseHandlers.TWO_HANDED;
    }

    @Override
    public JgPlayerPose getPose(Player player) {
        // Checked in priority order: aim progress above 0.5 wins even while sprinting, so a
        // sprinting player at 0.6 aim gets AIMING, and the reloading pose shows only when neither
        // aiming nor sprinting.
        if (client.getAimHandler().getProgress(item) > 0.5) {
            return PlayerPoses.AIMING;
        } else if (player.isSprinting()) {
            return PlayerPoses.RUNNING;
        } else if (animator.getAnimation() == RELOAD) {
            return PlayerPoses.RELOADING;
        } else {
            return PlayerPoses.HOLDINGGUN;
        }
    }
}
