/*
 * Drives the first-person view of one pistol item. It registers named transform parts, builds
 * keyframed animations that move those parts, and draws the arms, gun body, an optional loose
 * magazine, two hammer pieces and the muzzle flash by stacking part transforms onto a PoseStack.
 * reload chooses one of three reload animations from the magazine found in the inventory and the
 * gun's stored mag path. onAnimationTick then plays sounds, toggles isMagVisible and calls the
 * reload and unload helpers at fixed ticks, and render reads isMagVisible. The hammer parts' extra
 * transform moves to a second pose when the gun is empty and returns to rest late in the no-mag
 * reload. initAnimations looks parts up by name with getPart, so the parts must be added by
 * initParts first.
 */
package com.pritedex.oldguns.client.jgmodel.itemmodel.itemmodels;

import com.pritedex.oldguns.client.animation.Animation;
import com.pritedex.oldguns.client.animation.Easing;
import com.pritedex.oldguns.client.handler.AbstractClientHandler;
import com.pritedex.oldguns.client.handler.handlers.EasingHandler;
import com.pritedex.oldguns.client.jgmodel.ToShowModModel;
import com.pritedex.oldguns.client.jgmodel.itemmodel.AbstractGunModel;
import com.pritedex.oldguns.client.jgmodel.itemmodel.JgModelPart;
import com.pritedex.oldguns.client.model.item.LugerP08ModModel;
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

/**
 * Gun model tied to the LUGERP08 registry item. Its six animation fields and the isMagVisible flag
 * are per-instance state shared between the tick callback, reload and render.
 */
public class LugerP08Model extends AbstractGunModel {
    /**
     * Null until initAnimations assigns them. After that they serve as identity keys, because
     * onAnimationTick and getPose compare the animator's current animation against them with ==.
     */
    Animation LOOK, HIT, RELOAD_WITH_MAG, RELOAD_NO_MAG, RELOAD_NO_MAG_NO_BULLETS, MAGOUT;
    /**
     * Defaults to false. It is set to true only at reload ticks where the mag part starts its
     * first non-zero keyframe, and render draws the separate magazine only while it is true.
     */
    boolean isMagVisible;

    public LugerP08Model(AbstractClientHandler client) {
        super(client, ItemRegistries.LUGERP08.get());
    }

    @Override
    public void onSetModel(Player player, ItemStack stack, String stackId) {
        // Reads the bullet count from the player's main-hand item, not from the stack argument.
        int bullets = NBTUtils.getBullets(player.getMainHandItem());
        if (bullets == 0) {
            // With zero bullets, both hammer pieces get the same offset pose through their
            // dtransform, with values identical to those in afterUse. With one or more bullets
            // nothing is written, so any earlier dtransform stays in place.
            getPart("hammerback")
                    .getDtransform()
                    .set(
                            0F,
                            0.059999995F,
                            -0.18F,
                            0.55850536F,
                            0F,
                            0F);
            getPart("hammerfront")
                    .getDtransform()
                    .set(
                            0F,
                            0.13999999F,
                            0.16000001F,
                            -0.80285174F,
                            0F,
                            0F);
        }
    }

    @Override
    public boolean canReload(Player player) {
        // A result of -1 from getIndexForItem means no magazine item is in the inventory. Any
        // other index allows a reload, whatever that magazine holds.
        return InventoryUtils.getIndexForItem(player, ItemRegistries.LUGERP08MAG.get()) != -1;
    }

    @Override
    public void reload(Player player) {
        // The index is used directly to get an inventory slot, so this method relies on canReload
        // having just returned true for the same player.
        int index = InventoryUtils.getIndexForItem(player, ItemRegistries.LUGERP08MAG.get());

        ItemStack magStack = player.getInventory().items.get(index);

        // Branch order matters. An empty inventory magazine wins over every other case. Example: a
        // magazine with 0 bullets and a gun that still holds a mag plays RELOAD_NO_MAG_NO_BULLETS.
        // Otherwise an empty mag path on the held gun, which MAGOUT writes at tick 20, selects
        // RELOAD_NO_MAG, and any other path swaps magazines with RELOAD_WITH_MAG.
        if (NBTUtils.getBullets(magStack) == 0) {
            animator.setAnimation(RELOAD_NO_MAG_NO_BULLETS);
            animator.play();
        } else if (NBTUtils.getMagPath(player.getMainHandItem()).equals("")) {
            animator.setAnimation(RELOAD_NO_MAG);
            animator.play();
        } else {
            animator.setAnimation(RELOAD_WITH_MAG);
            animator.play();
        }
    }

    @Override
    public Animation getLookAnimAnimation(Player player) {
        // Always the same LOOK instance. The caller gets the shared animation, not a copy.
        return LOOK;
    }

    @Override
    public Animation getKickbackAnimAnimation(Player player) {
        // The kickback animation is the melee strike. onAnimationTick turns HIT's ticks 10 and 17
        // into a swing sound and a hit.
        return HIT;
    }

