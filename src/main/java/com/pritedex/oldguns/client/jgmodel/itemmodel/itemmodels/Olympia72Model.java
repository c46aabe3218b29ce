/*
 * Drives the first-person view of a gun that holds two shells. It builds named model parts and
 * keyframed animations, and chooses a reload animation from the loaded and carried shell counts.
 * It draws the arms, gun, barrel and shells through nested pose-stack transforms. Animations fetch
 * parts by name through getPart, so the parts must already be added when initAnimations runs. Two
 * boolean fields, written by onAnimationStart and onAnimationTick and read by render, decide which
 * shells are drawn, while the tick callback also plays sounds, adds a loaded round and consumes a
 * carried shell at fixed ticks.
 */
package com.pritedex.oldguns.client.jgmodel.itemmodel.itemmodels;

import com.pritedex.oldguns.client.animation.Animation;
import com.pritedex.oldguns.client.handler.AbstractClientHandler;
import com.pritedex.oldguns.client.jgmodel.ToShowModModel;
import com.pritedex.oldguns.client.jgmodel.itemmodel.AbstractGunModel;
import com.pritedex.oldguns.client.jgmodel.itemmodel.JgModelPart;
import com.pritedex.oldguns.client.model.item.Olympia72ModModel;
import com.pritedex.oldguns.client.player.model.pose.JgPlayerPose;
import com.pritedex.oldguns.client.player.model.pose.JgPlayerPoseHandler;
import com.pritedex.oldguns.client.player.model.pose.PlayerPoseHandlers;
import com.pritedex.oldguns.client.player.model.pose.PlayerPoses;
import com.pritedex.oldguns.client.render.RenderHelper;
import com.pritedex.oldguns.registries.ItemRegistries;
import com.pritedex.oldguns.registries.SoundRegistries;
import com.pritedex.oldguns.utils.Color;
import com.pritedex.oldguns.utils.InventoryUtils;
import com.pritedex.oldguns.utils.MathUtils;
import com.pritedex.oldguns.utils.MeleeHelper;
import com.pritedex.oldguns.utils.NBTUtils;
import com.pritedex.oldguns.utils.ReloadUnloadUtils;
import com.pritedex.oldguns.utils.Utils;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

/**
 * Model for the olympia-72 shotgun, with all its animations, list of parts, and
 * function to render it correctly.
 */
public class Olympia72Model extends AbstractGunModel {
    // Animations
    Animation LOOK;
    /**
     * Returned as the kickback animation, and the only animation here whose ticks call
     * MeleeHelper.hit, at tick 25.
     */
    Animation HIT;
    /**
     * Chosen by reload when exactly one shell will be loaded. onAnimationTick compares against
     * this reference to time its open, insert and close events, and getPose returns RELOADING
     * while it is the animator's current animation.
     */
    Animation RELOAD1BULLET;
    /**
     * Chosen by reload when two shells will be loaded. It runs to tick 155, against 115 for the
     * single-shell version, and inserts one shell at tick 70 and another at 108.
     */
    Animation RELOAD2BULLETS;

    // Bullets to render in the shotgun
    boolean firstShell;
    /**
     * Drawn-shell flags read by render: firstShell shows the shell placed by the bullet part and
     * secondShell the one placed by bullet2. Both start false, are reset from the loaded count in
     * onAnimationStart and are switched during reloads in onAnimationTick; no other method here
     * writes them.
     */
    boolean secondShell;

    /**
     * Constructor for the olympia-72 model.
     *
     * @param handler : Client handler for the gun.
     */
    public Olympia72Model(AbstractClientHandler handler) {
        super(handler, ItemRegistries.OLYMPIA72.get());
    }

    /**
     * Checks if the shotgun can be reloaded, depending on if there is enough
     * bullets in the player's inventory.
     */
    @Override
    public boolean canReload(Player player) {
        // Reads the loaded round count from the main-hand stack; 2 is the capacity, matching the
        // "/2" printed by the overlay.
        int bullets = NBTUtils.getBullets(player.getMainHandItem());

        // Shortfall to a full gun: 1 loaded gives 1, 0 loaded gives 2.
        int toReload = 2 - bullets;

        // A full gun (2 loaded, shortfall 0) or any count above 2 (negative shortfall) rules out a
        // reload before the inventory is searched.
        if (toReload <= 0) {
            return false;
        }

        // The shortfall is passed as the third argument of the search; only the total it reports
        // is used here.
        InventoryUtils.InvData invData = InventoryUtils.getTotalCountAndIndexForItem(player,
                ItemRegistries.ShotgunBullet.get(), toReload);

        // One carried shell is enough; reload loads as many as are carried, up to the shortfall.
        if (invData.getTotal() > 0) {
            // Any positive total is enough even when the shortfall is 2: with an empty gun and one
            // shell carried, reload then picks the single-shell animation.
            return true;
        }
        // No shells carried, so no reload.
        return false;
    }

    /**
     * Reload the shotgun depending of the number of bullets left in it.
     */
    @Override
    public void reload(Player player) {
        // Read from the main hand, as in canReload, so both methods see the same stack.
        int bullets = NBTUtils.getBullets(player.getMainHandItem());

        // This must use the same capacity of 2 as canReload, so that the animation chosen here
        // matches the shortfall that was checked there, capped by the shells carried.
        int toReload = Math.min(2 - bullets, InventoryUtils.getTotalCountAndIndexForItem(player, ItemRegistries.ShotgunBullet.get(), 2).getTotal());

        // Example: 0 loaded with a reported total of 2 or more gives min(2, total) = 2 and the
        // two-shell animation. 0 loaded with 1 carried gives min(2, 1) = 1 and the single-shell
        // one. 1 loaded gives at most 1. A result of 0 or below plays nothing.
        if (toReload == 1) {
            // The animation is set before play is called, so play runs RELOAD1BULLET rather than
            // whatever was set before.
            animator.setAnimation(RELOAD1BULLET);
            animator.play();
        } else if (toReload == 2) {
            // A value of 2 only arises on an empty gun with a reported total of at least 2.
            animator.setAnimation(RELOAD2BULLETS);
            animator.play();
        }
    }

    /*
     * All the following methods are overriden to set the correct animation/pose
     */
    @Override
    public Animation getLookAnimAnimation(Player player) {
        // Its ticks 8 and 62 trigger the open and close sounds in onAnimationTick.
        return LOOK;
    }

    @Override
    public Animation getKickbackAnimAnimation(Player player) {
        // HIT serves as the kickback animation, so playing it also triggers the melee hit at its
        // tick 25.
        return HIT;
    }

    @Override
    public Animation getMagOutAnimAnimation(Player player) {
        // No magazine-out animation exists for this gun, so callers receive null.
        return null;
    }

