/*
 * Client-side first-person model for the Bizon gun item. It registers named parts with rest
 * transforms and builds five keyframe animations from them: look, melee hit, reload with a
 * magazine already fitted, reload from empty, and mag out. Rendering stacks those parts'
 * transforms on a PoseStack to draw the arms, gun body, magazine and hammer. initAnimations looks
 * parts up by name through getPart, so it relies on initParts having added them. The five
 * Animation fields are shared by reload, getPose and onAnimationTick, which tell animations apart
 * by reference; the tick callback also triggers sounds, melee hits and magazine inventory changes
 * at fixed ticks.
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
import com.pritedex.oldguns.client.model.item.BizonModModel;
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

public class BizonModel extends AbstractGunModel {

    /**
     * Animation fields stay null until initAnimations assigns them; every later comparison against
     * them uses reference identity, so each must be built exactly once and reused.
     */
    Animation LOOK;
    Animation HIT;
    Animation RELOAD_WITH_MAG;
    Animation RELOAD_NO_MAG;
    Animation MAGOUT;

    /**
     * Binds this model to the registered Bizon item; the superclass receives the client handler
     * that supplies aim, recoil, sprint and cooldown progress during rendering.
     */
    public BizonModel(AbstractClientHandler client) {
        super(client, ItemRegistries.BIZON.get());
    }

    /**
     * Reload is allowed only when the player carries a Bizon magazine; a return of -1 means no
     * inventory slot holds one.
     */
    @Override
    public boolean canReload(Player player) {
        return InventoryUtils.getIndexForItem(player, ItemRegistries.BIZONMAG.get()) != -1;
    }

    /**
     * An empty mag path on the main-hand stack means the gun is empty, so the longer RELOAD_NO_MAG
     * plays, with its hammer pull and a loadMag call at tick 42. Otherwise RELOAD_WITH_MAG swaps
     * magazines through changeMag at that same tick.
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
     * Returned regardless of player state; the same LOOK instance is what the animator compares
     * against.
     */
    @Override
    public Animation getLookAnimAnimation(Player player) {
        return LOOK;
    }

    /**
     * The kickback animation is the melee HIT sequence, whose tick callbacks play the swing sound
     * and land the hit.
     */
    @Override
    public Animation getKickbackAnimAnimation(Player player) {
        return HIT;
    }

    /**
     * MAGOUT is the only animation that empties the gun, through the tick-2 and tick-19 callbacks.
     */
    @Override
    public Animation getMagOutAnimAnimation(Player player) {
        return MAGOUT;
    }

    @Override
    public void cooldownFinished(Player player) {
        
    }

    /**
     * Both arms are posed for a two-handed hold on the third-person player model.
     */
    @Override
    public JgPlayerPoseHandler getPlayerPoseHandler() {
        return PlayerPoseHandlers.TWO_HANDED;
    }

    /**
     * Checks run in priority order, so the first match wins: an aim progress above 0.5 gives
     * AIMING even while sprinting (for example 0.6 aim while running still returns AIMING).
     * Sprinting beats reloading, and only when neither applies does a running reload animation
     * give RELOADING.
     */
    @Override
    public JgPlayerPose getPose(Player player) {
        if (client.getAimHandler().getProgress(item) > 0.5d)
            return PlayerPoses.AIMING;
        if (player.isSprinting())
            return PlayerPoses.RUNNING;
        if (animator.getAnimation() == RELOAD_WITH_MAG || animator.getAnimation() == RELOAD_NO_MAG)
            return PlayerPoses.RELOADING;
        return PlayerPoses.HOLDINGGUN;
    }

    /**
     * Each part is a name plus six floats that the animations offset and render applies through
     * traslateRotate. The name strings here must match exactly the ones passed to getPart and
     * traslateRotate, or the lookup finds nothing. Parts with all-zero values act as identity at
     * rest and only move when an animation keys them.
     */
    @Override
    public void initParts() {
        addPart(new JgModelPart("aim", -0.41000056F, 0.4220006F, 0.4199999F, -0.04886932F, -0.03490658F, 0.0F));
        addPart(new JgModelPart("all", -0.35999995F, 0.16F, 0.28F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("gun", 0.70399934F, -0.8219995F, -1.0199994F, 0.06981317F, 0.034906585F, 0.0F));
        addPart(new JgModelPart("gunwithhammer", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("hammer", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("leftarm", -0.100000076F, -0.17999999F, -0.73999953F, 0.0F, -1.2217312F, 0.0F));
        addPart(new JgModelPart("leftarmgun", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("leftarmmag", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("mag", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("muzzle", 0.69999963F, -0.57999974F, -2.0999985F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("recoil", 0.0F, 0.0F, 0.059999995F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("recoilaccumulation", 0.0F, 0.0F, 0.16F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("rightarm", 0.06000001F, -0.23999998F, -0.16199984F, -0.52359873F, 0.17453296F, 0.6981318F));
        addPart(new JgModelPart("rightarmgun", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("rightarmgunpump", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("sprint", 0.8199996F, 0.31999996F, 0.0F, -0.24434608F, 0.9075716F, 0.0F));
    }

    @Override
    public void initAnimations() {
        // Each call keys one part at a tick (the integer after the part) with a named easing and
        // three values, and end() closes the sequence. The arms swing to one side by tick 10, hold
        // until 40, cross to the other side by 50, hold until 80 and return to rest at 90.
        // Repeating a pose at two ticks is what creates the hold.
        LOOK = new Animation("Look")
		.translate(getPart("leftarm"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.rotate(getPart("leftarm"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("leftarm"), 10, "easeInOutSine", -0.67999965F, -0.020000014F, 0.24000002F)
		.rotate(getPart("leftarm"), 10, "easeInOutSine", 0.06981318F, 0.0F, 0.0F)
		.translate(getPart("rightarmgun"), 10, "easeInOutSine", -0.9599994F, -0.4799998F, 0.0F)
		.rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0.0F, 0.0F, 0.7330384F)
		.translate(getPart("leftarm"), 40, "easeInOutSine", -0.67999965F, -0.020000014F, 0.24000002F)
		.rotate(getPart("leftarm"), 40, "easeInOutSine", 0.06981318F, 0.0F, 0.0F)
		.translate(getPart("rightarmgun"), 40, "easeInOutSine", -0.9599994F, -0.4799998F, 0.0F)
		.rotate(getPart("rightarmgun"), 40, "easeInOutSine", 0.0F, 0.0F, 0.7330384F)
		.translate(getPart("leftarm"), 50, "easeInOutSine", 0.039999984F, -0.16000001F, 0.2F)
		.rotate(getPart("leftarm"), 50, "easeInOutSine", 0.2792527F, 0.0F, 0.0F)
		.translate(getPart("rightarmgun"), 50, "easeInOutSine", 0.5999997F, 0.43999988F, 0.22000001F)
		.rotate(getPart("rightarmgun"), 50, "easeInOutSine", 0.0F, 0.0F, -0.66322523F)
		.translate(getPart("leftarm"), 80, "easeInOutSine", 0.039999984F, -0.16000001F, 0.2F)
		.rotate(getPart("leftarm"), 80, "easeInOutSine", 0.2792527F, 0.0F, 0.0F)
		.translate(getPart("rightarmgun"), 80, "easeInOutSine", 0.5999997F, 0.43999988F, 0.22000001F)
		.rotate(getPart("rightarmgun"), 80, "easeInOutSine", 0.0F, 0.0F, -0.66322523F)
		.translate(getPart("leftarm"), 90, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.rotate(getPart("leftarm"), 90, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("rightarmgun"), 90, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.rotate(getPart("rightarmgun"), 90, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.end();

        // Melee sequence: the arms pull back over ticks 3 to 12, the gun turns over by tick 17 and
        // the whole view lunges at 27 and 32. Tick 32 uses easeInOutBack to overshoot. The pose is
        // held to 37 and everything returns to rest at 57. onAnimationTick plays the swing sound
        // at 22 and calls the melee hit at 28, which falls between the 17 and 32 keyframes.
        HIT = new Animation("Hit")
		.translate(getPart("rightarm"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("leftarm"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("gun"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.rotate(getPart("gun"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("all"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.rotate(getPart("all"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("rightarm"), 3, "easeInOutSine", -0.16F, -0.02F, -0.13999999F)
		.translate(getPart("leftarm"), 3, "easeInOutSine", -0.43999988F, -0.02F, 0.04F)
		.translate(getPart("rightarm"), 6, "easeInOutSine", -0.24000004F, 0.0F, -0.16F)
		.translate(getPart("leftarm"), 6, "easeInOutSine", -0.8399995F, -0.02F, 0.13999999F)
		.translate(getPart("rightarm"), 9, "easeInOutSine", -0.25333336F, -0.006666667F, -0.15333332F)
		.translate(getPart("leftarm"), 9, "easeInOutSine", -0.96666604F, -0.04F, 0.52666646F)
		.translate(getPart("rightarm"), 12, "easeInOutSine", -0.22666669F, -0.03333333F, -0.18666667F)
		.translate(getPart("leftarm"), 12, "easeInOutSine", -0.70333296F, -0.109999985F, 0.68333286F)
		.translate(getPart("rightarm"), 17, "easeInOutSine", -0.20000002F, -0.04F, -0.22000003F)
		.translate(getPart("leftarm"), 17, "easeInOutSine", -0.43999988F, -0.019999996F, 0.99999934F)
		.translate(getPart("gun"), 17, "easeInOutSine", -0.16F, 0.0F, -0.6399997F)
		.rotate(getPart("gun"), 17, "easeInOutSine", 0.0F, 2.8274302F, -1.1175871E-8F)
		.translate(getPart("all"), 17, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.rotate(getPart("all"), 17, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("all"), 27, "easeInOutSine", 0.5399998F, 0.0F, 0.33999994F)
		.rotate(getPart("all"), 27, "easeInOutSine", 0.0F, 0.2792527F, -3.7252903E-9F)
		.translate(getPart("rightarm"), 32, "easeInOutSine", -0.20000002F, -0.04F, -0.22000003F)
		.translate(getPart("leftarm"), 32, "easeInOutSine", -0.43999988F, -0.019999996F, 0.99999934F)
		.translate(getPart("gun"), 32, "easeInOutSine", -0.16F, 0.0F, -0.6399997F)
		.rotate(getPart("gun"), 32, "easeInOutSine", 0.0F, 2.8274302F, -1.1175871E-8F)
		.translate(getPart("all"), 32, "easeInOutBack", 0.33999994F, -0.04F, 0.35999992F)
		.rotate(getPart("all"), 32, "easeInOutBack", 0.2792527F, 0.2792527F, -3.7252903E-9F)
		.translate(getPart("rightarm"), 37, "easeInOutSine", -0.20000002F, -0.04F, -0.22000003F)
		.translate(getPart("leftarm"), 37, "easeInOutSine", -0.43999988F, -0.019999996F, 0.99999934F)
		.translate(getPart("gun"), 37, "easeInOutSine", -0.16F, 0.0F, -0.6399997F)
		.rotate(getPart("gun"), 37, "easeInOutSine", 0.0F, 2.8274302F, -1.1175871E-8F)
		.translate(getPart("all"), 37, "easeInOutSine", 0.33999994F, -0.04F, 0.35999992F)
		.rotate(getPart("all"), 37, "easeInOutSine", 0.2792527F, 0.2792527F, -3.7252903E-9F)
		.translate(getPart("rightarm"), 42, "easeInOutSine", -0.29000002F, -0.03F, -0.16500002F)
		.translate(getPart("leftarm"), 42, "easeInOutSine", -0.7899995F, -0.014999997F, 0.7499995F)
		.translate(getPart("rightarm"), 47, "easeInOutSine", -0.25333336F, -0.02F, -0.17000003F)
		.translate(getPart("leftarm"), 47, "easeInOutSine", -0.86666596F, -0.009999998F, 0.3599998F)
		.translate(getPart("rightarm"), 52, "easeInOutSine", -0.12666668F, -0.01F, -0.14500003F)
		.translate(getPart("leftarm"), 52, "easeInOutSine", -0.47333294F, -0.004999999F, 0.09999988F)
		.translate(getPart("rightarm"), 57, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("leftarm"), 57, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("gun"), 57, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.rotate(getPart("gun"), 57, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("all"), 57, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.rotate(getPart("all"), 57, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.end();

        // The gun tilts and the left hand moves in by tick 10, the left-hand magazine part drops
        // to its lowered offset by 20 and holds until 40, then returns at 50. Everything is back
        // at rest at 60. The magazine swap in onAnimationTick happens at tick 42, just after the
        // hold ends. rightarmgunpump makes two short nudges, at ticks 8–16 and 48–56.
        RELOAD_WITH_MAG = new Animation("Reload with mag")
		.translate(getPart("rightarmgunpump"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("hammer"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("leftarm"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("leftarmmag"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.rotate(getPart("leftarmmag"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("rightarmgunpump"), 8, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.20000002F, 0.11999998F, 0.0F)
		.rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0.0F, 0.0F, -0.41887897F)
		.translate(getPart("leftarm"), 10, "easeInOutSine", -0.18F, -0.13999999F, 0.11999998F)
		.translate(getPart("leftarmmag"), 10, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.rotate(getPart("leftarmmag"), 10, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("rightarmgunpump"), 12, "easeInOutSine", 0.0F, -0.02F, 0.0F)
		.translate(getPart("rightarmgunpump"), 16, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("rightarmgun"), 20, "easeInOutSine", 0.20000002F, 0.11999998F, 0.0F)
		.rotate(getPart("rightarmgun"), 20, "easeInOutSine", 0.0F, 0.0F, -0.41887897F)
		.translate(getPart("leftarm"), 20, "easeInOutSine", -0.18F, -0.13999999F, 0.11999998F)
		.translate(getPart("leftarmmag"), 20, "easeInOutSine", -0.55999976F, -0.6399997F, 0.0F)
		.rotate(getPart("leftarmmag"), 20, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("rightarmgun"), 40, "easeInOutSine", 0.20000002F, 0.11999998F, 0.0F)
		.rotate(getPart("rightarmgun"), 40, "easeInOutSine", 0.0F, 0.0F, -0.41887897F)
		.translate(getPart("leftarm"), 40, "easeInOutSine", -0.18F, -0.13999999F, 0.11999998F)
		.translate(getPart("leftarmmag"), 40, "easeInOutSine", -0.55999976F, -0.6399997F, 0.0F)
		.rotate(getPart("leftarmmag"), 40, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("rightarmgunpump"), 48, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("hammer"), 50, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("rightarmgun"), 50, "easeInOutSine", 0.20000002F, 0.11999998F, 0.0F)
		.rotate(getPart("rightarmgun"), 50, "easeInOutSine", 0.0F, 0.0F, -0.41887897F)
		.translate(getPart("leftarm"), 50, "easeInOutSine", -0.18F, -0.13999999F, 0.11999998F)
		.translate(getPart("leftarmmag"), 50, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.rotate(getPart("leftarmmag"), 50, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("rightarmgunpump"), 52, "easeInOutSine", 0.0F, 0.03905F, 0.0F)
		.translate(getPart("rightarmgunpump"), 56, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("rightarmgunpump"), 60, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("hammer"), 60, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("rightarmgun"), 60, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.rotate(getPart("rightarmgun"), 60, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("leftarm"), 60, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("leftarmmag"), 60, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.rotate(getPart("leftarmmag"), 60, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.end();

        // The first 50 ticks mirror the with-mag reload, with the magazine inserted by
        // onAnimationTick at tick 42. From 60 to 85 the gun is turned the other way while the left
        // arm reaches forward; its tick-70 and tick-85 keys use easeInCirc and easeOutExpo. The
        // hammer part is pushed back to z 0.14 at 75–77 and released by 80, matching the hammer
        // sound at tick 76. Everything returns to rest at 95.
        RELOAD_NO_MAG = new Animation("Reload no mag")
		.translate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("leftarmmag"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.rotate(getPart("leftarmmag"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("leftarm"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("rightarmgunpump"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("hammer"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.20000002F, 0.11999998F, 0.0F)
		.rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0.0F, 0.0F, -0.41887897F)
		.translate(getPart("leftarmmag"), 10, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.rotate(getPart("leftarmmag"), 10, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("leftarm"), 10, "easeInOutSine", -0.11F, -0.109999985F, -0.099999994F)
		.translate(getPart("rightarmgun"), 20, "easeInOutSine", 0.20000002F, 0.11999998F, 0.0F)
		.rotate(getPart("rightarmgun"), 20, "easeInOutSine", 0.0F, 0.0F, -0.41887897F)
		.translate(getPart("leftarmmag"), 20, "easeInOutSine", -0.55999976F, -0.6399997F, 0.0F)
		.rotate(getPart("leftarmmag"), 20, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("leftarm"), 20, "easeInOutSine", -0.18F, -0.13999999F, 0.11999998F)
		.translate(getPart("rightarmgun"), 40, "easeInOutSine", 0.20000002F, 0.11999998F, 0.0F)
		.rotate(getPart("rightarmgun"), 40, "easeInOutSine", 0.0F, 0.0F, -0.41887897F)
		.translate(getPart("leftarmmag"), 40, "easeInOutSine", -0.55999976F, -0.6399997F, 0.0F)
		.rotate(getPart("leftarmmag"), 40, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("leftarm"), 40, "easeInOutSine", -0.18F, -0.13999999F, 0.11999998F)
		.translate(getPart("rightarmgunpump"), 48, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("rightarmgun"), 50, "easeInOutSine", 0.20000002F, 0.11999998F, 0.0F)
		.rotate(getPart("rightarmgun"), 50, "easeInOutSine", 0.0F, 0.0F, -0.41887897F)
		.translate(getPart("leftarmmag"), 50, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.rotate(getPart("leftarmmag"), 50, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("leftarm"), 50, "easeInOutSine", -0.18F, -0.13999999F, 0.11999998F)
		.translate(getPart("hammer"), 50, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("rightarmgunpump"), 52, "easeInOutSine", 0.0F, 0.03905F, 0.0F)
		.translate(getPart("rightarmgunpump"), 56, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("rightarmgun"), 60, "easeInOutSine", -0.79999954F, -0.8399995F, 0.0F)
		.rotate(getPart("rightarmgun"), 60, "easeInOutSine", 0.0F, 0.0F, 0.8377583F)
		.translate(getPart("leftarmmag"), 60, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.rotate(getPart("leftarmmag"), 60, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("leftarm"), 60, "easeInOutSine", -0.6199997F, 0.059999995F, 0.29999998F)
		.translate(getPart("hammer"), 60, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("rightarmgun"), 70, "easeInOutSine", -0.79999954F, -0.8399995F, 0.0F)
		.rotate(getPart("rightarmgun"), 70, "easeInOutSine", 0.0F, 0.0F, 0.8377583F)
		.translate(getPart("leftarmmag"), 70, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.rotate(getPart("leftarmmag"), 70, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("leftarm"), 70, "easeInCirc", -0.5999997F, 0.059999995F, 0.45999983F)
		.translate(getPart("rightarmgun"), 75, "easeInOutSine", -0.79999954F, -0.8399995F, 0.0F)
		.rotate(getPart("rightarmgun"), 75, "easeInOutSine", 0.0F, 0.0F, 0.8377583F)
		.translate(getPart("leftarmmag"), 75, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.rotate(getPart("leftarmmag"), 75, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("leftarm"), 75, "easeInOutSine", -0.5999997F, 0.059999995F, 0.45999983F)
		.translate(getPart("hammer"), 75, "easeInOutSine", 0.0F, 0.0F, 0.13999999F)
		.translate(getPart("hammer"), 77, "easeInOutSine", 0.0F, 0.0F, 0.13999999F)
		.translate(getPart("hammer"), 80, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("rightarmgun"), 85, "easeInOutSine", -0.79999954F, -0.8399995F, 0.0F)
		.rotate(getPart("rightarmgun"), 85, "easeInOutSine", 0.0F, 0.0F, 0.8377583F)
		.translate(getPart("leftarm"), 85, "easeOutExpo", -0.7599996F, 0.059999995F, 0.5999997F)
		.translate(getPart("hammer"), 85, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("rightarmgun"), 95, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.rotate(getPart("rightarmgun"), 95, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("leftarmmag"), 95, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("leftarm"), 95, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("hammer"), 95, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.end();

        // The first 20 ticks repeat the reload opening, lowering the left-hand magazine part.
        // Everything returns to rest by tick 30. onAnimationTick restores the old magazine at tick
        // 2 and calls setMag with an empty path at tick 19, just before that return.
        MAGOUT = new Animation("Mag out")
		.translate(getPart("hammer"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("rightarmgunpump"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("leftarm"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("leftarmmag"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.rotate(getPart("leftarmmag"), 0, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("rightarmgunpump"), 8, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.20000002F, 0.11999998F, 0.0F)
		.rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0.0F, 0.0F, -0.41887897F)
		.translate(getPart("leftarm"), 10, "easeInOutSine", -0.18F, -0.13999999F, 0.11999998F)
		.translate(getPart("leftarmmag"), 10, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.rotate(getPart("leftarmmag"), 10, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("rightarmgunpump"), 12, "easeInOutSine", 0.0F, -0.02F, 0.0F)
		.translate(getPart("rightarmgunpump"), 16, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("hammer"), 20, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("rightarmgunpump"), 20, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("rightarmgun"), 20, "easeInOutSine", 0.20000002F, 0.11999998F, 0.0F)
		.rotate(getPart("rightarmgun"), 20, "easeInOutSine", 0.0F, 0.0F, -0.41887897F)
		.translate(getPart("leftarm"), 20, "easeInOutSine", -0.18F, -0.13999999F, 0.11999998F)
		.translate(getPart("leftarmmag"), 20, "easeInOutSine", -0.55999976F, -0.6399997F, 0.0F)
		.rotate(getPart("leftarmmag"), 20, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("hammer"), 30, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("rightarmgunpump"), 30, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("rightarmgun"), 30, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("rightarmgun"), 30, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("rightarmgun"), 30, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.rotate(getPart("rightarmgun"), 30, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.rotate(getPart("rightarmgun"), 30, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.rotate(getPart("rightarmgun"), 30, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("leftarm"), 30, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("leftarm"), 30, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("leftarm"), 30, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("leftarmmag"), 30, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("leftarmmag"), 30, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.translate(getPart("leftarmmag"), 30, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.rotate(getPart("leftarmmag"), 30, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.rotate(getPart("leftarmmag"), 30, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.rotate(getPart("leftarmmag"), 30, "easeInOutSine", 0.0F, 0.0F, 0.0F)
		.end();

    }

    /**
     * Each transform is multiplied onto the current PoseStack top, so calls made earlier act in an
     * outer frame and later ones in a nested local frame. Global motion (shot, recoil, breathing,
     * aim, sprint) is applied once, and each drawn piece then gets its own push/pop so its part
     * offsets do not leak into the next piece.
     */
    @Override
    public void render(LocalPlayer player, ItemStack stack, MultiBufferSource buffer, MultiBufferSource.BufferSource impl, PoseStack matrix, int light) {

        // Paired with the final popPose, so the caller's matrix comes back unchanged.
        matrix.pushPose();

        Easing easing = EasingHandler.INSTANCE.getEasing("easeInOutSine");
        // Only the non-default branch below reads this value.
        float recoilProgress = this.client.getRecoilsHandler().getProgress(this.item);


        this.shootAndRecoilTransformation(matrix, easing);

        // Cooldown fraction for the held item with a partial tick of 0. It drives both the recoil
        // part here and the hammer slide further down.
        float shootProgress = this.client.getClient().getCooldownHandler().getCooldownPercent(this.item, 0.0F);
        this.lerpToTransform("recoil", matrix, shootProgress);


        // Breathing sway is added before the "all" part, so the sway moves everything drawn below
        // as one unit.
        this.breath(matrix, 0.01F);
        this.traslateRotate("all", matrix);


        // In default rendering, the "recoil" part's transform is applied unscaled. Otherwise it is
        // scaled by recoilProgress, the recoils handler's progress.
        if (this.client.getClient().shouldRenderDefault()) {
            this.traslateRotate("recoil", matrix);
            
        } else
            this.lerpToTransform("recoil", matrix, recoilProgress);


        // Aim and sprint offsets are scaled by each handler's progress for this item and composed
        // after recoil, so both poses include the recoil offset.
        this.lerpToTransform("aim", matrix, this.client.getAimHandler()
                .getProgress(stack.getItem()));
        this.lerpToTransform("sprint", matrix, this.client.getClient().getSprintHandler()
                .getProgress(stack.getItem()));


        // Right arm: the animated rightarmgun and rightarmgunpump offsets wrap the arm's rest
        // transform, so keyframes move the arm in the outer frame.
        matrix.pushPose();
        this.traslateRotate("rightarmgun", matrix);
        this.traslateRotate("rightarmgunpump", matrix);
        this.traslateRotate("rightarm", matrix);
        RenderHelper.renderPlayerArm(matrix, buffer, light, 0.0F, 0.0F, HumanoidArm.RIGHT,
                this.client.getClient().playerRenderer);
        matrix.popPose();


        // Left arm follows leftarmgun and leftarmmag, so during reloads the hand travels with the
        // magazine offset.
        matrix.pushPose();
        this.traslateRotate("leftarmgun", matrix);
        this.traslateRotate("leftarmmag", matrix);
        this.traslateRotate("leftarm", matrix);
        RenderHelper.renderPlayerArm(matrix, buffer, light, 0.0F, 0.0F, HumanoidArm.LEFT,
                this.client.getClient().playerRenderer);
        matrix.popPose();


        // The gun body takes the same rightarmgun and rightarmgunpump chain as the right arm, so
        // the two stay attached while reload keyframes tilt the gun.
        matrix.pushPose();
        this.traslateRotate("leftarmgun", matrix);
        this.traslateRotate("rightarmgun", matrix);
        this.traslateRotate("rightarmgunpump", matrix);
        this.traslateRotate("gun", matrix);
        RenderHelper.renderItem(matrix, stack, buffer, light);
        matrix.popPose();

        
        // The magazine is drawn only while the held stack has a non-empty mag path. Its chain
        // starts with leftarmmag, so it rides with the left hand during reload keyframes, then
        // adds the gun chain and the mag part. A new Bizon magazine stack is drawn each frame, not
        // the stored one.
        if(!NBTUtils.getMagPath(stack).equals("")) {
            matrix.pushPose();
            this.traslateRotate("leftarmmag", matrix);
            this.traslateRotate("leftarmgun", matrix);
            this.traslateRotate("rightarmgun", matrix);
            this.traslateRotate("rightarmgunpump", matrix);
            this.traslateRotate("gun", matrix);
            this.traslateRotate("mag", matrix);
            RenderHelper.renderMag(matrix, new ItemStack(ItemRegistries.BIZONMAG.get()), buffer, light);
            matrix.popPose();
        }
        
        
        matrix.pushPose();


        // The hammer uses an exponential ease-out rather than the sine easing above. For an eased
        // value e the z shift is sin(0.15e), about 0.149 at e = 1. The shift is applied before the
        // gun chain, so it sits in the outer frame.
        easing = EasingHandler.INSTANCE.getEasing("easeOutExpo");
        
        
        // the hammer slides back with the shot cooldown
        matrix.translate(0,0,Math.sin(easing.get(shootProgress) * 0.15f));
        // Same gun chain as the body plus gunwithhammer and hammer, so reload keyframes on the
        // hammer part (the z 0.14 pull in the empty reload) add to the cooldown slide.
        this.traslateRotate("leftarmgun", matrix);
        this.traslateRotate("rightarmgun", matrix);
        this.traslateRotate("rightarmgunpump", matrix);
        this.traslateRotate("gun", matrix);
        this.traslateRotate("gunwithhammer", matrix);
        this.traslateRotate("hammer", matrix);
        

        // The hammer is a separate model addressed by resource path, drawn under the transforms
        // built since the last pushPose.
        RenderHelper.renderSpecial(matrix, stack, buffer, light, "oldguns:item/special/bizon_hammer");



        
        
        matrix.popPose();

        // Drawn after the hammer frame is popped, so the flash uses the shared frame (shot,
        // recoil, all, aim, sprint) without any gun-part offsets.
        this.muzzleFlash(matrix, impl);


        matrix.popPose();
    }

    /**
     * The baked model for the current hand stack is refreshed first, so inventory changes made
     * during the animation are reflected before the superclass ends the animation.
     */
    @Override
    public void onAnimationEnd(Animation anim) {
        BakedModelHandler.INSTANCE.update(Utils.handStack());
        super.onAnimationEnd(anim);
    }

    /**
     * Each call wraps the given baked model in a new BizonModModel.
     */
    @Override
    public ToShowModModel getModModel(BakedModel origin) {
        return new BizonModModel(origin);
    }

    /**
     * The animation is read back from the animator and not from the anim argument. Each event is
     * matched with exact float equality on tick and prevTick is ignored, so an event fires only on
     * a call whose tick equals that whole number.
     */
    @Override
    public void onAnimationTick(Animation anim, float prevTick, float tick) {
		Animation animation = this.animator.getAnimation();
		if(animation == HIT) {
			if (tick == 22f) Utils.playSoundOnServer(SoundRegistries.SWING.get());
			else if (tick == 28f) MeleeHelper.hit(this.client, 3d);
		} else if (animation == RELOAD_WITH_MAG) {
			// The mag-out sound plays at tick 2. At tick 42 changeMag receives the Bizon magazine
			// type and the held stack, after the left-hand magazine hold (20–40) has finished.
			if (tick == 2f) Utils.playSoundOnServer(SoundRegistries.AK74UMAGOUT.get());
            else if (tick == 42f) {
				Utils.playSoundOnServer(SoundRegistries.AK74UMAGIN.get());
				ReloadUnloadUtils.changeMag(ItemRegistries.BIZONMAG.get(), Utils.handStack());
			}
		} else if (animation == RELOAD_NO_MAG) {
			// From empty, the magazine is loaded at tick 42. The tick-76 sound lines up with the
			// hammer keyframes at 75–80.
			if (tick == 42f) {
				Utils.playSoundOnServer(SoundRegistries.AK74UMAGIN.get());
				ReloadUnloadUtils.loadMag(ItemRegistries.BIZONMAG.get());
			} else if (tick == 76f) {
				Utils.playSoundOnServer(SoundRegistries.AK74UHAMMERFORWARD.get());
			}
		} else if (animation == MAGOUT) {
            // restoreMag runs at tick 2, when the gun still holds its magazine data. The
            // empty-path setMag at tick 19 follows once the magazine has been lowered.
            if (tick == 2f) {
                Utils.playSoundOnServer(SoundRegistries.AK74UMAGOUT.get());
                ReloadUnloadUtils.restoreMag(Utils.handStack());
            } else if (tick == 19f) {
                ReloadUnloadUtils.setMag("", 0);
            }
        }
    }

    /**
     * List.of throws NullPointerException on null elements, so this must not be called before
     * initAnimations has assigned all five animations.
     */
    @Override
    public List<Animation> getAnimations() {
        return List.of(LOOK, HIT, RELOAD_WITH_MAG, RELOAD_NO_MAG, MAGOUT);
    }
    
}