    @Override
    public Animation getMagOutAnimAnimation(Player player) {
        // MAGOUT's tick callbacks restore the magazine from the hand stack and then clear the
        // gun's mag.
        return MAGOUT;
    }

    @Override
    public void initParts() {
        // Each part is a name followed by two groups of three floats, separated by blank lines.
        // Parts whose six values are all zero start at identity and move only through animations
        // or dtransform writes. render decides which parts affect which piece through the order in
        // which it applies them.
        addPart(new JgModelPart(
                "aim",

                -0.044602968F,
                0.74579835F,
                0.44399434F,

                -0.124965645F,
                0.003665402F,
                0
        ));
        // Applied once for every piece, after recoil and breathing and before the aim and sprint
        // blends, so it sets the base placement of the whole view.
        addPart(new JgModelPart(
                "all",

                -0.9399994F,
                0.29999998F,
                0.69999963F,

                0,
                -0.06981317F,
                0f
        ));
        addPart(new JgModelPart(
                "breathing",

                0,
                0f,
                0f,

                0f,
                0f,
                0f
        ));
        // Applied only in the gun body, magazine and hammer chains, never to the arms, so it
        // places the weapon relative to the hands.
        addPart(new JgModelPart(
                "gun",

                1.0579989F,
                -1.1199993F,
                -1.9599986F,

                0.10471975F,
                0.06981318F,
                0f
        ));
        // Base values are zero. Its dtransform holds the movable pose, written by onSetModel,
        // afterUse and tick 82 of RELOAD_NO_MAG.
        addPart(new JgModelPart(
                "hammerback",

                0f,
                0f,
                0f,

                0f,
                0f,
                0f
        ));
        // The base has a z offset of 0.12. The rest pose written into dtransform at tick 82 of
        // RELOAD_NO_MAG repeats these same six values.
        addPart(new JgModelPart(
                "hammerfront",

                0f,
                0f,
                0.12F,

                0f,
                0f,
                0f
        ));
        // Applied last in the left-arm chain only. LOOK, HIT and every reload animate it, and its
        // own motion does not move the gun.
        addPart(new JgModelPart(
                "leftarm",

                0.17999992F,
                -0.5199998F,
                -0.9999993F,

                0,
                -1.2217312F,
                0
        ));
        // No animation here moves it. render still applies it to the left arm, the gun body and
        // both hammers, so setting it would shift them together.
        addPart(new JgModelPart(
                "leftarmgun",

                0,
                0f,
                0f,

                0f,
                0f,
                0f
        ));
        // Shared by the left-arm chain and the loose-magazine chain. Moving it carries the arm and
        // the drawn magazine together.
        addPart(new JgModelPart(
                "leftarmmag",

                0f,
                0f,
                0f,

                0f,
                0f,
                0f
        ));
        addPart(new JgModelPart(
                "leftarmslider",

                0f,
                0f,
                0f,

                0f,
                0f,
                0f
        ));
        // Moved only by the reload animations and applied last in the magazine chain, so its
        // keyframes are relative to the gun.
        addPart(new JgModelPart(
                "mag",

                0f,
                0f,
                0f,

                0f,
                0f,
                0f
        ));
        addPart(new JgModelPart(
                "muzzle",

                0.8599995F,
                -0.7599996F,
                -2.3799982F,

                0f,
                0f,
                0f
        ));
        // render blends toward this part by the cooldown fraction, so its values set the size of
        // the recoil kick.
        addPart(new JgModelPart(
                "recoil",

                0f,
                0.007999802F,
                0.14000022F,

                1.8626451e-08F,
                0f,
                0f
        ));
        addPart(new JgModelPart(
                "recoilaccumulation",

                0f,
                0f,
                0f,

                0f,
                0f,
                0f
        ));
        // Applied last in the right-arm chain, after the gun animation parts, so the arm follows
        // wherever rightarmgun carries it.
        addPart(new JgModelPart(
                "rightarm",

                0.22000004F,
                -0.4599998F,
                -0.8799994F,

                -0.52359873F,
                0.17453296F,
                0.6981318F
        ));
        // Every animation here keys this part. It is applied in the right-arm, gun, magazine and
        // hammer chains, so they all move as one.
        addPart(new JgModelPart(
                "rightarmgun",

                0f,
                0f,
                0f,

                0f,
                0f,
                0f
        ));
        // Keyed by the three reload animations only, with a short rise of 0.04 on y and back over
        // four ticks.
        addPart(new JgModelPart(
                "rightarmgunpump",

                0f,
                0f,
                0f,

                0f,
                0f,
                0f
        ));
        // render blends toward this pose by the sprint handler's progress for the held item.
        addPart(new JgModelPart(
                "sprint",

                0.89999944F,
                -1.379999F,
                0.3F,

                0.69813186F,
                0.24434613F,
                0
        ));
    }