    /**
     * Left empty: nothing is done when the cooldown ends.
     */
    @Override
    public void cooldownFinished(Player player) {
    }

    @Override
    public JgPlayerPoseHandler getPlayerPoseHandler() {
        // The same two-handed pose handler is returned in every state; getPose picks the specific
        // pose.
        return PlayerPoseHandlers.TWO_HANDED;
    }

    @Override
    public JgPlayerPose getPose(Player player) {
        // Checks run in order, so aiming past halfway wins over sprinting, and sprinting wins over
        // reloading. A sprinting player in the middle of a reload gets RUNNING, not RELOADING.
        if (client.getAimHandler().getProgress(item) > 0.5) {
            // Returned once aim progress passes 0.5, even while a reload animation is playing.
            return PlayerPoses.AIMING;
        } else if (player.isSprinting()) {
            return PlayerPoses.RUNNING;
        } else if (animator.getAnimation() == RELOAD1BULLET || animator.getAnimation() == RELOAD2BULLETS) {
            // Reloading is recognised by identity with either reload animation, so this pose holds
            // only while one of them is the animator's current animation.
            return PlayerPoses.RELOADING;
        } else {
            // Reached when not aiming, not sprinting and not reloading, including while LOOK or
            // HIT plays.
            return PlayerPoses.HOLDINGGUN;
        }
    }

