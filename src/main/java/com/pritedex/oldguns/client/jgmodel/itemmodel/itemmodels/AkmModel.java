/*
 * Builds the first-person AKM model. It registers named transform parts with base offsets, builds
 * five keyframed animations that move those parts, and renders the arms, gun, hammer and magazine
 * by stacking part transforms on a PoseStack. reload picks one of two reload animations depending
 * on whether the held stack's mag path is empty. onAnimationTick then plays sounds, runs the melee
 * hit and changes magazines at fixed ticks of whichever animation the shared animator is running.
 * The animations refer to parts by the names registered in initParts, and onAnimationTick and
 * getPose compare the animator's current animation by identity against the five Animation fields.
 */
package com.pritedex.oldguns.client.jgmodel.itemmodel.itemmodels;

import com.pritedex.oldguns.client.animation.Animation;
import com.pritedex.oldguns.client.animation.Easing;
import com.pritedex.oldguns.client.handler.AbstractClientHandler;
import com.pritedex.oldguns.client.handler.handlers.EasingHandler;
import com.pritedex.oldguns.client.jgmodel.BakedModelHandler;
import com.pritedex.oldguns.client.jgmodel.ToShowModModel;
import com.pritedex.oldguns.client.jgmodel.itemmodel.AbstractGunModel;
import com.pritedex.oldguns.client.jgmodel.itemmodel.JgModelPart;
import com.pritedex.oldguns.client.model.item.AkmModModel;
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

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class AkmModel extends AbstractGunModel {

    /**
     * These five fields are null until initAnimations assigns them. onAnimationTick and getPose
     * use reference equality against these exact instances, so reassigning one later would break
     * those checks for any animation already playing.
     */
    Animation LOOK;
    Animation HIT;
    Animation RELOAD_WITH_MAG;
    Animation RELOAD_NO_MAG;
    Animation MAGOUT;

    /**
     * Passes the registered AKM item to the base class together with the client handler that
     * render and getPose later use for cooldown, aim and sprint progress.
     */
    public AkmModel(AbstractClientHandler client) {
        super(client, ItemRegistries.AKM.get());
    }

    /**
     * Reloading is allowed only when the player's inventory holds at least one AKM magazine; a
     * result of -1 from getIndexForItem is treated as none found.
     */
    @Override
    public boolean canReload(Player player) {
        return InventoryUtils.getIndexForItem(player, ItemRegistries.AKMMAG.get()) != -1;
    }

    /**
     * Reads the mag path from the main-hand item, not from a passed stack. An empty path, which
     * render also treats as no magazine attached, selects the 105-tick RELOAD_NO_MAG with its
     * hammer pull. Any other path selects the 70-tick RELOAD_WITH_MAG swap.
     */
    @Override
    public void reload(Player player) {
        if (NBTUtils.getMagPath(player.getMainHandItem()).equals("")) {
            animator.setAnimation(RELOAD_NO_MAG);
            animator.play();
        } else {
            animator.setAnimation(RELOAD_WITH_MAG);
            animator.play();
        }
    }

    /**
     * The player argument is ignored; the same LOOK instance is returned every time.
     */
    @Override
    public Animation getLookAnimAnimation(Player player) {
        return LOOK;
    }

    /**
     * Returned as the kickback animation. HIT's tick-26 callback in onAnimationTick is what calls
     * MeleeHelper.hit.
     */
    @Override
    public Animation getKickbackAnimAnimation(Player player) {
        return HIT;
    }

    @Override
    public Animation getMagOutAnimAnimation(Player player) {
        // MAGOUT's tick callbacks restore the magazine and then set an empty mag path.
        return MAGOUT;
    }

    /**
     * Each JgModelPart takes a name, then three translation values, then three rotation values.
     * Parts with all six values at zero have no base offset, so they change the rendered pose only
     * while an animation gives them keyframes.
     */
    @Override
    public void initParts() {
        // 'aim' is never applied directly. render passes it to lerpToTransform with the aim
        // progress, so its offset takes effect in proportion to how far aiming has gone.
        addPart(new JgModelPart("aim", -0.35600054F, 0.45800036F, 0.3459975F, -0.11170116F, -0.03490658F, 0.0F));
        addPart(new JgModelPart("all", -0.3799999F, 0.16F, 0.41999987F, 0.0F, 0.0F, 0.0F));
        // Base placement of the gun mesh. render applies it to the gun body, the hammer and the
        // magazine, but not to the arms.
        addPart(new JgModelPart("gun", 0.77059984F, -0.7567993F, -1.1599993F, 0.10471976F, 0.034906585F, 0.0F));
        addPart(new JgModelPart("gunwithhammer", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("hammer", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("leftarm", -0.12000007F, -0.17999999F, -0.6799996F, 0.0F, -1.2217312F, 0.0F));
        addPart(new JgModelPart("leftarmgun", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("leftarmmag", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("mag", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("muzzle", 0.65999967F, -0.5399998F, -2.4263916F, 0.0F, 0.0F, 0.0F));
        // render passes 'recoil' to lerpToTransform with the cooldown percent, and applies its
        // plain transform as well when shouldRenderDefault is true.
        addPart(new JgModelPart("recoil", 0.0F, -0.0020000003F, 0.07200022F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("recoilaccumulation", 0.0F, 0.0F, 0.22000001F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("rightarm", 0.040000014F, -0.23999998F, -0.1399999F, -0.52359873F, 0.17453296F, 0.6981318F));
        addPart(new JgModelPart("rightarmgun", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("rightarmgunpump", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        // Like 'aim', 'sprint' goes to lerpToTransform, here with the sprint progress.
        addPart(new JgModelPart("sprint", 1.0799993F, 0.28F, -0.11999998F, -0.24434608F, 0.9075716F, 0.0F));
    }

    /**
     * Each translate or rotate call adds one keyframe: the part, the tick, the easing name, then
     * x, y, z. Every animation first keys its moving parts to zero at tick 0 and keys them back to
     * zero on its last tick, so it starts and ends at the parts' base pose. The last ticks are 140
     * for LOOK, 52 for HIT, 70 for RELOAD_WITH_MAG, 105 for RELOAD_NO_MAG and 30 for MAGOUT.
     * onAnimationTick's tick numbers must stay in step with these keyframes.
     */
    @Override
    public void initAnimations() {
        // The inspect animation alternates moves and holds. rightarmgun and leftarm move to a
        // first pose by tick 10 and repeat the same values at tick 60, which holds them still for
        // 50 ticks. They swing to a second pose at tick 70, hold it with identical keys at 130,
        // and return to zero at 140. The repeated keys are what create the pauses, since the part
        // interpolates between equal values.
        LOOK = new Animation("Look")
                .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarm"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("hammer"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarmgunpump"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarm"), 0, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("leftarm"), 0, "easeInOutSine", 0, 0, 0)

                .translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.5399998f, 0.33999994f, 0.16f)
                .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0, 0, -0.4537855f)
                .translate(getPart("leftarm"), 10, "easeInOutSine", 0.26000002f, 0.13999997f, 0.16f)

                .translate(getPart("rightarmgun"), 60, "easeInOutSine", 0.5399998f, 0.33999994f, 0.16f)
                .rotate(getPart("rightarmgun"), 60, "easeInOutSine", 0, 0, -0.4537855f)
                .translate(getPart("leftarm"), 60, "easeInOutSine", 0.26000002f, 0.13999997f, 0.16f)
                .rotate(getPart("leftarm"), 60, "easeInOutSine", 0, 0, 0)

                .translate(getPart("rightarmgun"), 70, "easeInOutSine", 0.22000004f, -1.3399991f, 0.16f)
                .rotate(getPart("rightarmgun"), 70, "easeInOutSine", 0.31415927f, 0.2792527f, 1.1519179f)
                .translate(getPart("leftarm"), 70, "easeInOutSine", -0.3f, 0.26000002f, 0.16f)
                .rotate(getPart("leftarm"), 70, "easeInOutSine", 0, 0, 0)

                .translate(getPart("rightarmgun"), 130, "easeInOutSine", 0.22000004f, -1.3399991f, 0.16f)
                .rotate(getPart("rightarmgun"), 130, "easeInOutSine", 0.31415927f, 0.2792527f, 1.1519179f)
                .translate(getPart("leftarm"), 130, "easeInOutSine", -0.3f, 0.26000002f, 0.16f)
                .rotate(getPart("leftarm"), 130, "easeInOutSine", 0, 0, 0)

                .translate(getPart("rightarmgun"), 140, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 140, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarm"), 140, "easeInOutSine", 0, 0, 0)
                .translate(getPart("hammer"), 140, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarm"), 140, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("leftarm"), 140, "easeInOutSine", 0, 0, 0)

                .end();
        // Melee strike. The arms shift over ticks 3 to 12 and the gun turns about its y axis by
        // tick 17. 'all' stays at zero until 17, moves at 22, and reaches its strike pose at 27
        // using easeInOutBack. The pose is held with identical keys until 35, then everything
        // returns to zero at 52. onAnimationTick plays the swing sound at 21 and calls
        // MeleeHelper.hit at 26, both inside the 17-to-27 stretch where the gun and 'all' move.
        HIT = new Animation("Hit")
                .translate(getPart("gun"), 0, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("gun"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("all"), 0, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("all"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarm"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarm"), 0, "easeInOutSine", 0, 0, 0)

                .translate(getPart("rightarm"), 3, "easeInOutSine", -0.11599999f, 0, 0.023999995f)
                .translate(getPart("leftarm"), 3, "easeInOutSine", -0.4159999f, 0, 0.1159999f)
                .translate(getPart("rightarm"), 6, "easeInOutSine", -0.17200002f, -0.02f, 0.047999993f)
                .translate(getPart("leftarm"), 6, "easeInOutSine", -0.7369996f, 0, 0.36199975f)
                .translate(getPart("rightarm"), 9, "easeInOutSine", -0.15466668f, -0.03333333f, 0.03866665f)
                .translate(getPart("leftarm"), 9, "easeInOutSine", -0.67133296f, 0, 0.6813328f)
                .translate(getPart("rightarm"), 12, "easeInOutSine", -0.14733332f, 0.0033333339f, -0.120666675f)
                .translate(getPart("leftarm"), 12, "easeInOutSine", -0.36566654f, 0, 0.73066616f)

                .translate(getPart("gun"), 17, "easeInOutSine", -0.6399997f, 0, -0.43999985f)
                .rotate(getPart("gun"), 17, "easeInOutSine", 0, 3.071775f, 1.8626451e-08f)
                .translate(getPart("all"), 17, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("all"), 17, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarm"), 17, "easeInOutSine", -0.18f, 0, -0.28f)
                .translate(getPart("leftarm"), 17, "easeInOutSine", -0.18f, 0, 0.77999955f)

                .translate(getPart("all"), 22, "easeInOutSine", -0.13999997f, 0, 0.5399998f)
                .rotate(getPart("all"), 22, "easeInOutSine", 0, 0, 0)

                .translate(getPart("gun"), 27, "easeInOutSine", -0.63670814f, 0, -0.4377369f)
                .rotate(getPart("gun"), 27, "easeInOutSine", 0, 3.0559766f, 1.8530654e-08f)
                .translate(getPart("all"), 27, "easeInOutBack", 0.1f, -0.20000002f, 0.28000003f)
                .rotate(getPart("all"), 27, "easeInOutBack", 0.2792527f, 0.10471975f, 0)
                .translate(getPart("rightarm"), 27, "easeInOutSine", -0.17907426f, 0, -0.27855992f)
                .translate(getPart("leftarm"), 27, "easeInOutSine", -0.17907426f, 0, 0.7759879f)

                .translate(getPart("gun"), 35, "easeInOutSine", -0.63670814f, 0, -0.4377369f)
                .rotate(getPart("gun"), 35, "easeInOutSine", 0, 3.0559766f, 1.8530654e-08f)
                .translate(getPart("all"), 35, "easeInOutSine", 0.1f, -0.20000002f, 0.28000003f)
                .rotate(getPart("all"), 35, "easeInOutSine", 0.2792527f, 0.10471975f, 0)
                .translate(getPart("rightarm"), 35, "easeInOutSine", -0.17907426f, 0, -0.27855992f)
                .translate(getPart("leftarm"), 35, "easeInOutSine", -0.17907426f, 0, 0.7759879f)

                .translate(getPart("rightarm"), 39, "easeInOutSine", -0.17093511f, 0, -0.06367675f)
                .translate(getPart("leftarm"), 39, "easeInOutSine", -0.5109349f, 0, 0.8073847f)
                .translate(getPart("rightarm"), 43, "easeInOutSine", -0.19084513f, 0, 0.018707978f)
                .translate(getPart("leftarm"), 43, "easeInOutSine", -0.67132205f, 0, 0.52355915f)
                .translate(getPart("rightarm"), 47, "easeInOutSine", -0.15393864f, 0, 0.009208523f)
                .translate(getPart("leftarm"), 47, "easeInOutSine", -0.49044093f, 0.02f, 0.21770856f)

                .translate(getPart("gun"), 52, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("gun"), 52, "easeInOutSine", 0, 0, 0)
                .translate(getPart("all"), 52, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("all"), 52, "easeInOutSine", 0, 0, 0)

                .translate(getPart("rightarm"), 52, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarm"), 52, "easeInOutSine", 0, 0, 0)

                .end();
        // Magazine swap. The gun is raised by tick 10 and leftarmmag moves out by 20. Equal keys
        // at 20, 40 and 50 hold the magazine away, then it eases back with easeInCirc at 60 and
        // everything is at rest by 70. The small rightarmgunpump dips at 12 and 62 follow the
        // tick-8 removal sound and the tick-58 insertion callback.
        RELOAD_WITH_MAG = new Animation("Reload with mag")
                .translate(getPart("leftarm"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("hammer"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarmgunpump"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarmmag"), 0, "easeInOutSine", 0, 0, 0)

                .translate(getPart("rightarmgunpump"), 8, "easeInOutSine", 0, 0, 0)

                .translate(getPart("leftarm"), 10, "easeInOutSine", 0.11999998f, 0, 0.31999996f)
                .translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.33999994f, 0.29999998f, 0.059999995f)
                .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0, 0, -0.34906584f)
                .translate(getPart("leftarmmag"), 10, "easeInOutSine", 0, 0, 0)

                .translate(getPart("rightarmgunpump"), 12, "easeInOutSine", 0, -0.02f, 0)

                .translate(getPart("rightarmgunpump"), 16, "easeInOutSine", 0, 0, 0)

                .translate(getPart("leftarmmag"), 20, "easeInOutSine", -0.57999974f, -0.43999985f, 0)

                .translate(getPart("leftarmmag"), 40, "easeInOutSine", -0.57999974f, -0.43999985f, 0)

                .translate(getPart("leftarmmag"), 50, "easeInOutSine", -0.57999974f, -0.43999985f, 0)

                .translate(getPart("rightarmgunpump"), 58, "easeInOutSine", 0, 0, 0)

                .translate(getPart("leftarm"), 60, "easeInCirc", 0.11999998f, 0, 0.31999996f)
                .translate(getPart("rightarmgun"), 60, "easeInCirc", 0.33999994f, 0.29999998f, 0.059999995f)
                .rotate(getPart("rightarmgun"), 60, "easeInCirc", 0, 0, -0.34906584f)
                .translate(getPart("leftarmmag"), 60, "easeInCirc", 0, 0, 0)

                .translate(getPart("rightarmgunpump"), 62, "easeInOutSine", -1.6067606e-06f, 0.019349994f, 1.21451365e-08f)

                .translate(getPart("rightarmgunpump"), 66, "easeInOutSine", 0, 0, 0)

                .translate(getPart("leftarm"), 70, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarmgun"), 70, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 70, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarmgunpump"), 70, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarmmag"), 70, "easeInOutSine", 0, 0, 0)
                .end();
        // Reload into an empty gun. It matches RELOAD_WITH_MAG up to tick 66, except that leftarm
        // takes its own pose at tick 20. From 70 the gun rolls the other way and the hammer moves
        // to 0.12 on z by tick 80 using easeInBack. The hammer holds through 87 and returns at 92,
        // with the GALILBACK sound at 78 inside that window, and the whole pose is back at zero by
        // 105.
        RELOAD_NO_MAG = new Animation("Reload no mag")
                .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("hammer"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarmgunpump"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarm"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarmmag"), 0, "easeInOutSine", 0, 0, 0)

                .translate(getPart("rightarmgunpump"), 8, "easeInOutSine", -4.9438328e-05f, 0, 3.7369318e-07f)

                .translate(getPart("rightarmgun"), 10, "easeInCirc", 0.33999994f, 0.29999998f, 0.059999995f)
                .rotate(getPart("rightarmgun"), 10, "easeInCirc", 0, 0, -0.34906584f)
                .translate(getPart("leftarm"), 10, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarmmag"), 10, "easeInCirc", 0, 0, 0)

                .translate(getPart("rightarmgunpump"), 12, "easeInOutSine", -4.9438328e-05f, -0.02f, 3.7369318e-07f)

                .translate(getPart("rightarmgunpump"), 16, "easeInOutSine", 0, 0, 0)

                .translate(getPart("leftarm"), 20, "easeInOutSine", -0.073137075f, -0.29999998f, 0.018301105f)

                .translate(getPart("leftarmmag"), 20, "easeInOutSine", -0.57999974f, -0.43999985f, 0)

                .translate(getPart("leftarmmag"), 40, "easeInOutSine", -0.57999974f, -0.43999985f, 0)

                .translate(getPart("leftarmmag"), 50, "easeInOutSine", -0.57999974f, -0.43999985f, 0)

                .translate(getPart("rightarmgunpump"), 58, "easeInOutSine", 0, 0, 0)

                .translate(getPart("rightarmgun"), 60, "easeInCirc", 0.33999994f, 0.29999998f, 0.059999995f)
                .rotate(getPart("rightarmgun"), 60, "easeInCirc", 0, 0, -0.34906584f)
                .translate(getPart("leftarm"), 60, "easeInCirc", 0.11999998f, 0, 0.31999996f)
                .translate(getPart("leftarmmag"), 60, "easeInCirc", 0, 0, 0)

                .translate(getPart("rightarmgunpump"), 62, "easeInOutSine", -1.6067606e-06f, 0.019349994f, 1.21451365e-08f)

                .translate(getPart("rightarmgunpump"), 66, "easeInOutSine", 0, 0, 0)

                .translate(getPart("rightarmgun"), 70, "easeInOutSine", -0.4935999f, -0.73199964f, 0.05759999f)
                .rotate(getPart("rightarmgun"), 70, "easeInOutSine", 0, 0, 0.81681436f)
                .translate(getPart("hammer"), 70, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarm"), 70, "easeInOutSine", -0.30374002f, 0.13999999f, 0.29249984f)
                .translate(getPart("rightarmgunpump"), 78, "easeInOutSine", 0, 0, 0)
                .translate(getPart("hammer"), 80, "easeInBack", 0, 0, 0.11999998f)
                .translate(getPart("rightarmgunpump"), 80, "easeInOutSine", -4.4199965e-08f, 0.0005322937f, 0.02f)
                .translate(getPart("leftarm"), 80, "easeInBack", -0.3048f, 0.11999998f, 0.38719985f)
                .translate(getPart("hammer"), 85, "easeInOutSine", 0, 0, 0.11999998f)
                .translate(getPart("rightarmgunpump"), 85, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarm"), 85, "easeInOutSine", -0.3048f, 0.11999998f, 0.38719985f)
                .translate(getPart("hammer"), 87, "easeInOutSine", 0, 0, 0.11999998f)
                .translate(getPart("hammer"), 92, "easeInOutSine", 0, 0, 0)

                .translate(getPart("rightarmgun"), 95, "easeInOutSine", -0.4935999f, -0.73199964f, 0.05759999f)
                .rotate(getPart("rightarmgun"), 95, "easeInOutSine", 0, 0, 0.81681436f)
                .translate(getPart("leftarm"), 95, "easeOutBack", -0.5447998f, 0.11999998f, 0.38719985f)

                .translate(getPart("rightarmgun"), 105, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 105, "easeInOutSine", 0, 0, 0)
                .translate(getPart("hammer"), 105, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarm"), 105, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarmmag"), 105, "easeInOutSine", 0, 0, 0)

                .end();
        // Unloading. The gun is raised by tick 10 and leftarmmag reaches its out position at tick
        // 20, which is also when onAnimationTick calls setMag with an empty path. Every part is
        // keyed back to zero at tick 30.
        MAGOUT = new Animation("Mag out")
                .translate(getPart("hammer"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarmgunpump"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarmmag"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarm"), 0, "easeInOutSine", 0, 0, 0)

                .translate(getPart("rightarmgunpump"), 8, "easeInOutSine", 0, 0, 0)

                .translate(getPart("leftarmmag"), 10, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.33999994f, 0.29999998f, 0.059999995f)
                .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0, 0, -0.34906584f)
                .translate(getPart("leftarm"), 10, "easeInOutSine", 0.11999998f, 0, 0.31999996f)

                .translate(getPart("rightarmgunpump"), 12, "easeInOutSine", 0, -0.02f, 0)

                .translate(getPart("rightarmgunpump"), 16, "easeInOutSine", 0, 0, 0)

                .translate(getPart("hammer"), 20, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarmgunpump"), 20, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarmmag"), 20, "easeInOutSine", -0.57999974f, -0.43999985f, 0)
                .translate(getPart("rightarmgun"), 20, "easeInOutSine", 0.33999994f, 0.29999998f, 0.059999995f)
                .rotate(getPart("rightarmgun"), 20, "easeInOutSine", 0, 0, -0.34906584f)
                .translate(getPart("leftarm"), 20, "easeInOutSine", 0.11999998f, 0, 0.31999996f)

                .translate(getPart("hammer"), 30, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarmgunpump"), 30, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarmmag"), 30, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarmmag"), 30, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarmmag"), 30, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarmgun"), 30, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 30, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarm"), 30, "easeInOutSine", 0, 0, 0)
                .end();
    }

    /**
     * Transforms compose in call order on the PoseStack. Everything applied before the inner
     * pushPose calls (shot recoil, 'recoil', 'all', breathing, aim and sprint) affects every piece
     * drawn below. Each piece then gets its own push/pop, so its part chain does not leak into the
     * next piece. The outer push and pop keep all of this out of later rendering.
     */
    @Override
    public void render(LocalPlayer player, ItemStack stack, MultiBufferSource buffer, MultiBufferSource.BufferSource impl, PoseStack matrix, int light) {
        matrix.pushPose();
        Easing easing = EasingHandler.INSTANCE.getEasing("easeInOutSine");

        shootAndRecoilTransformation(matrix, easing);

        // Cooldown percent for this item at partial tick 0. It drives both the recoil lerp here
        // and the hammer's extra z offset further down.
        float shootProgress = client.getClient().getCooldownHandler().getCooldownPercent(item, 0f);

        lerpToTransform("recoil", matrix, shootProgress);
        // When default rendering is on, the 'recoil' part's own transform is added on top of the
        // progress-scaled lerp above.
        if (client.getClient().shouldRenderDefault()) {
            traslateRotate("recoil", matrix);
        }

        traslateRotate("all", matrix);

        // The breathing sway is applied after 'all' and before aim, so the aim lerp is composed on
        // top of it.
        breath(matrix, 0.01f);

        lerpToTransform("aim", matrix, client.getAimHandler().getProgress(stack.getItem()));

        lerpToTransform("sprint", matrix, client.getClient().getSprintHandler().getProgress(stack.getItem()));

        // The right arm follows rightarmgun and rightarmgunpump before its own 'rightarm' part.
        // Animating those gun parts therefore carries the hand with the gun, while 'rightarm'
        // keys, as in HIT, move only the arm.
        matrix.pushPose();
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("rightarm", matrix);
        RenderHelper.renderPlayerArm(matrix, buffer, light, 0, 0, HumanoidArm.RIGHT, client.getClient().playerRenderer);
        matrix.popPose();

        // The left arm goes through leftarmmag, so during reloads the hand travels with the
        // magazine offset keyed in the reload animations.
        matrix.pushPose();
        traslateRotate("leftarmgun", matrix);
        traslateRotate("leftarmmag", matrix);
        traslateRotate("leftarm", matrix);
        RenderHelper.renderPlayerArm(matrix, buffer, light, 0, 0, HumanoidArm.LEFT, client.getClient().playerRenderer);
        matrix.popPose();

        // The gun body uses the gun-side chain but neither 'rightarm' nor 'leftarm'. This is why
        // HIT can shift the hands over ticks 3 to 12 while the gun stays put.
        matrix.pushPose();
        traslateRotate("leftarmgun", matrix);
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("gun", matrix);
        RenderHelper.renderItem(matrix, stack, buffer, light);
        matrix.popPose();

        matrix.pushPose();
                // The easing variable is reused with easeOutExpo for the hammer's shot kick. The z
                // offset is sin(eased * 0.15); an eased value of 1 gives sin(0.15), about 0.149,
                // and 0 gives no offset.
                easing = EasingHandler.INSTANCE.getEasing("easeOutExpo");
                matrix.translate(0, 0, Math.sin(easing.get(shootProgress) * 0.15f));

        // The hammer takes the full gun chain plus 'gunwithhammer' and 'hammer'. That lets
        // RELOAD_NO_MAG's hammer keys move it relative to the gun body.
        traslateRotate("leftarmgun", matrix);
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("gun", matrix);
        traslateRotate("gunwithhammer", matrix);
        traslateRotate("hammer", matrix);
        RenderHelper.renderSpecial(matrix, stack, buffer, light, "oldguns:item/special/akm_hammer");
        matrix.popPose();

        // The magazine is drawn only while the stack's mag path is non-empty. It always renders a
        // fresh AKMMAG stack rather than anything read from that path, and it includes leftarmmag
        // so it moves with the left hand during reloads.
        if (!NBTUtils.getMagPath(stack).equals("")) {
            matrix.pushPose();
            traslateRotate("leftarmgun", matrix);
            traslateRotate("leftarmmag", matrix);
            traslateRotate("rightarmgun", matrix);
            traslateRotate("rightarmgunpump", matrix);
            traslateRotate("gun", matrix);
            traslateRotate("mag", matrix);
            RenderHelper.renderMag(matrix, new ItemStack(ItemRegistries.AKMMAG.get()), buffer, light);
            matrix.popPose();
        }

        // The muzzle flash uses the impl buffer and runs after every inner pop, so only the shared
        // outer transforms (recoil, 'all', breathing, aim, sprint) apply to it.
        muzzleFlash(matrix, impl);

        matrix.popPose();
    }

    /**
     * The baked model for the current hand stack is updated before the base class handles the end
     * of the animation. This runs after every animation, including the reloads and unload whose
     * tick callbacks changed the magazine.
     */
    @Override
    public void onAnimationEnd(Animation anim) {
        BakedModelHandler.INSTANCE.update(Utils.handStack());
        super.onAnimationEnd(anim);
    }

    /**
     * Wraps the given baked model in the AKM-specific model class.
     */
    @Override
    public ToShowModModel getModModel(BakedModel origin) {
        return new AkmModModel(origin);
    }

    /**
     * Checks the animator's current animation, not the anim parameter. Each branch compares tick
     * to a whole number with ==, so an action runs only when exactly that tick value is passed.
     * prevTick is not consulted.
     */
    @Override
    public void onAnimationTick(Animation anim, float prevTick, float tick) {
        Animation animation = animator.getAnimation();
        if (animation == HIT) {
            // The swing sound plays at tick 21 and the melee hit, with argument 6.0, lands at tick
            // 26, five ticks apart inside HIT's strike motion.
            if (tick == 21) {
                Utils.playSoundOnServer(SoundRegistries.SWING.get());
            } else if (tick == 26) {
                MeleeHelper.hit(client, 6.0);
            }
        } else if (animation == RELOAD_WITH_MAG) {
            if (tick == 8) {
                Utils.playSoundOnServer(SoundRegistries.GALILMAGOUT.get());
            } else if (tick == 58) {
                Utils.playSoundOnServer(SoundRegistries.GALILMAGIN.get());
                // At tick 58 the magazine is changed on the hand stack using the first entry of
                // the gun's ammo data. The insertion sound plays at the same tick, just before
                // leftarmmag returns to rest at tick 60.
                ReloadUnloadUtils.changeMag(getGun().getAmmo().getData()[0].getItem(), Utils.handStack());
            }
        } else if (animation == RELOAD_NO_MAG) {
            if (tick == 58) {
                Utils.playSoundOnServer(SoundRegistries.GALILMAGIN.get());
                // The empty-gun reload loads the magazine at the same tick 58 but calls loadMag
                // without a stack argument. The charging sound follows at tick 78, as the hammer
                // keys start moving.
                ReloadUnloadUtils.loadMag(getGun().getAmmo().getData()[0].getItem());
            } else if (tick == 78) {
                Utils.playSoundOnServer(SoundRegistries.GALILBACK.get());
            }
        } else if (animation == MAGOUT) {
            if (tick == 8) {
                Utils.playSoundOnServer(SoundRegistries.GALILMAGOUT.get());
                // Unloading restores the magazine from the hand stack at tick 8 together with the
                // removal sound. The empty mag path is set only at tick 20, when leftarmmag
                // reaches its out position.
                ReloadUnloadUtils.restoreMag(Utils.handStack());
            } else if (tick == 20) {
                ReloadUnloadUtils.setMag("", 0);
            }
        }
    }

    /**
     * List.of rejects null elements, so this must not be called before initAnimations has assigned
     * all five fields.
     */
    @Override
    public List<Animation> getAnimations() {
        return List.of(LOOK, HIT, RELOAD_WITH_MAG, RELOAD_NO_MAG, MAGOUT);
    }

    /**
     * Nothing happens when the firing cooldown ends.
     */
    @Override
    public void cooldownFinished(Player player) {

    }

    /**
     * Uses the shared two-handed third-person pose handler.
     */
    @Override
    public JgPlayerPoseHandler getPlayerPoseHandler() {
        return PlayerPoseHandlers.TWO_HANDED;
    }

    /**
     * The checks run in priority order. Aim progress above 0.5 wins even while sprinting, and
     * exactly 0.5 does not count as aiming. Sprinting comes next, and RELOADING is returned only
     * when neither applies and the animator is running one of the two reload animations. MAGOUT
     * therefore shows HOLDINGGUN.
     */
    @Override
    public JgPlayerPose getPose(Player player) {
        if (client.getAimHandler().getProgress(item) > 0.5) {
            return PlayerPoses.AIMING;
        }
        if (player.isSprinting()) {
            return PlayerPoses.RUNNING;
        }
        if (animator.getAnimation() != RELOAD_WITH_MAG && animator.getAnimation() != RELOAD_NO_MAG) {
            return PlayerPoses.HOLDINGGUN;
        }
        return PlayerPoses.RELOADING;
    }

}