    @Override
    public void initAnimations() {
        // Each call adds one keyframe: part, tick, easing name, then x, y, z. Repeating a pose at
        // two ticks holds it. For example, leftarm has the same values at 10 and 40, so it stays
        // still for 30 ticks. Every animation's last keys set leftarm and rightarmgun back to
        // zero, returning the arms to their base pose.
        LOOK = new Animation("Look")
                .translate(getPart("leftarm"), 0, "easeInOutSine", 0F, 0F, 0F)
                .rotate(getPart("leftarm"), 0, "easeInOutSine", 0F, 0F, 0F)
                .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0F, 0F, 0F)
                .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0F, 0F, 0F)
                .translate(getPart("leftarm"), 10, "easeInOutSine", -0.2F, 0.09999997F, 0.5999997F)
                .rotate(getPart("leftarm"), 10, "easeInOutSine", 0.41887897F, 3.7252903e-09F, 0F)
                .translate(getPart("rightarmgun"), 10, "easeInOutSine", -0.32F, -1.1799992F, 0.57999974F)
                .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0.2792527F, 0F, 0.8726649F)
                .translate(getPart("leftarm"), 40, "easeInOutSine", -0.2F, 0.09999997F, 0.5999997F)
                .rotate(getPart("leftarm"), 40, "easeInOutSine", 0.41887897F, 3.7252903e-09F, 0F)
                .translate(getPart("rightarmgun"), 40, "easeInOutSine", -0.32F, -1.1799992F, 0.57999974F)
                .rotate(getPart("rightarmgun"), 40, "easeInOutSine", 0.2792527F, 0F, 0.8726649F)
                .translate(getPart("leftarm"), 50, "easeInOutSine", -0.31999996F, 0.41999984F, 0.49999982F)
                .rotate(getPart("leftarm"), 50, "easeInOutSine", -0.034906566F, 3.7252903e-09F, 0F)
                .translate(getPart("rightarmgun"), 50, "easeInOutSine", 1.2199991F, 0.20000003F, 0.6399997F)
                .rotate(getPart("rightarmgun"), 50, "easeInOutSine", 0.2792527F, 0.034906603F, -0.66322523F)
                .translate(getPart("leftarm"), 80, "easeInOutSine", -0.31999996F, 0.41999984F, 0.49999982F)
                .rotate(getPart("leftarm"), 80, "easeInOutSine", -0.034906566F, 3.7252903e-09F, 0F)
                .translate(getPart("rightarmgun"), 80, "easeInOutSine", 1.2199991F, 0.20000003F, 0.6399997F)
                .rotate(getPart("rightarmgun"), 80, "easeInOutSine", 0.2792527F, 0.034906603F, -0.66322523F)
                .translate(getPart("leftarm"), 83, "easeInOutSine", -0.46931252F, 0.26992342F, 0.20641212F)
                .translate(getPart("leftarm"), 90, "easeInOutSine", 0F, 0F, 0F)
                .rotate(getPart("leftarm"), 90, "easeInOutSine", 0F, 0F, 0F)
                .translate(getPart("rightarmgun"), 90, "easeInOutSine", 0F, 0F, 0F)
                .rotate(getPart("rightarmgun"), 90, "easeInOutSine", 0F, 0F, 0F)
                .end();
        // The swing sound at tick 10 matches the end of the wind-up key. The hit at tick 17 comes
        // just before the easeInOutBack lunge key at 18, and both parts ease back to zero by 36.
        HIT = new Animation("Hit")
                .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0F, 0F, 0F)
                .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0F, 0F, 0F)
                .translate(getPart("leftarm"), 0, "easeInOutSine", 0F, 0F, 0F)
                .translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.13999999F, -1.0199994F, 0.57999974F)
                .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0.7330385F, 0F, 0F)
                .translate(getPart("leftarm"), 10, "easeInOutSine", -0.29999998F, 0.16F, 0.43999985F)
                .translate(getPart("rightarmgun"), 15, "easeInOutSine", 0.13999999F, -1.0199994F, 0.57999974F)
                .rotate(getPart("rightarmgun"), 15, "easeInOutSine", 0.7330385F, 0F, 0F)
                .translate(getPart("leftarm"), 15, "easeInOutSine", -0.29999998F, 0.16F, 0.43999985F)
                .translate(getPart("rightarmgun"), 18, "easeInOutBack", -0.07999998F, -1.439999F, -0.099999964F)
                .rotate(getPart("rightarmgun"), 18, "easeInOutBack", 0.94247824F, 0F, 0F)
                .translate(getPart("leftarm"), 18, "easeInOutBack", -0.45999983F, 0.26000002F, 0.5199998F)
                .translate(getPart("rightarmgun"), 26, "easeInOutSine", -0.07999998F, -1.439999F, -0.099999964F)
                .rotate(getPart("rightarmgun"), 26, "easeInOutSine", 0.94247824F, 0F, 0F)
                .translate(getPart("leftarm"), 26, "easeInOutBack", -0.45999983F, 0.26000002F, 0.5199998F)
                .translate(getPart("rightarmgun"), 36, "easeInOutSine", 0F, 0F, 0F)
                .rotate(getPart("rightarmgun"), 36, "easeInOutSine", 0F, 0F, 0F)
                .translate(getPart("leftarm"), 36, "easeInOutSine", 0F, 0F, 0F)
                .end();
        // The first 25 ticks match MAGOUT's opening tilt. The mag part's first non-zero key is at
        // 60, where isMagVisible turns true. Its last key at 75 is left offset, but tick 80 hides
        // it again before the arms return at 105.
        RELOAD_WITH_MAG = new Animation("Reload with mag")
                .translate(getPart("leftarm"), 0, "easeInOutSine", 0F, 0F, 0F)
                .translate(getPart("mag"), 0, "easeInOutSine", 0F, 0F, 0F)
                .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0F, 0F, 0F)
                .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0F, 0F, 0F)
                .translate(getPart("rightarmgunpump"), 0, "easeInOutSine", 0F, 0F, 0F)
                .translate(getPart("leftarm"), 10, "easeInOutSine", -0.22000003F, 0F, 0F)
                .translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.7599996F, 0.3999999F, 0F)
                .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0F, 0F, -0.31415927F)
                .translate(getPart("rightarmgun"), 20, "easeInOutBack", 0.7599996F, 0.3999999F, 0F)
                .rotate(getPart("rightarmgun"), 20, "easeInOutBack", -0.10471975F, 0F, -0.31415927F)
                .translate(getPart("rightarmgun"), 25, "easeInOutSine", 0.7599996F, 0.3999999F, 0F)
                .rotate(getPart("rightarmgun"), 25, "easeInOutSine", -0.10471975F, 0F, -0.31415927F)
                .translate(getPart("rightarmgun"), 35, "easeInOutSine", 1.3599991F, 0.5199998F, 0.24000004F)
                .rotate(getPart("rightarmgun"), 35, "easeInOutSine", 0.10471974F, 0F, -0.66322523F)
                .translate(getPart("leftarm"), 45, "easeInOutSine", -0.18F, -0.33999994F, 0.18F)
                .translate(getPart("mag"), 60, "easeInOutSine", 0.12072795F, -0.7304621F, -0.025697932F)
                .translate(getPart("leftarm"), 65, "easeInOutSine", -0.18F, -0.33999994F, 0.18F)
                .translate(getPart("mag"), 69, "easeInOutSine", 0.040727966F, -0.7304621F, 0.034302067F)
                .translate(getPart("mag"), 72, "easeInOutSine", 0.125977F, -0.3222217F, -0.026815232F)
                .translate(getPart("leftarm"), 75, "easeInOutSine", 0.37999994F, 0.080000006F, -0.02F)
                .translate(getPart("mag"), 75, "easeInOutSine", 0.17289273F, -0.19148096F, -0.090432525F)
                .translate(getPart("leftarm"), 80, "easeInOutSine", 0.37999994F, 0.080000006F, -0.02F)
                .translate(getPart("rightarmgunpump"), 85, "easeInOutSine", 0F, 0F, 0F)
                .translate(getPart("rightarmgunpump"), 89, "easeInOutSine", 0F, 0.04F, 0F)
                .translate(getPart("leftarm"), 90, "easeInOutBack", 0.43999988F, 0.33999997F, 0.13999999F)
                .translate(getPart("rightarmgun"), 90, "easeInOutSine", 1.3599991F, 0.5199998F, 0.24000004F)
                .rotate(getPart("rightarmgun"), 90, "easeInOutSine", 0.10471974F, 0F, -0.66322523F)
                .translate(getPart("rightarmgunpump"), 94, "easeInOutSine", 0F, 0F, 0F)
                .translate(getPart("leftarm"), 95, "easeInOutSine", 0.43999988F, 0.33999997F, 0.13999999F)
                .translate(getPart("rightarmgun"), 95, "easeInOutSine", 1.3599991F, 0.5199998F, 0.24000004F)
                .rotate(getPart("rightarmgun"), 95, "easeInOutSine", 0.10471974F, 0F, -0.66322523F)
                .translate(getPart("leftarm"), 105, "easeInOutSine", 0F, 0F, 0F)
                .translate(getPart("rightarmgun"), 105, "easeInOutSine", 0F, 0F, 0F)
                .rotate(getPart("rightarmgun"), 105, "easeInOutSine", 0F, 0F, 0F)
                .end();
        // rightarmgun goes straight to the raised pose at tick 10 instead of tilting first as
        // RELOAD_WITH_MAG does. The mag keys between 40 and 50 fall inside the 38 to 54 window in
        // which onAnimationTick shows the magazine. The later arm keys from 80 to 100 cover the
        // slide step at tick 82.
        RELOAD_NO_MAG = new Animation("Reload no mag")
                .translate(getPart("leftarm"), 0, "easeInOutSine", 0F, 0F, 0F)
                .translate(getPart("mag"), 0, "easeInOutSine", 0F, 0F, 0F)
                .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0F, 0F, 0F)
                .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0F, 0F, 0F)
                .translate(getPart("rightarmgunpump"), 0, "easeInOutSine", 0F, 0F, 0F)
                .translate(getPart("leftarm"), 10, "easeInOutSine", -0.22000003F, 0F, 0F)
                .translate(getPart("rightarmgun"), 10, "easeInOutSine", 1.3599991F, 0.5199998F, 0.24000004F)
                .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0.10471974F, 0F, -0.66322523F)
                .translate(getPart("leftarm"), 20, "easeInOutSine", -0.18F, -0.33999994F, 0.18F)
                .translate(getPart("leftarm"), 40, "easeInOutSine", -0.18F, -0.33999994F, 0.18F)
                .translate(getPart("mag"), 40, "easeInOutSine", -0.07999999F, -0.87999946F, 0F)
                .translate(getPart("mag"), 45, "easeInOutSine", 0.04F, -0.5028569F, 0.01F)
                .translate(getPart("mag"), 47, "easeInOutSine", 0.107999995F, -0.28399998F, -0.03F)
                .translate(getPart("leftarm"), 50, "easeInOutSine", 0.37999994F, 0.080000006F, -0.02F)
                .translate(getPart("mag"), 50, "easeInOutSine", 0.15999998F, -0.20000003F, -0.09999999F)
                .translate(getPart("leftarm"), 55, "easeInOutSine", 0.37999994F, 0.080000006F, -0.02F)
                .translate(getPart("rightarmgunpump"), 60, "easeInOutSine", 0F, 0F, 0F)
                .translate(getPart("rightarmgunpump"), 64, "easeInOutSine", 0F, 0.04F, 0F)
                .translate(getPart("leftarm"), 65, "easeInOutBack", 0.43999988F, 0.33999997F, 0.13999999F)
                .translate(getPart("rightarmgun"), 65, "easeInOutSine", 1.3599991F, 0.5199998F, 0.24000004F)
                .rotate(getPart("rightarmgun"), 65, "easeInOutSine", 0.10471974F, 0F, -0.66322523F)
                .translate(getPart("rightarmgunpump"), 69, "easeInOutSine", 0F, 0F, 0F)
                .translate(getPart("leftarm"), 70, "easeInOutSine", 0.43999988F, 0.33999997F, 0.13999999F)
                .translate(getPart("rightarmgun"), 70, "easeInOutSine", 1.3599991F, 0.5199998F, 0.24000004F)
                .rotate(getPart("rightarmgun"), 70, "easeInOutSine", 0.10471974F, 0F, -0.66322523F)
                .translate(getPart("leftarm"), 80, "easeInOutSine", -0.11999998F, 0.33999994F, 0.16F)
                .translate(getPart("rightarmgun"), 80, "easeInOutSine", -0.24000004F, -0.45999983F, 0.09999999F)
                .rotate(getPart("rightarmgun"), 80, "easeInOutSine", 0F, 0F, 0.5235987F)
                .translate(getPart("leftarm"), 85, "easeInOutSine", -0.11999998F, 0.33999994F, 0.16F)
                .translate(getPart("leftarm"), 95, "easeInOutBack", -0.120000005F, 0.41999987F, 0.33999994F)
                .translate(getPart("rightarmgun"), 95, "easeInOutSine", -0.24000004F, -0.45999983F, 0.09999999F)
                .rotate(getPart("rightarmgun"), 95, "easeInOutSine", 0F, 0F, 0.5235987F)
                .translate(getPart("leftarm"), 100, "easeInOutSine", -0.18000002F, 0.20999993F, 0.16999997F)
                .translate(getPart("leftarm"), 105, "easeInOutSine", 0F, 0F, 0F)
                .translate(getPart("rightarmgun"), 105, "easeInOutSine", 0F, 0F, 0F)
                .rotate(getPart("rightarmgun"), 105, "easeInOutSine", 0F, 0F, 0F)
                .translate(getPart("rightarmgunpump"), 105, "easeInOutSine", 0F, 0F, 0F)
                .end();
        // Runs the same magazine-insert keys as RELOAD_NO_MAG up to tick 70, then drops the slide
        // section and returns everything to zero at tick 80.
        RELOAD_NO_MAG_NO_BULLETS = new Animation("Reload no mag no bullets")
                .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0F, 0F, 0F)
                .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0F, 0F, 0F)
                .translate(getPart("leftarm"), 0, "easeInOutSine", 0F, 0F, 0F)
                .translate(getPart("mag"), 0, "easeInOutSine", 0F, 0F, 0F)
                .translate(getPart("rightarmgunpump"), 0, "easeInOutSine", 0F, 0F, 0F)
                .translate(getPart("rightarmgun"), 10, "easeInOutSine", 1.3599991F, 0.5199998F, 0.24000004F)
                .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0.10471974F, 0F, -0.66322523F)
                .translate(getPart("leftarm"), 10, "easeInOutSine", -0.22000003F, 0F, 0F)
                .translate(getPart("leftarm"), 20, "easeInOutSine", -0.18F, -0.33999994F, 0.18F)
                .translate(getPart("leftarm"), 40, "easeInOutSine", -0.18F, -0.33999994F, 0.18F)
                .translate(getPart("mag"), 40, "easeInOutSine", -0.07999999F, -0.87999946F, 0F)
                .translate(getPart("mag"), 45, "easeInOutSine", 0.04F, -0.5028569F, 0.01F)
                .translate(getPart("mag"), 47, "easeInOutSine", 0.107999995F, -0.28399998F, -0.03F)
                .translate(getPart("leftarm"), 50, "easeInOutSine", 0.37999994F, 0.080000006F, -0.02F)
                .translate(getPart("mag"), 50, "easeInOutSine", 0.15999998F, -0.20000003F, -0.09999999F)
                .translate(getPart("leftarm"), 55, "easeInOutSine", 0.37999994F, 0.080000006F, -0.02F)
                .translate(getPart("rightarmgunpump"), 60, "easeInOutSine", 0F, 0F, 0F)
                .translate(getPart("rightarmgunpump"), 64, "easeInOutSine", 0F, 0.04F, 0F)
                .translate(getPart("rightarmgun"), 65, "easeInOutSine", 1.3599991F, 0.5199998F, 0.24000004F)
                .rotate(getPart("rightarmgun"), 65, "easeInOutSine", 0.10471974F, 0F, -0.66322523F)
                .translate(getPart("leftarm"), 65, "easeInOutBack", 0.43999988F, 0.33999997F, 0.13999999F)
                .translate(getPart("rightarmgunpump"), 69, "easeInOutSine", 0F, 0F, 0F)
                .translate(getPart("rightarmgun"), 70, "easeInOutSine", 1.3599991F, 0.5199998F, 0.24000004F)
                .rotate(getPart("rightarmgun"), 70, "easeInOutSine", 0.10471974F, 0F, -0.66322523F)
                .translate(getPart("leftarm"), 70, "easeInOutSine", 0.43999988F, 0.33999997F, 0.13999999F)
                .translate(getPart("rightarmgun"), 80, "easeInOutSine", 0F, 0F, 0F)
                .rotate(getPart("rightarmgun"), 80, "easeInOutSine", 0F, 0F, 0F)
                .translate(getPart("leftarm"), 80, "easeInOutSine", 0F, 0F, 0F)
                .translate(getPart("rightarmgunpump"), 80, "easeInOutSine", 0F, 0F, 0F)
                .end();
        // Repeats RELOAD_WITH_MAG's first 25 ticks, then returns to zero by 35. The mag-out sound
        // and the restore happen at tick 16, during the return.
        MAGOUT = new Animation("Mag out")
                .translate(getPart("rightarmgunpump"), 0, "easeInOutSine", 0F, 0F, 0F)
                .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0F, 0F, 0F)
                .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0F, 0F, 0F)
                .translate(getPart("leftarm"), 0, "easeInOutSine", 0F, 0F, 0F)
                .translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.7599996F, 0.3999999F, 0F)
                .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0F, 0F, -0.31415927F)
                .translate(getPart("leftarm"), 10, "easeInOutSine", -0.22000003F, 0F, 0F)
                .translate(getPart("rightarmgun"), 20, "easeInOutBack", 0.7599996F, 0.3999999F, 0F)
                .rotate(getPart("rightarmgun"), 20, "easeInOutBack", -0.10471975F, 0F, -0.31415927F)
                .translate(getPart("rightarmgun"), 25, "easeInOutSine", 0.7599996F, 0.3999999F, 0F)
                .rotate(getPart("rightarmgun"), 25, "easeInOutSine", -0.10471975F, 0F, -0.31415927F)
                .translate(getPart("leftarm"), 25, "easeInOutSine", -0.22000003F, 0F, 0F)
                .translate(getPart("rightarmgun"), 35, "easeInOutSine", 0F, 0F, 0F)
                .rotate(getPart("rightarmgun"), 35, "easeInOutSine", 0F, 0F, 0F)
                .translate(getPart("leftarm"), 35, "easeInOutSine", 0F, 0F, 0F)
                .end();
    }

    @Override
    public void render(LocalPlayer player, ItemStack stack, MultiBufferSource buffer, MultiBufferSource.BufferSource impl, PoseStack matrix, int light) {
        // Balanced by the pop at the end of the method, so none of the transforms below leak into
        // the caller's matrix.
        matrix.pushPose();


        // This easing object is looked up by name on every frame and passed only to the shot and
        // recoil transform.
        Easing easing = EasingHandler.INSTANCE.getEasing("easeOutBack");
        // The recoil part's own transform is applied only when the client reports default
        // rendering. The cooldown blend below is applied in both cases.
        if (client.getClient().shouldRenderDefault()) {traslateRotate("recoil", matrix);}
        shootAndRecoilTransformation(matrix, easing);
        // Cooldown fraction for this item, passed as the blend amount toward the recoil pose.
        float shootProgress = client.getClient().getCooldownHandler().getCooldownPercent(item, 0f);
        lerpToTransform("recoil", matrix, shootProgress);
        breath(matrix, 0.01F);

        // Everything after this point sits inside the recoil, breathing and "all" transforms, then
        // the aim and sprint blends, so all pieces drawn below inherit them.
        traslateRotate("all", matrix);
        lerpToTransform("aim",
                matrix,
                client
                        .getAimHandler()
                        .getProgress(stack.getItem())
        );
        lerpToTransform("sprint",
                matrix,
                client
                        .getClient()
                        .getSprintHandler()
                        .getProgress(stack.getItem())
        );

        // Right arm: the animated gun parts come first and the arm's base pose comes last, so
        // reload and look motions carry the arm with the gun.
        matrix.pushPose();
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("rightarm", matrix);
        RenderHelper.renderPlayerArm(matrix, buffer, light, 0, 0, HumanoidArm.RIGHT, client.getClient().playerRenderer);
        matrix.popPose();

        // Left arm: leftarmgun and leftarmmag come before leftarm, so the arm shares the magazine
        // offset used by the loose-magazine chain.
        matrix.pushPose();
        traslateRotate("leftarmgun", matrix);
        traslateRotate("leftarmmag", matrix);
        traslateRotate("leftarm", matrix);
        RenderHelper.renderPlayerArm(matrix, buffer, light, 0, 0, HumanoidArm.LEFT, client.getClient().playerRenderer);
        matrix.popPose();

        // The gun body uses leftarmgun and the right-hand chain but not leftarm, so left-hand
        // animation does not drag the weapon.
        matrix.pushPose();
        traslateRotate("leftarmgun", matrix);
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("gun", matrix);
        RenderHelper.renderItem(matrix, stack, buffer, light);
        matrix.popPose();

        // Drawn only while the tick callback has set isMagVisible. A fresh magazine stack is
        // rendered each time rather than the real inventory item.
        if (isMagVisible) {
            matrix.pushPose();
            traslateRotate("leftarmmag", matrix);
            traslateRotate("rightarmgun", matrix);
            traslateRotate("rightarmgunpump", matrix);
            traslateRotate("gun", matrix);
            traslateRotate("mag", matrix);
            RenderHelper.renderMag(
                    matrix,
                    new ItemStack(ItemRegistries.LUGERP08MAG.get()),
                    buffer,
                    light
            );
            matrix.popPose();
        }

        // The hammer pieces share the gun chain and add their own part last, so dtransform writes
        // move only these pieces relative to the gun.
        matrix.pushPose();
        traslateRotate("leftarmgun", matrix);
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("gun", matrix);
        traslateRotate("hammerfront", matrix);
        RenderHelper.renderSpecial(matrix, stack, buffer, light, "oldguns:item/special/luger_p08_hammer_front");
        matrix.popPose();

        matrix.pushPose();
        traslateRotate("leftarmgun", matrix);
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("gun", matrix);
        traslateRotate("hammerback", matrix);
        RenderHelper.renderSpecial(matrix, stack, buffer, light, "oldguns:item/special/luger_p08_hammer_back");
        matrix.popPose();

        matrix.pushPose();
        // The flash is drawn to the immediate buffer source inside its own push and pop, so
        // whatever matrix changes muzzleFlash makes stay local.
        muzzleFlash(matrix, impl);
        matrix.popPose();

        matrix.popPose();
    }

    @Override
    public ToShowModModel getModModel(BakedModel origin) {
        // Returns a new wrapper around the given baked model on every call.
        return new LugerP08ModModel(origin);
    }

    @Override
    public void onAnimationTick(Animation anim, float prevTick, float tick) {
        // Reads the animator's current animation rather than the anim argument. Ticks are compared
        // with exact equality, so each action runs only on a call whose tick equals the constant.
        Animation animation = animator.getAnimation();
        if (animation == HIT) {
            // Swing sound at tick 10, then MeleeHelper.hit with a value of 2 at tick 17.
            if (tick == 10) {
                Utils.playSoundOnServer(SoundRegistries.SWING.get());
            } else if (tick == 17) {
                MeleeHelper.hit(client, 2);
            }
        } else if (animation == RELOAD_WITH_MAG) {
            // Tick 17 plays the mag-out sound. Ticks 60 to 80 show the loose magazine. At tick 80
            // it is hidden, the mag-in sound plays, and changeMag receives the first ammo entry's
            // item together with the hand stack.
            if (tick == 17) {
                Utils.playSoundOnServer(SoundRegistries.LUGERMAGOUT.get());
            } else if (tick == 60) {
                isMagVisible = true;
            } else if (tick == 80) {
                isMagVisible = false;
                Utils.playSoundOnServer(SoundRegistries.LUGERMAGIN.get());
                ReloadUnloadUtils.changeMag(getGun().getAmmo().getData()[0].getItem(), Utils.handStack());
            }
        } else if (animation == RELOAD_NO_MAG) {
            // This check is a separate if statement, not part of the chain below, so tick 29 is
            // handled on its own.
            if (tick == 29) {
                isMagVisible = false;
            }

            // Shows the magazine at 38, then at 54 hides it, plays the mag-in sound and loads a
            // mag from the gun's first ammo entry.
            if (tick == 38) {
                isMagVisible = true;
            } else if (tick == 54) {
                isMagVisible = false;
                Utils.playSoundOnServer(SoundRegistries.LUGERMAGIN.get());
                ReloadUnloadUtils.loadMag(getGun().getAmmo().getData()[0].getItem());
            } else if (tick == 82) {
                Utils.playSoundOnServer(SoundRegistries.LUGERP08SLIDE.get());
                getPart("hammerback")
                        .getDtransform()
                        .set(
                                0F,
                                0F,
                                0F,
                                0F,
                                0F,
                                0F);
                getPart("hammerfront")
                        .getDtransform()
                        .set(
                                0F,
                                0F,
                                0.12F,
                                0F,
                                0F,
                                0F);
            }
        } else if (animation == RELOAD_NO_MAG_NO_BULLETS) {
            // This branch never resets the hammers, so an empty-pose hammer stays in that pose
            // after this reload ends.
            if (tick == 0) {
                isMagVisible = false;
            }

            if (tick == 38) {
                isMagVisible = true;
            } else if (tick == 54) {
                isMagVisible = false;
                Utils.playSoundOnServer(SoundRegistries.LUGERMAGIN.get());
                ReloadUnloadUtils.loadMag(getGun().getAmmo().getData()[0].getItem());
            }
        } else if (animation == MAGOUT) {
            // The magazine is restored from the hand stack at tick 16. At tick 20 setMag writes
            // the same empty string that reload tests for with getMagPath.
            if (tick == 16) {
                Utils.playSoundOnServer(SoundRegistries.LUGERMAGOUT.get());
                ReloadUnloadUtils.restoreMag(Utils.handStack());
            } else if (tick == 20) {
                ReloadUnloadUtils.setMag("", 0);
            }
        }
    }

    @Override
    public List<Animation> getAnimations() {
        // List.of returns an unmodifiable list and throws NullPointerException on a null element,
        // so this must not be called before initAnimations.
        return List.of(LOOK, HIT, RELOAD_WITH_MAG, RELOAD_NO_MAG, RELOAD_NO_MAG_NO_BULLETS, MAGOUT);
    }

    @Override
    public void afterUse(Player player) {
        // Runs after a shot. When the main-hand gun now has zero bullets, the hammer pieces take
        // the same empty pose as in onSetModel. Any other count leaves them unchanged.
        int bullets = NBTUtils.getBullets(player.getMainHandItem());
        if (bullets == 0) {
            getPart("hammerback")
                    .getDtransform()
                    .set(
                            0F,
                            0.059999995F,
                            -0.18F,
                            0.55850536F,
                            0F,
                            0F);
            getPart("hammerfront")
                    .getDtransform()
                    .set(
                            0F,
                            0.13999999F,
                            0.16000001F,
                            -0.80285174F,
                            0F,
                            0F);
        }
    }

    @Override
    public void cooldownFinished(Player player) {

    }

    @Override
    public JgPlayerPoseHandler getPlayerPoseHandler() { return PlayerPoseHandlers.ONE_HANDED; }

    @Override
    public JgPlayerPose getPose(Player player) {
        // Checks run in priority order. Example: aim progress 0.6 while sprinting gives AIMING.
        // Only RELOAD_WITH_MAG and RELOAD_NO_MAG give RELOADING, so RELOAD_NO_MAG_NO_BULLETS,
        // MAGOUT, HIT and LOOK fall through to HOLDINGGUN.
        if (client.getAimHandler().getProgress(item) > 0.5) {
            return PlayerPoses.AIMING;
        }

        if (player.isSprinting()) {
            return PlayerPoses.RUNNING;
        }

        if (animator.getAnimation() == RELOAD_WITH_MAG || animator.getAnimation() == RELOAD_NO_MAG) {
            return PlayerPoses.RELOADING;
        }

        return PlayerPoses.HOLDINGGUN;
    }

    @Override
    public void onReset() {
        // Clears only the magazine flag. The hammer dtransforms and the animator state are not
        // touched here.
        isMagVisible = false;
    }
}