    /**
     * Creates all the <strong>{@link JgModelPart}</strong>s used by the model.
     */
    @Override
    public void initParts() {
        // Each part is a name and six floats. The name is the key used by getPart in
        // initAnimations and by traslateRotate and lerpToTransform in render, so these strings
        // must match exactly. aim is never applied outright: render passes it to lerpToTransform
        // weighted by the aim progress.
        addPart(new JgModelPart(
                "aim",
                -0.2920004f, 0.45200044f, 0.6359976f,
                -0.076794595f, -0.03490658f, 0.0f));
        // all is applied to everything drawn in render, right after the recoil blend and breath,
        // and every one of the four animations keyframes it.
        addPart(new JgModelPart(
                "all",
                -0.45999986f, 0.16f, 0.3799999f,
                0.0f, 0.0f, 0.0f));
        // barrel comes after gun in the barrel and shell chains, so it moves the barrel model and
        // both shells together. LOOK and both reloads open it by tick 20 and close it later; HIT
        // never touches it.
        addPart(new JgModelPart(
                "barrel",
                0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f));
        // bullet is the last transform before the shell drawn when firstShell is true. Its values
        // are all zero and only the reload animations keyframe it.
        addPart(new JgModelPart(
                "bullet",
                0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f));
        // bullet2 is the last transform before the shell drawn when secondShell is true. Unlike
        // bullet it has nonzero values, so its shell is not drawn with the same transform as the
        // other one.
        addPart(new JgModelPart(
                "bullet2",
                4.3655746E-11f, -0.053000025f, 0.0f,
                0.0f, 0.0f, 0.0f));
        // gun is the last transform before the gun item is drawn, and it precedes barrel in the
        // barrel and shell chains. HIT is the only animation that keyframes it.
        addPart(new JgModelPart(
                "gun",
                0.7439993f, -0.86199945f, -1.1399993f,
                0.06981317f, 0.034906585f, 0.0f));
        // leftarm is applied last in the left arm chain, after leftarmgun and leftarmbarrel, and
        // LOOK and both reloads move it heavily.
        addPart(new JgModelPart(
                "leftarm",
                -0.100000076f, -0.17999999f, -0.6999996f,
                0.0f, -1.2217312f, 0.0f));
        // leftarmbarrel appears in the left arm, barrel and shell chains, but no animation here
        // keyframes it; the same holds for leftarmgun.
        addPart(new JgModelPart(
                "leftarmbarrel",
                0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart(
                "leftarmgun",
                0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart(
                "muzzle",
                0.65999967f, -0.49999982f, -2.639998f,
                0.0f, 0.0f, 0.0f));
        // render blends recoil in by the cooldown percent at its start, and also applies it
        // outright when the client renders the default view.
        addPart(new JgModelPart(
                "recoil",
                0.0f, 0.0f, 0.20000002f,
                3.7252903E-9f, 0.0f, 0.0f));
        addPart(new JgModelPart(
                "recoilaccumulation",
                0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f));
        // rightarm is applied last in the right arm chain, and HIT is the only animation that
        // keyframes it.
        addPart(new JgModelPart(
                "rightarm",
                0.040000014f, -0.23999998f, -0.23999995f,
                -0.52359873f, 0.17453296f, 0.6981318f));
        // rightarmgun is applied in the right arm, gun, barrel and shell chains, so keyframing it
        // moves the right arm and the whole gun together. It is not in the left arm chain.
        addPart(new JgModelPart(
                "rightarmgun",
                0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f));
        // Applied right after rightarmgun in the same chains. LOOK and both reloads give it only a
        // small second-value offset between ticks 18 and 26.
        addPart(new JgModelPart(
                "rightarmgunpump",
                0.0f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f));
        // Like aim, sprint is only blended in, weighted by the sprint progress for the held item.
        addPart(new JgModelPart(
                "sprint",
                1.1199993f, 0.28f, 0.0f,
                -0.24434608f, 0.9075716f, 0.0f));
    }

    /**
     * Creates all the <strong>{@link Animation}</strong>s for the model.
     */
    @Override
    public void initAnimations() {
        // Keyframes are given as part, tick, easing name and three values. Every part moved is
        // zero at tick 0 and back at zero by the last tick, 135, so the view ends where it
        // started. The barrel opens between ticks 10 and 20, is held through 60 and closes by 70;
        // onAnimationTick plays the open sound at 8 and the close at 62 to match.
        this.LOOK = new Animation("Look")
                .translate(getPart("all"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("all"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("rightarmgunpump"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("leftarm"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("barrel"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("barrel"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("all"), 8, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("all"), 8, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("all"), 10, "easeInOutSine", 0.0f, 0.0f, 0.18f)
                .rotate(getPart("all"), 10, "easeInOutSine", 0.06981317f, 0.0f, 0.0f)
                .translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.3799999f, 0.0f, 0.3799999f)
                .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0.0f, 0.45378554f, 0.0f)
                .translate(getPart("leftarm"), 10, "easeInOutSine", -0.6399997f, 0.059999995f, 0.0f)
                .translate(getPart("barrel"), 10, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("barrel"), 10, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 13, "easeInOutSine", -0.5199998f, -0.36667302f, 0.0f)
                .translate(getPart("all"), 15, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("all"), 15, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 17, "easeInOutSine", -0.5119327f, -0.4692803f, 0.0f)
                .translate(getPart("rightarmgunpump"), 18, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("all"), 20, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("all"), 20, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 20, "easeInOutSine", -0.52625006f, -0.3999999f, 0.0f)
                .rotate(getPart("leftarm"), 20, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("barrel"), 20, "easeOutBack", 0.0f, 0.41999987f, 0.0f)
                .rotate(getPart("barrel"), 20, "easeOutBack", -0.94247824f, 3.7252903E-9f, -3.7252903E-9f)
                .translate(getPart("rightarmgunpump"), 22, "easeInOutSine", 0.0f, -0.03809998f, 0.0f)
                .translate(getPart("rightarmgunpump"), 26, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("all"), 30, "easeInOutSine", 0.080000006f, -0.24000004f, 0.35999995f)
                .rotate(getPart("all"), 30, "easeInOutSine", 0.34906584f, 1.1175871E-8f, -0.13962632f)
                .translate(getPart("leftarm"), 31, "easeInOutSine", 0.15313537f, -0.47307128f, 0.24000004f)
                .rotate(getPart("leftarm"), 31, "easeInOutSine", 1.1175871E-8f, 0.55850536f, 3.7252903E-9f)
                .translate(getPart("all"), 56, "easeInOutSine", 0.080000006f, -0.24000004f, 0.35999995f)
                .rotate(getPart("all"), 56, "easeInOutSine", 0.34906584f, 1.1175871E-8f, -0.13962632f)
                .translate(getPart("all"), 60, "easeInOutSine", 0.080000006f, -0.24000004f, 0.35999995f)
                .rotate(getPart("all"), 60, "easeInOutSine", 0.34906584f, 1.1175871E-8f, -0.13962632f)
                .translate(getPart("leftarm"), 60, "easeInOutSine", 0.15313537f, -0.47307128f, 0.24000004f)
                .rotate(getPart("leftarm"), 60, "easeInOutSine", 1.1175871E-8f, 0.55850536f, 3.7252903E-9f)
                .translate(getPart("barrel"), 60, "easeOutBack", 0.0f, 0.41999987f, 0.0f)
                .rotate(getPart("barrel"), 60, "easeOutBack", -0.94247824f, 3.7252903E-9f, -3.7252903E-9f)
                .translate(getPart("all"), 63, "easeInOutSine", 0.080000006f, -0.24000004f, 0.35999995f)
                .rotate(getPart("all"), 63, "easeInOutSine", 0.34906584f, 1.1175871E-8f, -0.13962632f)
                .translate(getPart("leftarm"), 64, "easeInOutSine", -0.010533357f, -0.29881987f, 0.0f)
                .translate(getPart("all"), 70, "easeInOutSine", 0.080000006f, -0.24000004f, 0.35999995f)
                .rotate(getPart("all"), 70, "easeInOutSine", 0.34906584f, 1.1175871E-8f, -0.13962632f)
                .translate(getPart("rightarmgun"), 70, "easeInOutSine", 0.3799999f, 0.0f, 0.3799999f)
                .rotate(getPart("rightarmgun"), 70, "easeInOutSine", 0.0f, 0.45378554f, 0.0f)
                .translate(getPart("leftarm"), 70, "easeOutBack", 0.079999976f, 0.0f, 0.24000004f)
                .rotate(getPart("leftarm"), 70, "easeOutBack", 1.1175871E-8f, 0.55850536f, 3.7252903E-9f)
                .translate(getPart("barrel"), 70, "easeOutBack", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("barrel"), 70, "easeOutBack", 0.0f, 0.0f, 0.0f)
                .translate(getPart("all"), 85, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("all"), 85, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("rightarmgun"), 85, "easeInOutSine", 0.6104997f, 0.43999985f, 0.37049988f)
                .rotate(getPart("rightarmgun"), 85, "easeInOutSine", 0.0f, 0.023561923f, -0.593412f)
                .translate(getPart("leftarm"), 85, "easeInOutSine", 0.18000002f, -0.3799999f, 0.41999987f)
                .rotate(getPart("leftarm"), 85, "easeInOutSine", 0.4886921f, 0.10471979f, 3.7252903E-9f)
                .translate(getPart("rightarmgun"), 125, "easeInOutSine", 0.6104997f, 0.43999985f, 0.37049988f)
                .rotate(getPart("rightarmgun"), 125, "easeInOutSine", 0.0f, 0.023561923f, -0.593412f)
                .translate(getPart("leftarm"), 125, "easeInOutSine", 0.18000002f, -0.3799999f, 0.41999987f)
                .rotate(getPart("leftarm"), 125, "easeInOutSine", 0.4886921f, 0.10471979f, 3.7252903E-9f)
                .translate(getPart("rightarmgun"), 135, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("rightarmgun"), 135, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 135, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("leftarm"), 135, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("barrel"), 135, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("barrel"), 135, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .end();
        // Every part moved is zero at ticks 0 and 49. gun turns about its second value by tick 17
        // and holds through 32. The third value of all peaks at tick 22 and drops by 27, and
        // onAnimationTick plays the swing sound at 20 and calls MeleeHelper.hit at 25, between
        // those two keyframes.
        this.HIT = new Animation("Hit")
                .translate(getPart("all"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("all"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("gun"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("gun"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("rightarm"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("rightarm"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("leftarm"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("rightarm"), 3, "easeInOutSine", -0.09999999f, -0.04f, -0.06f)
                .translate(getPart("leftarm"), 3, "easeInOutSine", -0.41199988f, 0.0f, -0.02800004f)
                .translate(getPart("rightarm"), 6, "easeInOutSine", -0.13499998f, -0.105f, -0.099999994f)
                .translate(getPart("leftarm"), 6, "easeInOutSine", -0.72399956f, 0.0f, 0.083999895f)
                .translate(getPart("rightarm"), 9, "easeInOutSine", -0.17f, -0.16999999f, -0.08666664f)
                .translate(getPart("leftarm"), 9, "easeInOutSine", -0.94266593f, 0.0f, 0.47599965f)
                .translate(getPart("rightarm"), 12, "easeInOutSine", -0.12499999f, -0.23499998f, -0.19333331f)
                .translate(getPart("leftarm"), 12, "easeInOutSine", -0.54133296f, -0.04f, 0.7079995f)
                .translate(getPart("all"), 17, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("all"), 17, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("gun"), 17, "easeInOutSine", -0.11999998f, 0.059999995f, -0.79999954f)
                .rotate(getPart("gun"), 17, "easeInOutSine", 0.0f, 3.1066813f, -1.1175871E-8f)
                .translate(getPart("rightarm"), 17, "easeInOutSine", 0.0f, -0.29999998f, -0.29999998f)
                .rotate(getPart("rightarm"), 17, "easeInOutSine", 0.31415927f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 17, "easeInOutSine", -0.059999995f, 0.0f, 0.65999967f)
                .translate(getPart("all"), 22, "easeInOutSine", 0.0144009385f, -0.28186637f, 1.2130636f)
                .rotate(getPart("all"), 22, "easeInOutSine", 0.14614113f, 2.085816E-10f, -0.002605915f)
                .translate(getPart("all"), 27, "easeInOutBack", 0.054400936f, -0.28186637f, 0.33306444f)
                .rotate(getPart("all"), 27, "easeInOutBack", 0.32067403f, 0.10471975f, -0.002605915f)
                .translate(getPart("gun"), 27, "easeInOutBack", -0.11999998f, 0.059999995f, -0.79999954f)
                .rotate(getPart("gun"), 27, "easeInOutBack", 0.0f, 3.1066813f, -1.1175871E-8f)
                .translate(getPart("rightarm"), 27, "easeInOutBack", 0.0f, -0.29999998f, -0.29999998f)
                .rotate(getPart("rightarm"), 27, "easeInOutBack", 0.31415927f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 27, "easeInOutBack", -0.059999995f, 0.0f, 0.65999967f)
                .translate(getPart("all"), 32, "easeInOutSine", 0.054400936f, -0.28186637f, 0.33306444f)
                .rotate(getPart("all"), 32, "easeInOutSine", 0.32067403f, 0.10471975f, -0.002605915f)
                .translate(getPart("gun"), 32, "easeOutBack", -0.11999998f, 0.059999995f, -0.79999954f)
                .rotate(getPart("gun"), 32, "easeOutBack", 0.0f, 3.1066813f, -1.1175871E-8f)
                .translate(getPart("rightarm"), 32, "easeOutBack", 0.0f, -0.29999998f, -0.29999998f)
                .rotate(getPart("rightarm"), 32, "easeOutBack", 0.31415927f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 32, "easeOutBack", -0.059999995f, 0.0f, 0.65999967f)
                .translate(getPart("rightarm"), 35, "easeInOutSine", -0.09999999f, -0.23999998f, -0.21999997f)
                .rotate(getPart("rightarm"), 35, "easeInOutSine", 0.25132743f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 35, "easeInOutSine", -0.4079999f, 0.0f, 0.62799966f)
                .rotate(getPart("leftarm"), 35, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("rightarm"), 38, "easeInOutSine", -0.19500001f, -0.15999997f, -0.14499997f)
                .rotate(getPart("rightarm"), 38, "easeInOutSine", 0.18849558f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 38, "easeInOutSine", -0.5259997f, 0.0f, 0.6509996f)
                .rotate(getPart("leftarm"), 38, "easeInOutSine", 0.0f, 0.34906584f, 0.0f)
                .translate(getPart("rightarm"), 41, "easeInOutSine", -0.19000003f, -0.10666664f, -0.09666664f)
                .rotate(getPart("rightarm"), 41, "easeInOutSine", 0.12566371f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 41, "easeInOutSine", -0.49066633f, 0.0f, 0.21399987f)
                .rotate(getPart("leftarm"), 41, "easeInOutSine", 0.0f, 0.23271056f, 0.0f)
                .translate(getPart("all"), 49, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("all"), 49, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("gun"), 49, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("gun"), 49, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("rightarm"), 49, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("rightarm"), 49, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 49, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("leftarm"), 49, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .end();
        // Runs 115 ticks. The barrel opens by 20, is held to 90 and is shut by 100. The bullet
        // part moves out between ticks 11 and 25 and returns to zero by 71. The left arm's
        // keyframes cluster from 60 to 75, around the tick-65 insertion in onAnimationTick. Open
        // and close sounds fall at ticks 8 and 92.
        this.RELOAD1BULLET = new Animation("Reload1Bullet")
                .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("all"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("all"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("leftarm"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("rightarmgunpump"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("bullet"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("bullet"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("barrel"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("barrel"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("all"), 8, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("all"), 8, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.3799999f, 0.0f, 0.3799999f)
                .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0.0f, 0.45378554f, 0.0f)
                .translate(getPart("all"), 10, "easeInOutSine", 0.0f, 0.0f, 0.18f)
                .rotate(getPart("all"), 10, "easeInOutSine", 0.06981317f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 10, "easeInOutSine", -0.6399997f, 0.059999995f, 0.0f)
                .translate(getPart("barrel"), 10, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("barrel"), 10, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("bullet"), 11, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("bullet"), 11, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 13, "easeInOutSine", -0.5199998f, -0.36667302f, 0.0f)
                .translate(getPart("all"), 15, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("all"), 15, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("bullet"), 16, "easeInOutSine", 0.43999985f, 0.22000003f, 0.112f)
                .translate(getPart("leftarm"), 17, "easeInOutSine", -0.5119327f, -0.4692803f, 0.0f)
                .translate(getPart("rightarmgunpump"), 18, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("bullet"), 18, "easeInOutSine", 0.14666662f, 0.013333347f, 0.3639999f)
                .translate(getPart("all"), 20, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("all"), 20, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 20, "easeInOutSine", -0.52625006f, -0.3999999f, 0.0f)
                .rotate(getPart("leftarm"), 20, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("barrel"), 20, "easeOutBack", 0.0f, 0.41999987f, 0.0f)
                .rotate(getPart("barrel"), 20, "easeOutBack", -0.94247824f, 3.7252903E-9f, -3.7252903E-9f)
                .translate(getPart("rightarmgunpump"), 22, "easeInOutSine", 0.0f, -0.03809998f, 0.0f)
                .translate(getPart("bullet"), 25, "easeInOutSine", 0.0f, 0.0f, 0.28f)
                .rotate(getPart("bullet"), 25, "easeInOutSine", 0.0f, 0.0f, 3.0892332f)
                .translate(getPart("rightarmgunpump"), 26, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("all"), 30, "easeInOutSine", 0.1f, -0.20000002f, 0.39999992f)
                .rotate(getPart("all"), 30, "easeInOutSine", 0.34906584f, 1.1175871E-8f, -0.13962632f)
                .translate(getPart("leftarm"), 31, "easeInOutSine", 0.15313537f, -0.47307128f, 0.24000004f)
                .rotate(getPart("leftarm"), 31, "easeInOutSine", 1.1175871E-8f, 0.55850536f, 3.7252903E-9f)
                .translate(getPart("leftarm"), 40, "easeInOutSine", 0.091373086f, -0.70642823f, 0.59818155f)
                .rotate(getPart("leftarm"), 40, "easeInOutSine", 1.0159883E-8f, 0.50773215f, 3.3866276E-9f)
                .translate(getPart("leftarm"), 50, "easeInOutSine", 0.21137312f, 0.1935714f, 0.69818145f)
                .rotate(getPart("leftarm"), 50, "easeInOutSine", 1.0159883E-8f, 0.50773215f, 3.3866276E-9f)
                .translate(getPart("leftarm"), 60, "easeInOutSine", 0.21137312f, 0.1935714f, 0.69818145f)
                .rotate(getPart("leftarm"), 60, "easeInOutSine", 1.0159883E-8f, 0.50773215f, 3.3866276E-9f)
                .translate(getPart("leftarm"), 65, "easeInCirc", 0.1713731f, 0.15357138f, 0.69818145f)
                .rotate(getPart("leftarm"), 65, "easeInCirc", 1.0159883E-8f, 0.50773215f, 3.3866276E-9f)
                .translate(getPart("leftarm"), 70, "easeInOutSine", 0.1713731f, 0.15357138f, 0.69818145f)
                .rotate(getPart("leftarm"), 70, "easeInOutSine", 1.0159883E-8f, 0.50773215f, 3.3866276E-9f)
                .translate(getPart("bullet"), 71, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("bullet"), 71, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 75, "easeOutBack", 0.15137309f, 0.15357138f, 0.67818147f)
                .rotate(getPart("leftarm"), 75, "easeOutBack", 1.0159883E-8f, 0.50773215f, 3.3866276E-9f)
                .translate(getPart("leftarm"), 83, "easeInOutSine", 0.15313537f, -0.47307128f, 0.24000004f)
                .rotate(getPart("leftarm"), 83, "easeInOutSine", 1.1175871E-8f, 0.55850536f, 3.7252903E-9f)
                .translate(getPart("all"), 86, "easeInOutSine", 0.1f, -0.20000002f, 0.39999992f)
                .rotate(getPart("all"), 86, "easeInOutSine", 0.34906584f, 1.1175871E-8f, -0.13962632f)
                .translate(getPart("all"), 90, "easeInOutSine", 0.1f, -0.20000002f, 0.39999992f)
                .rotate(getPart("all"), 90, "easeInOutSine", 0.34906584f, 1.1175871E-8f, -0.13962632f)
                .translate(getPart("leftarm"), 90, "easeInOutSine", 0.15313537f, -0.47307128f, 0.24000004f)
                .rotate(getPart("leftarm"), 90, "easeInOutSine", 1.1175871E-8f, 0.55850536f, 3.7252903E-9f)
                .translate(getPart("barrel"), 90, "easeOutBack", 0.0f, 0.41999987f, 0.0f)
                .rotate(getPart("barrel"), 90, "easeOutBack", -0.94247824f, 3.7252903E-9f, -3.7252903E-9f)
                .translate(getPart("all"), 93, "easeInOutSine", 0.1f, -0.20000002f, 0.39999992f)
                .rotate(getPart("all"), 93, "easeInOutSine", 0.34906584f, 1.1175871E-8f, -0.13962632f)
                .translate(getPart("leftarm"), 94, "easeInOutSine", -0.010533357f, -0.29881987f, 0.0f)
                .translate(getPart("rightarmgun"), 100, "easeInOutSine", 0.3799999f, 0.0f, 0.3799999f)
                .rotate(getPart("rightarmgun"), 100, "easeInOutSine", 0.0f, 0.45378554f, 0.0f)
                .translate(getPart("all"), 100, "easeInOutSine", 0.1f, -0.20000002f, 0.39999992f)
                .rotate(getPart("all"), 100, "easeInOutSine", 0.34906584f, 1.1175871E-8f, -0.13962632f)
                .translate(getPart("leftarm"), 100, "easeOutBack", 0.079999976f, 0.0f, 0.24000004f)
                .rotate(getPart("leftarm"), 100, "easeOutBack", 1.1175871E-8f, 0.55850536f, 3.7252903E-9f)
                .translate(getPart("barrel"), 100, "easeOutBack", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("barrel"), 100, "easeOutBack", 0.0f, 0.0f, 0.0f)
                .translate(getPart("rightarmgun"), 115, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("rightarmgun"), 115, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("all"), 115, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("all"), 115, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 115, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("leftarm"), 115, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("bullet"), 115, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("bullet"), 115, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("barrel"), 115, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("barrel"), 115, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .end();
        // Runs 155 ticks, opening the barrel by 20, holding it through 130 and closing it by 140.
        // Both bullet and bullet2 are moved away at tick 25, and onAnimationTick hides both shells
        // at 30. bullet returns to zero at 70, the tick that shows the first shell, and bullet2 at
        // 109, one tick after the second shell is shown at 108.
        this.RELOAD2BULLETS = new Animation("Reload2Bullets")
                .translate(getPart("rightarmgunpump"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("leftarm"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("all"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("all"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("bullet2"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("bullet2"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("bullet"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("bullet"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("barrel"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("barrel"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("all"), 8, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("all"), 8, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 10, "easeInOutSine", -0.6399997f, 0.059999995f, 0.0f)
                .translate(getPart("all"), 10, "easeInOutSine", 0.0f, 0.0f, 0.18f)
                .rotate(getPart("all"), 10, "easeInOutSine", 0.06981317f, 0.0f, 0.0f)
                .translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.3799999f, 0.0f, 0.3799999f)
                .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0.0f, 0.45378554f, 0.0f)
                .translate(getPart("barrel"), 10, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("barrel"), 10, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 13, "easeInOutSine", -0.5199998f, -0.36667302f, 0.0f)
                .translate(getPart("bullet2"), 13, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("bullet2"), 13, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("bullet"), 13, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("bullet"), 13, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("all"), 15, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("all"), 15, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 17, "easeInOutSine", -0.5119327f, -0.4692803f, 0.0f)
                .translate(getPart("rightarmgunpump"), 18, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 20, "easeInOutSine", -0.52625006f, -0.3999999f, 0.0f)
                .rotate(getPart("leftarm"), 20, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("all"), 20, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("all"), 20, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("barrel"), 20, "easeOutBack", 0.0f, 0.41999987f, 0.0f)
                .rotate(getPart("barrel"), 20, "easeOutBack", -0.94247824f, 3.7252903E-9f, -3.7252903E-9f)
                .translate(getPart("rightarmgunpump"), 22, "easeInOutSine", 0.0f, -0.03809998f, 0.0f)
                .translate(getPart("bullet2"), 25, "easeInOutSine", -0.4799998f, -0.5399998f, 0.18f)
                .rotate(getPart("bullet2"), 25, "easeInOutSine", 1.3962643f, 0.0f, 0.0f)
                .translate(getPart("bullet"), 25, "easeInOutSine", 0.0f, -0.57999974f, 0.0f)
                .rotate(getPart("bullet"), 25, "easeInOutSine", 1.7453306f, 0.0f, 0.0f)
                .translate(getPart("rightarmgunpump"), 26, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("all"), 30, "easeInOutSine", 0.1f, -0.20000002f, 0.39999992f)
                .rotate(getPart("all"), 30, "easeInOutSine", 0.34906584f, 1.1175871E-8f, -0.13962632f)
                .translate(getPart("leftarm"), 31, "easeInOutSine", 0.15313537f, -0.47307128f, 0.24000004f)
                .rotate(getPart("leftarm"), 31, "easeInOutSine", 1.1175871E-8f, 0.55850536f, 3.7252903E-9f)
                .translate(getPart("leftarm"), 40, "easeInOutSine", 0.091373086f, -0.70642823f, 0.59818155f)
                .rotate(getPart("leftarm"), 40, "easeInOutSine", 1.0159883E-8f, 0.50773215f, 3.3866276E-9f)
                .translate(getPart("leftarm"), 50, "easeInOutSine", 0.21137312f, 0.1935714f, 0.69818145f)
                .rotate(getPart("leftarm"), 50, "easeInOutSine", 1.0159883E-8f, 0.50773215f, 3.3866276E-9f)
                .translate(getPart("leftarm"), 60, "easeInOutSine", 0.21137312f, 0.1935714f, 0.69818145f)
                .rotate(getPart("leftarm"), 60, "easeInOutSine", 1.0159883E-8f, 0.50773215f, 3.3866276E-9f)
                .translate(getPart("leftarm"), 65, "easeInCirc", 0.1713731f, 0.15357138f, 0.69818145f)
                .rotate(getPart("leftarm"), 65, "easeInCirc", 1.0159883E-8f, 0.50773215f, 3.3866276E-9f)
                .translate(getPart("leftarm"), 70, "easeInOutSine", 0.1713731f, 0.15357138f, 0.69818145f)
                .rotate(getPart("leftarm"), 70, "easeInOutSine", 1.0159883E-8f, 0.50773215f, 3.3866276E-9f)
                .translate(getPart("bullet"), 70, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("bullet"), 70, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 75, "easeOutBack", 0.15137309f, 0.15357138f, 0.67818147f)
                .rotate(getPart("leftarm"), 75, "easeOutBack", 1.0159883E-8f, 0.50773215f, 3.3866276E-9f)
                .translate(getPart("leftarm"), 85, "easeInOutSine", 0.15167701f, 0.23357143f, 0.7386373f)
                .rotate(getPart("leftarm"), 85, "easeInOutSine", 1.0159883E-8f, 0.50773215f, 3.3866276E-9f)
                .translate(getPart("leftarm"), 90, "easeInSine", 0.15167701f, 0.23357143f, 0.7386373f)
                .rotate(getPart("leftarm"), 90, "easeInSine", 1.1175871E-8f, 0.50773215f, -0.06981316f)
                .translate(getPart("leftarm"), 95, "easeInSine", 0.15167701f, 0.23357143f, 0.7386373f)
                .rotate(getPart("leftarm"), 95, "easeInSine", 1.0159883E-8f, 0.50773215f, 3.3866276E-9f)
                .translate(getPart("leftarm"), 100, "easeInOutSine", 0.15167701f, 0.23357143f, 0.7386373f)
                .rotate(getPart("leftarm"), 100, "easeInOutSine", 1.0159883E-8f, 0.50773215f, 3.3866276E-9f)
                .translate(getPart("leftarm"), 105, "easeInOutSine", 0.19137311f, 0.15357138f, 0.7381814f)
                .rotate(getPart("leftarm"), 105, "easeInOutSine", 1.0159883E-8f, 0.50773215f, 3.3866276E-9f)
                .translate(getPart("bullet2"), 109, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("bullet2"), 109, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 110, "easeInOutSine", 0.1713731f, 0.13357137f, 0.71818143f)
                .rotate(getPart("leftarm"), 110, "easeInOutSine", 1.0159883E-8f, 0.50773215f, 3.3866276E-9f)
                .translate(getPart("leftarm"), 115, "easeInOutSine", 0.15137309f, 0.113571376f, 0.69818145f)
                .rotate(getPart("leftarm"), 115, "easeInOutSine", 1.0159883E-8f, 0.50773215f, 3.3866276E-9f)
                .translate(getPart("leftarm"), 123, "easeInOutSine", 0.15313537f, -0.47307128f, 0.24000004f)
                .rotate(getPart("leftarm"), 123, "easeInOutSine", 1.1175871E-8f, 0.55850536f, 3.7252903E-9f)
                .translate(getPart("all"), 126, "easeInOutSine", 0.1f, -0.20000002f, 0.39999992f)
                .rotate(getPart("all"), 126, "easeInOutSine", 0.34906584f, 1.1175871E-8f, -0.13962632f)
                .translate(getPart("leftarm"), 130, "easeInOutSine", 0.15313537f, -0.47307128f, 0.24000004f)
                .rotate(getPart("leftarm"), 130, "easeInOutSine", 1.1175871E-8f, 0.55850536f, 3.7252903E-9f)
                .translate(getPart("all"), 130, "easeInOutSine", 0.1f, -0.20000002f, 0.39999992f)
                .rotate(getPart("all"), 130, "easeInOutSine", 0.34906584f, 1.1175871E-8f, -0.13962632f)
                .translate(getPart("barrel"), 130, "easeOutBack", 0.0f, 0.41999987f, 0.0f)
                .rotate(getPart("barrel"), 130, "easeOutBack", -0.94247824f, 3.7252903E-9f, -3.7252903E-9f)
                .translate(getPart("all"), 133, "easeInOutSine", 0.1f, -0.20000002f, 0.39999992f)
                .rotate(getPart("all"), 133, "easeInOutSine", 0.34906584f, 1.1175871E-8f, -0.13962632f)
                .translate(getPart("leftarm"), 134, "easeInOutSine", -0.010533357f, -0.29881987f, 0.0f)
                .translate(getPart("leftarm"), 140, "easeOutBack", 0.079999976f, 0.0f, 0.24000004f)
                .rotate(getPart("leftarm"), 140, "easeOutBack", 1.1175871E-8f, 0.55850536f, 3.7252903E-9f)
                .translate(getPart("all"), 140, "easeInOutSine", 0.1f, -0.20000002f, 0.39999992f)
                .rotate(getPart("all"), 140, "easeInOutSine", 0.34906584f, 1.1175871E-8f, -0.13962632f)
                .translate(getPart("rightarmgun"), 140, "easeInOutSine", 0.3799999f, 0.0f, 0.3799999f)
                .rotate(getPart("rightarmgun"), 140, "easeInOutSine", 0.0f, 0.45378554f, 0.0f)
                .translate(getPart("barrel"), 140, "easeOutBack", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("barrel"), 140, "easeOutBack", 0.0f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 155, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("leftarm"), 155, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("all"), 155, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("all"), 155, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("rightarmgun"), 155, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("rightarmgun"), 155, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .translate(getPart("barrel"), 155, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .rotate(getPart("barrel"), 155, "easeInOutSine", 0.0f, 0.0f, 0.0f)
                .end();
    }

    /**
     * Function that render the gun in space, as well as the player arms.
     */
    @Override
    public void render(LocalPlayer player, ItemStack stack, MultiBufferSource buf, MultiBufferSource.BufferSource impl,
            PoseStack mtx, int light) {
        // This push pairs with the pop at the end, so every transform here is undone before
        // returning to the caller.
        mtx.pushPose();

        // The second argument here is 0.0f, whereas the overlay passes the timer's delta ticks for
        // the same cooldown.
        float kickback = client.getClient().getCooldownHandler().getCooldownPercent(item, 0.0f);
        this.lerpToTransform("recoil", mtx, kickback);

        // breath is called with 0.01f before all is applied.
        this.breath(mtx, 0.01f);

        // all is applied once here, so every part chain below inherits it.
        this.traslateRotate("all", mtx);

        // recoil is applied in full only on the default render path; the cooldown-weighted blend
        // above runs in either case.
        if (client.getClient().shouldRenderDefault()) {
            this.traslateRotate("recoil", mtx);
        }

        // Aim and then sprint are blended by their progress for the held stack's item. Matrix
        // steps do not commute, so this order and the order inside each chain below decide the
        // final placement.
        this.lerpToTransform("aim", mtx, client.getAimHandler().getProgress(stack.getItem()));
        this.lerpToTransform("sprint", mtx, client.getClient().getSprintHandler().getProgress(stack.getItem()));

        // Right arm chain, in its own push so its transforms do not reach the next chain.
        mtx.pushPose();
        this.traslateRotate("rightarmgun", mtx);
        this.traslateRotate("rightarmgunpump", mtx);
        // rightarm comes after the gun-following parts, so it offsets the arm inside the frame
        // they set.
        this.traslateRotate("rightarm", mtx);
        RenderHelper.renderPlayerArm(mtx, buf, light, 0, 0, HumanoidArm.RIGHT, client.getClient().playerRenderer);
        mtx.popPose();

        mtx.pushPose();
        // Left arm chain: it follows leftarmgun and leftarmbarrel but not rightarmgun, so
        // keyframes on rightarmgun do not move this arm.
        this.traslateRotate("leftarmgun", mtx);
        this.traslateRotate("leftarmbarrel", mtx);
        this.traslateRotate("leftarm", mtx);
        RenderHelper.renderPlayerArm(mtx, buf, light, 0, 0, HumanoidArm.LEFT, client.getClient().playerRenderer);
        mtx.popPose();

        // Gun chain: leftarmgun, rightarmgun and rightarmgunpump carry the gun with both hands'
        // motions before its own gun transform.
        mtx.pushPose();
        this.traslateRotate("leftarmgun", mtx);
        this.traslateRotate("rightarmgun", mtx);
        this.traslateRotate("rightarmgunpump", mtx);
        this.traslateRotate("gun", mtx);
        RenderHelper.renderItem(mtx, stack, buf, light);
        mtx.popPose();

        // Barrel chain: the gun chain plus leftarmbarrel and barrel, so barrel keyframes move only
        // this model and the shells below.
        mtx.pushPose();
        this.traslateRotate("leftarmgun", mtx);
        this.traslateRotate("leftarmbarrel", mtx);
        this.traslateRotate("rightarmgun", mtx);
        this.traslateRotate("rightarmgunpump", mtx);
        this.traslateRotate("gun", mtx);
        this.traslateRotate("barrel", mtx);
        // The barrel is a separate model drawn by resource path, not part of the item model drawn
        // above.
        RenderHelper.renderSpecial(mtx, stack, buf, light, "oldguns:item/special/olympia72_barrel");
        mtx.popPose();

        // Render first bullet in shotgun
        if (this.firstShell) {
            // Same chain as the barrel plus bullet, so this shell follows the barrel's movement
            // and then its own keyframes.
            mtx.pushPose();
            this.traslateRotate("leftarmgun", mtx);
            this.traslateRotate("leftarmbarrel", mtx);
            this.traslateRotate("rightarmgun", mtx);
            this.traslateRotate("rightarmgunpump", mtx);
            this.traslateRotate("gun", mtx);
            this.traslateRotate("barrel", mtx);
            this.traslateRotate("bullet", mtx);
            RenderHelper.renderSpecial(mtx, stack, buf, light, "oldguns:item/special/shotgunbullet");
            mtx.popPose();
        }

        // Render second bullet in shotgun
        if (this.secondShell) {
            // Same chain with bullet2. This shell is drawn whenever secondShell is true, including
            // the one-round case set in onAnimationStart.
            mtx.pushPose();
            this.traslateRotate("leftarmgun", mtx);
            this.traslateRotate("leftarmbarrel", mtx);
            this.traslateRotate("rightarmgun", mtx);
            this.traslateRotate("rightarmgunpump", mtx);
            this.traslateRotate("gun", mtx);
            this.traslateRotate("barrel", mtx);
            this.traslateRotate("bullet2", mtx);
            RenderHelper.renderSpecial(mtx, stack, buf, light, "oldguns:item/special/shotgunbullet");
            mtx.popPose();
        }

        // Render muzzle flash
        this.muzzleFlash(mtx, impl);

        // Restores the matrix pushed at the start. muzzleFlash above runs inside that outer push,
        // so it gets the recoil, breath, all, aim and sprint transforms but none of the part
        // chains.
        mtx.popPose();
    }

    /**
     * Renders the ammo count and the cooldown bar over the hotbar.
     */
    @Override
    public void renderOverlayPre(RenderGuiLayerEvent.Pre e, LocalPlayer player, Font font) {
        // Pre-events for other GUI layers return without drawing.
        if (e.getName().equals(VanillaGuiLayers.HOTBAR)) {
            // Positions are in GUI-scaled pixels: the text sits at one fifth of the width, 40
            // above the bottom edge.
            int guiScaledWidth = Minecraft.getInstance().getWindow().getGuiScaledWidth();
            int guiScaledHeight = Minecraft.getInstance().getWindow().getGuiScaledHeight();

            // Example: 1 loaded prints "1/2"; the 2 is the same capacity used in canReload and
            // reload.
            int ammo = NBTUtils.getBullets(player.getMainHandItem());

            e.getGuiGraphics().drawString(font, String.valueOf(ammo) + "/2", guiScaledWidth / 5,
                    guiScaledHeight - 40,
                    0xFFFFFF);

            // Render cooldown
            int max = 20;
            // The bar width is interpolated between max and 0 by the cooldown percent at the
            // frame's partial tick. The int cast below truncates it, so 12.7 becomes 12.
            float width = MathUtils.lerp(max, 0,
                    client.getClient().getCooldownHandler().getCooldownPercent(item,
                            Minecraft.getInstance().getTimer().getGameTimeDeltaTicks()));
            // A grey background 20 wide and 10 high at one fifth of the width, 54 above the
            // bottom, which is 14 pixels above the text. The darker bar drawn next uses the same
            // origin with the computed width.
            RenderHelper.rect(e.getGuiGraphics(), guiScaledWidth / 5, guiScaledHeight - 54, max, 10,
                    Color.rgba(80, 80, 80, 255));
            RenderHelper.rect(e.getGuiGraphics(), guiScaledWidth / 5, guiScaledHeight - 54, (int) width, 10,
                    Color.rgba(20, 20, 20, 255));
        }
    }

    /**
     * Returns the model shown for this gun.
     */
    @Override
    public ToShowModModel getModModel(BakedModel origin) {
        // A new wrapper around the given baked model is built on each call; nothing is cached
        // here.
        return new Olympia72ModModel(origin);
    }

    /**
     * Method that override the base method to have the shotgun bullets showing
     * correctly when reloading them, depending on the number of bullets left.
     */
    @Override
    public void onAnimationStart(Animation anim) {
        // The loaded round count decides which shells are visible when any animation starts: 0
        // hides both, 1 shows only the bullet2 shell, and 2 shows both. Any other count leaves the
        // flags as they were.
        int bullets = NBTUtils.getBullets(Utils.handStack());
        switch (bullets) {
            case 0:
                this.firstShell = false;
                this.secondShell = false;
                break;
            case 1:
                this.firstShell = false;
                this.secondShell = true;
                break;
            case 2:
                this.firstShell = true;
                this.secondShell = true;
                break;
            default:
                break;
        }
        // The flags are set before the superclass start logic runs.
        super.onAnimationStart(anim);
    }

    /**
     * Make all the sound and other things that needs to happen at specific times in
     * the animation, like bullets coming out or going inside the gun, play at the
     * correct time.
     */
    @Override
    public void onAnimationTick(Animation animation, float prevTick, float tick) {
        // Each event fires only on a call where tick equals its float value exactly; prevTick is
        // not read.
        if (animation == LOOK) {
            if (tick == 8.0f) {
                // Open sound at tick 8, just before the barrel's tick-10 keyframe.
                Utils.playSoundOnServer(SoundRegistries.OLYMPIA72OPEN.get());
            } else if (tick == 62.0f) {
                // Close sound at tick 62, between the barrel's held keyframe at 60 and its closed
                // one at 70.
                Utils.playSoundOnServer(SoundRegistries.OLYMPIA72CLOSE.get());
            }
        } else if (animation == HIT) {
            if (tick == 20.0f) {
                // Swing sound at tick 20, as all moves toward its tick-22 keyframe.
                Utils.playSoundOnServer(SoundRegistries.SWING.get());
            } else if (tick == 25.0f) {
                // The melee hit, with 5.0, comes at tick 25, five ticks after the swing sound.
                MeleeHelper.hit(client, 5.0);
            }
        } else if (animation == RELOAD1BULLET) {
            if (tick == 8.0f) {
                Utils.playSoundOnServer(SoundRegistries.OLYMPIA72OPEN.get());
            } else if (tick == 65.0f) {
                // The shell becomes visible at tick 65 and is added when one is carried.
                Utils.playSoundOnServer(SoundRegistries.OLYMPIA72INSERTSHELL2.get());
                this.firstShell = true;

                // The shell is looked up in the local player's inventory from
                // Minecraft.getInstance, not in a player passed in.
                int index = InventoryUtils.getIndexForItem(Minecraft.getInstance().player,
                        ItemRegistries.ShotgunBullet.get());
                // One shell is taken from the first matching slot found. If none is found, no
                // shell goes in and the animation is cut short.
                if (index != -1) {
                    // A round is added, then one shell is consumed; the array holds the slot index
                    // and a count of 1.
                    ReloadUnloadUtils.addBullet();
                    InventoryUtils.consumeData(new int[] { index, 1 });
                } else {
                    this.quitAnimation();
                }
            } else if (tick == 92.0f) {
                // Close sound at tick 92, between the barrel keyframes at 90 and 100.
                Utils.playSoundOnServer(SoundRegistries.OLYMPIA72CLOSE.get());
            }
        } else if (animation == RELOAD2BULLETS) {
            if (tick == 8.0f) {
                Utils.playSoundOnServer(SoundRegistries.OLYMPIA72OPEN.get());
            } else if (tick == 30.0f) {
                // Both shells are hidden at tick 30, after bullet and bullet2 were moved at tick
                // 25.
                this.firstShell = false;
                this.secondShell = false;
            } else if (tick == 70.0f) {
                // First insertion at tick 70, the tick at which the bullet part returns to zero.
                Utils.playSoundOnServer(SoundRegistries.OLYMPIA72INSERTSHELL2.get());
                this.firstShell = true;

                // Same lookup and consumption as the single-shell reload. With no shell found,
                // nothing is added or consumed and quitAnimation is called.
                int index = InventoryUtils.getIndexForItem(Minecraft.getInstance().player,
                        ItemRegistries.ShotgunBullet.get());
                if (index != -1) {
                    ReloadUnloadUtils.addBullet();
                    InventoryUtils.consumeData(new int[] { index, 1 });
                } else {
                    this.quitAnimation();
                }
                // firstShell is set both before and after the lookup, so it is true whichever
                // branch ran.
                this.firstShell = true;
            } else if (tick == 108.0f) {
                // The second insertion uses a different insert sound from the first.
                Utils.playSoundOnServer(SoundRegistries.OLYMPIA72INSERTSHELL3.get());
                // Shown at tick 108, one tick before bullet2 reaches its zero keyframe at 109.
                this.secondShell = true;

                int index = InventoryUtils.getIndexForItem(Minecraft.getInstance().player,
                        ItemRegistries.ShotgunBullet.get());
                if (index != -1) {
                    ReloadUnloadUtils.addBullet();
                    InventoryUtils.consumeData(new int[] { index, 1 });
                } else {
                    this.quitAnimation();
                }
                this.secondShell = true;
            } else if (tick == 130.0f) {
                // Close sound at tick 130, as the barrel leaves its held keyframe at 130 for the
                // closed one at 140.
                Utils.playSoundOnServer(SoundRegistries.OLYMPIA72CLOSE.get());
            }
        }
    }

    /**
     * Overriden to return a list of all animations.
     */
    @Override
    public List<Animation> getAnimations() {
        // List.of rejects null elements, so this throws until initAnimations has assigned all four
        // fields. The order is LOOK, HIT and then the two reloads.
        return List.of(this.LOOK, this.HIT, this.RELOAD1BULLET, this.RELOAD2BULLETS);
    }
}
