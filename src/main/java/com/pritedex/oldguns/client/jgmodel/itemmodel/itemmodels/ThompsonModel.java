/*
 * Client-side first-person model for the Thompson item: it registers named parts with rest
 * offsets, builds five keyframe animations over those parts, and draws the arms, gun, magazine and
 * hammer, each under its own pushed pose. reload picks one of two reload animations depending on
 * whether the held stack has an empty mag path. onAnimationTick runs sounds, a melee hit and
 * magazine changes at fixed ticks of those animations. getPose maps aim progress, sprinting and
 * the animator's current animation to a player pose. initAnimations and render look parts up by
 * the string names that initParts registers, so those names must match exactly.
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
import com.pritedex.oldguns.client.model.item.ThompsonModModel;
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
 * Gun model bound to the THOMPSON item, with THOMPSONMAG as the only magazine it checks for, loads
 * and draws.
 */
public class ThompsonModel extends AbstractGunModel {

    /**
     * The five animations stay null until initAnimations assigns them. getAnimations and the
     * identity checks in getPose and onAnimationTick rely on these same instances.
     */
    Animation LOOK, HIT, RELOAD_WITH_MAG, RELOAD_NO_MAG, MAGOUT;

    /**
     * The item passed to super is the one later read as this.item, for example in getPose for aim
     * progress.
     */
    public ThompsonModel(AbstractClientHandler client) {
        super(client, ItemRegistries.THOMPSON.get());
    }

    @Override
    public boolean canReload(Player player) {
        // Reloading is allowed when the player's inventory holds at least one THOMPSONMAG, meaning
        // the index lookup returns anything other than -1. An empty inventory or one with no
        // Thompson magazine gives -1 and so false.
        return InventoryUtils.getIndexForItem(player, ItemRegistries.THOMPSONMAG.get()) != -1;
    }

    @Override
    public void reload(Player player) {
        // An empty mag path on the main-hand stack means no magazine is fitted. That case plays
        // RELOAD_NO_MAG, which runs to tick 100 and loads a magazine at tick 34. Any other path
        // plays RELOAD_WITH_MAG, which runs to tick 85 and swaps the magazine at tick 50.
        if (NBTUtils.getMagPath(player.getMainHandItem()).equals("")) {
            animator.setAnimation(RELOAD_NO_MAG);
        } else {
            animator.setAnimation(RELOAD_WITH_MAG);
        }
        // The animation is only selected by setAnimation. Nothing starts until play is called, so
        // the two calls must stay in this order.
        animator.play();
    }

    @Override
    public Animation getLookAnimAnimation(Player player) {
        // The same LOOK instance is returned for any player, so no per-player state is kept in it.
        return LOOK;
    }

    @Override
    public Animation getKickbackAnimAnimation(Player player) {
        // HIT is used as the kickback animation, so a kickback also fires the melee events tied to
        // HIT ticks in onAnimationTick.
        return HIT;
    }

    @Override
    public Animation getMagOutAnimAnimation(Player player) {
        // MAGOUT is the animation that empties the gun: it restores the magazine at tick 14 and
        // clears the mag at tick 30.
        return MAGOUT;
    }

    @Override
    public void cooldownFinished(Player player) {

    }

    @Override
    public JgPlayerPoseHandler getPlayerPoseHandler() {
        // The same shared two-handed handler is returned regardless of gun state.
        return PlayerPoseHandlers.TWO_HANDED;
    }

    @Override
    public JgPlayerPose getPose(Player player) {
        // The checks run in priority order, and the first match wins. With aim progress 0.6 while
        // sprinting and reloading, the result is AIMING. At exactly 0.5 the test fails, so a
        // sprinting player gets RUNNING. Sprinting also outranks reloading.
        if (client.getAimHandler().getProgress(this.item) > 0.5) {
            return PlayerPoses.AIMING;
        } else if (player.isSprinting()) {
            return PlayerPoses.RUNNING;
        } else if (animator.getAnimation() == RELOAD_WITH_MAG || animator.getAnimation() == RELOAD_NO_MAG) {
            return PlayerPoses.RELOADING;
        } else {
            return PlayerPoses.HOLDINGGUN;
        }

    }

    @Override
    public void initParts() {
        // Each part is a name followed by six floats, matching the three-plus-three layout that
        // the translate and rotate keyframes use. Parts with all-zero values have no rest offset
        // of their own here and are moved only by animation keyframes (for example mag, hammer,
        // rightarmgun and leftarmmag). Renaming a part means changing every getPart,
        // traslateRotate and lerpToTransform string that uses it.
        this.addPart(new JgModelPart("aim", -0.2942006f, 0.49199992f, 0.25600058f, -0.11170116f, -0.03490658f, 0f));
        this.addPart(new JgModelPart("all", -0.43999985f, 0.16f, 0.26000002f, 0.0f, 0.0f, 0.0f));
        this.addPart(new JgModelPart("gun", 0.7179999f, -0.836f, -1.0380193f, 0.132645f, 0.034906585f, 0.0f));
        this.addPart(new JgModelPart("gunwithhammer", 0.00000f, 0.00000f, 0.00000f, 0f, 0f, 0f));
        this.addPart(new JgModelPart("hammer", 0.00000f, 0.00000f, 0.00000f, 0f, 0f, 0f));
        // hammerrecoil is blended by the same fire-cooldown progress as recoil in render, but only
        // on the hammer's own pushed pose.
        this.addPart(new JgModelPart("hammerrecoil", 0.0023999996f, -0.0087999925f, 0.082799844f, 0.0f, 0.0f, 0.0f));
        this.addPart(new JgModelPart("leftarm", -0.100000076f, -0.17999999f, -0.6999996f, 0.0f, -1.2217312f, 0.0f));
        this.addPart(new JgModelPart("leftarmgun", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        this.addPart(new JgModelPart("leftarmmag", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        this.addPart(new JgModelPart("mag", 0.00000f, 0.00000f, 0.00000f, 0.0f, 0.0f, 0.0f));
        // muzzle holds an offset far down the barrel. No string in this file reads it, so renaming
        // it here may break unshown code that looks it up by name.
        this.addPart(new JgModelPart("muzzle", 0.65999967f, -0.45999986f, -2.1799984f, 0.0f, 0.0f, 0.0f));
        // recoil is blended by shootProgress and also applied at full strength when
        // shouldRenderDefault is true.
        this.addPart(new JgModelPart("recoil", 0.00000f, 0.00000f, 0.04000f, 0.0f, 0.0f, 0.0f));
        this.addPart(new JgModelPart("recoilaccumulation", 0.00000f, 0.00000f, 0.13999999f, 0.0f, 0.0f, 0.0f));
        // rightarm is the only right-arm part with a non-zero rest pose. HIT keyframes it
        // directly, while the reloads move rightarmgun and rightarmgunpump on top of it.
        this.addPart(new JgModelPart("rightarm", 0.040000014f, -0.23999998f, -0.1399999f, -0.52359873f, 0.17453296f, 0.6981318f));
        this.addPart(new JgModelPart("rightarmgun", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        this.addPart(new JgModelPart("rightarmgunpump", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        // aim and sprint are not applied directly: render blends them by the aim and sprint
        // handlers' progress values, so these offsets are what full progress reaches.
        this.addPart(new JgModelPart("sprint", 0.99999934f, 0.28f, 0.0f, -0.24434608f, 0.9075716f, 0f));
    }

    /**
     * Each animation is built by chaining translate or rotate keyframes with the arguments (part,
     * tick, easing name, x, y, z), then calling end. Every animated part is keyed to zero at tick
     * 0 and again at the last tick (LOOK 130, HIT 70, RELOAD_WITH_MAG 85, RELOAD_NO_MAG 100,
     * MAGOUT 40), so the model starts and ends at rest. Repeated identical keys, such as LOOK's at
     * ticks 10 and 40, hold a pose still in between. Easings are named by string, and the tick
     * numbers in onAnimationTick are timed against these keys.
     */
    @Override
    public void initAnimations() {

      //========LOOK=======
      LOOK = new Animation("Look")
          .translate(this.getPart("rightarmgun"), 0, "easeInOutSine"   , 0.00f, 0.00f, 0.00f)
          .rotate(this.getPart("rightarmgun"), 0, "easeInOutSine"      , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("leftarm"), 0, "easeInOutSine"   , 0.00f, 0.00f, 0.00f)
          .rotate(this.getPart("leftarm"), 0, "easeInOutSine"      , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("rightarmgun"), 10, "easeInOutSine"  , 0.20000002f, -0.5399998f, 0.4799998f)
          .rotate(this.getPart("rightarmgun"), 10, "easeInOutSine"     , 0.593412f, 1.1175871e-08f, 0.0f)

          .translate(this.getPart("leftarm"), 10, "easeInOutSine"  , -0.22000003f, 0.29999998f, 0.7399996f)
          .rotate(this.getPart("leftarm"), 10, "easeInOutSine"     , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("rightarmgun"), 40, "easeInOutSine"  , 0.20000002f, -0.5399998f, 0.4799998f)
          .rotate(this.getPart("rightarmgun"), 40, "easeInOutSine"     , 0.593412f, 1.1175871e-08f, 0.0f)

          .translate(this.getPart("leftarm"), 40, "easeInOutSine"  , -0.22000003f, 0.29999998f, 0.7399996f)
          .rotate(this.getPart("leftarm"), 40, "easeInOutSine"     , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("rightarmgun"), 50, "easeInOutSine"  , 0.9199994f, -0.28000003f, 0.65999967f)
          .rotate(this.getPart("rightarmgun"), 50, "easeInOutSine"     , 0.593412f, 1.1175871e-08f, -0.872665f)

          .translate(this.getPart("leftarm"), 50, "easeInOutSine"  , -0.3999999f, 0.2f, 0.8599995f)
          .rotate(this.getPart("leftarm"), 50, "easeInOutSine"     , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("rightarmgun"), 80, "easeInOutSine"  , 0.9199994f, -0.28000003f, 0.65999967f)
          .rotate(this.getPart("rightarmgun"), 80, "easeInOutSine"     , 0.593412f, 1.1175871e-08f, -0.872665f)

          .translate(this.getPart("leftarm"), 80, "easeInOutSine"  , -0.3999999f, 0.2f, 0.8599995f)
          .rotate(this.getPart("leftarm"), 80, "easeInOutSine"     , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("rightarmgun"), 90, "easeInOutSine"  , -0.37999994f, -0.99999934f, 0.18000002f)
          .rotate(this.getPart("rightarmgun"), 90, "easeInOutSine"     , 0.593412f, 0.06981317f, 0.6283186f)

          .translate(this.getPart("leftarm"), 90, "easeInOutSine"  , -0.3799999f, 0.29999998f, 0.7399996f)
          .rotate(this.getPart("leftarm"), 90, "easeInOutSine"     , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("rightarmgun"), 120, "easeInOutSine"  , -0.37999994f, -0.99999934f, 0.18000002f)
          .rotate(this.getPart("rightarmgun"), 120, "easeInOutSine"     , 0.593412f, 0.06981317f, 0.6283186f)

          .translate(this.getPart("leftarm"), 120, "easeInOutSine"  , -0.3799999f, 0.29999998f, 0.7399996f)
          .rotate(this.getPart("leftarm"), 120, "easeInOutSine"     , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("rightarmgun"), 130, "easeInOutSine"  , 0.00f, 0.00f, 0.00f)
          .rotate(this.getPart("rightarmgun"), 130, "easeInOutSine"     , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("leftarm"), 130, "easeInOutSine"  , 0.00f, 0.00f, 0.00f)
          .rotate(this.getPart("leftarm"), 130, "easeInOutSine"     , 0.0f, 0.0f, 0.0f)

          .end();

      //========HIT=======
      HIT = new Animation("Hit")
          .translate(this.getPart("all"), 0, "easeInOutSine"   , 0.0f, 0.0f, 0.0f)
          .rotate(this.getPart("all"), 0, "easeInOutSine"      , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("leftarm"), 0, "easeInOutSine"   , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("gun"), 0, "easeInOutSine"   , 0.0f, 0.0f, 0.0f)
          .rotate(this.getPart("gun"), 0, "easeInOutSine"      , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("rightarm"), 0, "easeInOutSine"   , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("leftarm"), 5, "easeInOutSine"   , -0.4599998f, 0.09999999f, 0.15199995f)

          .translate(this.getPart("rightarm"), 5, "easeInOutSine"   , -0.3039999f, 0.011999999f, -0.152f)

          .translate(this.getPart("leftarm"), 10, "easeInOutSine"   , -0.7849995f, 0.085f, 0.28399986f)

          .translate(this.getPart("rightarm"), 10, "easeInOutSine"   , -0.59299964f, -0.0010000002f, -0.179f)

          .translate(this.getPart("leftarm"), 15, "easeInOutSine"   , -0.96333265f, 0.04333333f, 0.509333f)

          .translate(this.getPart("rightarm"), 15, "easeInOutSine"   , -0.7086662f, -0.014f, -0.166f)

          .translate(this.getPart("leftarm"), 17, "easeInOutSine"   , -0.95866597f, -0.089333326f, 0.55946636f)

          .translate(this.getPart("leftarm"), 20, "easeInOutSine"   , -0.951666f, 0.011666665f, 0.6346663f)

          .translate(this.getPart("rightarm"), 20, "easeInOutSine"   , -0.7643329f, -0.026999999f, -0.07299997f)

          .translate(this.getPart("leftarm"), 25, "easeInOutSine"   , -0.79999954f, 0.0f, 0.65999967f)

          .translate(this.getPart("gun"), 25, "easeInOutSine"   , -0.8199995f, 0.059999995f, -0.5999997f)
          .rotate(this.getPart("gun"), 25, "easeInOutSine"      , 0.0f, 3.0368686f, 0.0f)

          .translate(this.getPart("rightarm"), 25, "easeInOutSine"   , -0.8199995f, -0.04f, -0.26000002f)

          .translate(this.getPart("all"), 35, "easeInOutSine"   , -0.16f, 0.0f, 0.6199997f)
          .rotate(this.getPart("all"), 35, "easeInOutSine"      , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("all"), 40, "easeInOutBack"   , 0.4799998f, -0.04f, 0.33999997f)
          .rotate(this.getPart("all"), 40, "easeInOutBack"      , 0.31415927f, 0.0f, 0.0f)

          .translate(this.getPart("all"), 45, "easeInOutSine"   , 0.4799998f, -0.04f, 0.33999997f)
          .rotate(this.getPart("all"), 45, "easeInOutSine"      , 0.31415927f, 0.0f, 0.0f)

          .translate(this.getPart("leftarm"), 45, "easeInOutSine"   , -0.79999954f, 0.0f, 0.65999967f)

          .translate(this.getPart("gun"), 45, "easeInOutSine"   , -0.8199995f, 0.059999995f, -0.5999997f)
          .rotate(this.getPart("gun"), 45, "easeInOutSine"      , 0.0f, 3.0368686f, 0.0f)

          .translate(this.getPart("rightarm"), 45, "easeInOutSine"   , -0.8199995f, -0.04f, -0.26000002f)

          .translate(this.getPart("leftarm"), 50, "easeInOutSine"   , -0.8799994f, -0.11999998f, 0.72799957f)

          .translate(this.getPart("rightarm"), 50, "easeInOutSine"   , -0.7559995f, -0.031999998f, -0.06799999f)

          .translate(this.getPart("leftarm"), 55, "easeInOutSine"   , -1.0799992f, -0.010000015f, 0.59099966f)

          .translate(this.getPart("rightarm"), 55, "easeInOutSine"   , -0.7669994f, -0.023999995f, -0.031000001f)

          .translate(this.getPart("leftarm"), 60, "easeInOutSine"   , -0.7733327f, 0.06666666f, 0.23399988f)

          .translate(this.getPart("rightarm"), 60, "easeInOutSine"   , -0.54466623f, -0.015999999f, -0.13399997f)

          .translate(this.getPart("leftarm"), 65, "easeInOutSine"   , -0.29666644f, 0.04333333f, 0.05699992f)

          .translate(this.getPart("rightarm"), 65, "easeInOutSine"   , -0.09509261f, 0.0011715731f, -0.11924767f)

          .translate(this.getPart("leftarm"), 67, "easeInOutSine"   , -0.114170685f, 0.028362032f, 0.037306935f)

          .translate(this.getPart("all"), 70, "easeInOutSine"   , 0.0f, 0.0f, 0.0f)
          .rotate(this.getPart("all"), 70, "easeInOutSine"      , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("leftarm"), 70, "easeInOutSine"   , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("gun"), 70, "easeInOutSine"   , 0.0f, 0.0f, 0.0f)
          .rotate(this.getPart("gun"), 70, "easeInOutSine"      , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("rightarm"), 70, "easeInOutSine"   , 0.0f, 0.0f, 0.0f)

          .end();

      //========RELOAD_WITH_MAG=======
      RELOAD_WITH_MAG = new Animation("Reload with mag")
          .translate(this.getPart("leftarm"), 0, "easeInOutSine"   , 0.0f, 0.0f, 0.0f)
          .rotate(this.getPart("leftarm"), 0, "easeInOutSine"      , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("rightarmgunpump"), 0, "easeInOutSine"   , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("rightarmgun"), 0, "easeInOutSine"   , 0.0f, 0.0f, 0.0f)
          .rotate(this.getPart("rightarmgun"), 0, "easeInOutSine"      , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("mag"), 0, "easeInOutSine"   , 0.0f, 0.0f, 0.0f)
          .rotate(this.getPart("mag"), 0, "easeInOutSine"      , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("rightarmgun"), 10, "easeOutBack"  , 0.0f, -0.22000003f, 0.0f)
          .rotate(this.getPart("rightarmgun"), 10, "easeOutBack"     , 0.0f, 0.0f, 0.48869208f)

          .translate(this.getPart("mag"), 10, "easeInOutSine"  , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("leftarm"), 20, "easeInOutSine"  , 0.0f, 0.0f, 0.0f)
          .rotate(this.getPart("leftarm"), 20, "easeInOutSine"     , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("rightarmgun"), 20, "easeOutBack"  , 0.0f, -0.22000003f, 0.0f)
          .rotate(this.getPart("rightarmgun"), 20, "easeOutBack"     , 0.0f, 0.0f, 0.48869208f)

          .translate(this.getPart("mag"), 20, "easeOutCirc"  , 0.04f, -0.9399994f, 0.0f)

          .translate(this.getPart("leftarm"), 30, "easeInOutSine"  , 0.0f, 0.0f, 0.0f)
          .rotate(this.getPart("leftarm"), 30, "easeInOutSine"     , -0.69813186f, 0.2792527f, 0.0f)

          .translate(this.getPart("rightarmgun"), 30, "easeInOutSine"  , 0.29999998f, 0.24000001f, 0.24000004f)
          .rotate(this.getPart("rightarmgun"), 30, "easeInOutSine"     , 0.0f, 0.0f, -0.20943955f)

          .translate(this.getPart("leftarm"), 40, "easeInOutSine"  , 0.0f, 0.0f, 0.0f)
          .rotate(this.getPart("leftarm"), 40, "easeInOutSine"     , -0.69813186f, 0.2792527f, 0.0f)

          .translate(this.getPart("mag"), 40, "easeInOutSine"  , 0.04f, -0.9399994f, 0.0f)
          .rotate(this.getPart("mag"), 40, "easeInOutSine"     , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("mag"), 48, "easeInOutSine"  , -0.06799998f, -0.2679999f, -0.016000012f)

          .translate(this.getPart("leftarm"), 50, "easeInOutSine"  , 0.09999997f, -0.11999997f, 0.43999985f)
          .rotate(this.getPart("leftarm"), 50, "easeInOutSine"     , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("mag"), 50, "easeInOutSine"  , -0.019999985f, -0.1f, -0.020000014f)
          .rotate(this.getPart("mag"), 50, "easeInOutSine"     , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("leftarm"), 60, "easeInOutSine"  , 0.09999997f, -0.11999997f, 0.43999985f)
          .rotate(this.getPart("leftarm"), 60, "easeInOutSine"     , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("mag"), 60, "easeInOutSine"  , -0.019999985f, -0.1f, -0.020000014f)
          .rotate(this.getPart("mag"), 60, "easeInOutSine"     , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("leftarm"), 70, "easeOutBack"  , 0.15999998f, -0.019999985f, 0.43999985f)
          .rotate(this.getPart("leftarm"), 70, "easeOutBack"     , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("rightarmgunpump"), 70, "easeOutBack"  , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("mag"), 70, "easeOutBack"  , 0.0f, 0.0f, 0.0f)
          .rotate(this.getPart("mag"), 70, "easeOutBack"     , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("rightarmgunpump"), 72, "easeInOutSine"  , 0.0f, 0.02f, 0.0f)

          .translate(this.getPart("leftarm"), 75, "easeInOutSine"  , 0.15999998f, -0.019999985f, 0.43999985f)
          .rotate(this.getPart("leftarm"), 75, "easeInOutSine"     , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("rightarmgunpump"), 75, "easeInOutSine"  , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("rightarmgun"), 75, "easeInOutSine"  , 0.29999998f, 0.24000001f, 0.24000004f)
          .rotate(this.getPart("rightarmgun"), 75, "easeInOutSine"     , 0.0f, 0.0f, -0.20943955f)

          .translate(this.getPart("mag"), 75, "easeInOutSine"  , 0.0f, 0.0f, 0.0f)
          .rotate(this.getPart("mag"), 75, "easeInOutSine"     , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("leftarm"), 85, "easeInOutSine"  , 0.0f, 0.0f, 0.0f)
          .rotate(this.getPart("leftarm"), 85, "easeInOutSine"     , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("rightarmgunpump"), 85, "easeInOutSine"  , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("rightarmgun"), 85, "easeInOutSine"  , 0.0f, 0.0f, 0.0f)
          .rotate(this.getPart("rightarmgun"), 85, "easeInOutSine"     , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("mag"), 85, "easeInOutSine"  , 0.0f, 0.0f, 0.0f)
          .rotate(this.getPart("mag"), 85, "easeInOutSine"     , 0.0f, 0.0f, 0.0f)

          .end();

      //========RELOAD_NO_MAG=======
      RELOAD_NO_MAG = new Animation("Reload no mag")
          .translate(this.getPart("mag"), 0, "easeInOutSine"   , 0.0f, 0.0f, 0.0f)
          .rotate(this.getPart("mag"), 0, "easeInOutSine"      , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("rightarmgunpump"), 0, "easeInOutSine"   , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("rightarmgun"), 0, "easeInOutSine"   , 0.0f, 0.0f, 0.0f)
          .rotate(this.getPart("rightarmgun"), 0, "easeInOutSine"      , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("leftarm"), 0, "easeInOutSine"   , 0.0f, 0.0f, 0.0f)
          .rotate(this.getPart("leftarm"), 0, "easeInOutSine"      , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("rightarmgun"), 10, "easeInOutSine"  , 0.29999998f, 0.24000001f, 0.24000004f)
          .rotate(this.getPart("rightarmgun"), 10, "easeInOutSine"     , 0.0f, 0.0f, -0.20943955f)

          .translate(this.getPart("leftarm"), 10, "easeInOutSine"  , 0.0f, 0.0f, 0.0f)
          .rotate(this.getPart("leftarm"), 10, "easeInOutSine"     , -0.69813186f, 0.2792527f, 0.0f)

          .translate(this.getPart("mag"), 20, "easeInOutSine"  , 0.04f, -0.9399994f, 0.0f)
          .rotate(this.getPart("mag"), 20, "easeInOutSine"     , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("leftarm"), 20, "easeInOutSine"  , 0.0f, 0.0f, 0.0f)
          .rotate(this.getPart("leftarm"), 20, "easeInOutSine"     , -0.69813186f, 0.2792527f, 0.0f)

          .translate(this.getPart("mag"), 28, "easeInOutSine"  , -0.06799998f, -0.2679999f, -0.016000012f)

          .translate(this.getPart("mag"), 30, "easeInOutSine"  , -0.019999985f, -0.1f, -0.020000014f)
          .rotate(this.getPart("mag"), 30, "easeInOutSine"     , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("leftarm"), 30, "easeInOutSine"  , 0.09999997f, -0.11999997f, 0.43999985f)
          .rotate(this.getPart("leftarm"), 30, "easeInOutSine"     , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("mag"), 40, "easeInOutSine"  , -0.019999985f, -0.1f, -0.020000014f)
          .rotate(this.getPart("mag"), 40, "easeInOutSine"     , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("leftarm"), 40, "easeInOutSine"  , 0.09999997f, -0.11999997f, 0.43999985f)
          .rotate(this.getPart("leftarm"), 40, "easeInOutSine"     , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("mag"), 50, "easeOutBack"  , 0.0f, 0.0f, 0.0f)
          .rotate(this.getPart("mag"), 50, "easeOutBack"     , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("rightarmgunpump"), 50, "easeOutBack"  , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("leftarm"), 50, "easeOutBack"  , 0.15999998f, -0.019999985f, 0.43999985f)
          .rotate(this.getPart("leftarm"), 50, "easeOutBack"     , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("rightarmgunpump"), 52, "easeInOutSine"  , 0.0f, 0.02f, 0.0f)

          .translate(this.getPart("mag"), 55, "easeInOutSine"  , 0.0f, 0.0f, 0.0f)
          .rotate(this.getPart("mag"), 55, "easeInOutSine"     , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("rightarmgunpump"), 55, "easeInOutSine"  , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("rightarmgun"), 55, "easeInOutSine"  , 0.29999998f, 0.24000001f, 0.24000004f)
          .rotate(this.getPart("rightarmgun"), 55, "easeInOutSine"     , 0.0f, 0.0f, -0.20943955f)

          .translate(this.getPart("leftarm"), 55, "easeInOutSine"  , 0.15999998f, -0.019999985f, 0.43999985f)
          .rotate(this.getPart("leftarm"), 55, "easeInOutSine"     , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("rightarmgun"), 65, "empty"  , -0.16000001f, -0.43999988f, 0.26000002f)
          .rotate(this.getPart("rightarmgun"), 65, "empty"     , 0.0f, 0.0f, 0.6632252f)

          .translate(this.getPart("leftarm"), 65, "empty"  , -0.1f, 0.28000003f, 0.6199997f)
          .rotate(this.getPart("leftarm"), 65, "empty"     , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("rightarmgunpump"), 75, "empty"  , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("leftarm"), 75, "easeOutBack"  , -0.1f, 0.28000003f, 0.7599996f)
          .rotate(this.getPart("leftarm"), 75, "easeOutBack"     , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("rightarmgunpump"), 78, "empty"  , 0.0f, 0.0f, 0.02f)

          .translate(this.getPart("rightarmgunpump"), 80, "empty"  , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("leftarm"), 80, "empty"  , -0.1f, 0.28000003f, 0.7599996f)
          .rotate(this.getPart("leftarm"), 80, "empty"     , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("rightarmgun"), 90, "empty"  , -0.16000001f, -0.43999988f, 0.26000002f)
          .rotate(this.getPart("rightarmgun"), 90, "empty"     , 0.0f, 0.0f, 0.6632252f)

          .translate(this.getPart("leftarm"), 90, "empty"  , -0.20000003f, 0.37999994f, 0.9199994f)
          .rotate(this.getPart("leftarm"), 90, "empty"     , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("mag"), 100, "easeInOutSine"  , 0.0f, 0.0f, 0.0f)
          .rotate(this.getPart("mag"), 100, "easeInOutSine"     , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("rightarmgunpump"), 100, "easeInOutSine"  , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("rightarmgun"), 100, "easeInOutSine"  , 0.0f, 0.0f, 0.0f)
          .rotate(this.getPart("rightarmgun"), 100, "easeInOutSine"     , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("leftarm"), 100, "easeInOutSine"  , 0.0f, 0.0f, 0.0f)
          .rotate(this.getPart("leftarm"), 100, "easeInOutSine"     , 0.0f, 0.0f, 0.0f)

          .end();

      //========MAGOUT=======
      MAGOUT = new Animation("Mag out")
          .translate(this.getPart("leftarmmag"), 0, "easeInOutSine"   , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("leftarm"), 0, "easeInOutSine"   , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("rightarmgun"), 0, "easeInOutSine"   , 0.0f, 0.0f, 0.0f)
          .rotate(this.getPart("rightarmgun"), 0, "easeInOutSine"      , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("hammer"), 0, "easeInOutSine"   , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("leftarm"), 10, "easeInOutSine"   , -0.0018665195f, 0.0f, 0.0f)

          .translate(this.getPart("rightarmgun"), 10, "easeInOutSine"  , 0.7199996f, 0.28f, -0.10133322f)
          .rotate(this.getPart("rightarmgun"), 10, "easeInOutSine"     , 0.0f, 0.0f, -0.5235987f)

          .translate(this.getPart("leftarmmag"), 20, "easeInOutSine"  , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("leftarm"), 20, "easeInOutSine"  , 0.23813352f, -0.16f, 0.0f)

          .translate(this.getPart("rightarmgun"), 20, "easeInOutSine"  , 0.7199996f, 0.28f, -0.10133322f)
          .rotate(this.getPart("rightarmgun"), 20, "easeInOutSine"     , 0.0f, 0.0f, -0.5235987f)

          .translate(this.getPart("rightarmgun"), 24, "easeInOutSine"  , 0.69999963f, 0.26000002f, -0.10133322f)
          .rotate(this.getPart("rightarmgun"), 24, "easeInOutSine"     , 0.0f, 0.0f, -0.5235987f)

          .translate(this.getPart("rightarmgun"), 28, "easeInOutSine"  , 0.7199996f, 0.28f, -0.10133322f)
          .rotate(this.getPart("rightarmgun"), 28, "easeInOutSine"     , 0.0f, 0.0f, -0.5235987f)

          .translate(this.getPart("leftarmmag"), 30, "easeInOutSine"  , -0.6199997f, -0.6399997f, 0.0f)

          .translate(this.getPart("leftarm"), 30, "easeInOutSine"  , 0.23813352f, -0.16f, 0.0f)

          .translate(this.getPart("rightarmgun"), 30, "easeInOutSine"  , 0.7199996f, 0.28f, -0.10133322f)
          .rotate(this.getPart("rightarmgun"), 30, "easeInOutSine"     , 0.0f, 0.0f, -0.5235987f)

          .translate(this.getPart("hammer"), 30, "easeInOutSine"  , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("leftarmmag"), 40, "easeInOutSine"  , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("leftarm"), 40, "easeInOutSine"  , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("rightarmgun"), 40, "easeInOutSine"  , 0.0f, 0.0f, 0.0f)
          .rotate(this.getPart("rightarmgun"), 40, "easeInOutSine"     , 0.0f, 0.0f, 0.0f)

          .translate(this.getPart("hammer"), 40, "easeInOutSine"  , 0.0f, 0.0f, 0.0f)

          .end();

    }

    /**
     * Everything under the outer push first receives the shared transforms: recoil accumulation,
     * recoil, breath, all, aim and sprint. After that, the right arm, left arm, gun, magazine and
     * hammer are each drawn inside their own push and pop, so one piece's part transforms never
     * leak into the next. The muzzle flash is drawn last, after the hammer pose is popped but
     * still under the shared transforms.
     */
    @Override
    public void render(LocalPlayer player, ItemStack stack, MultiBufferSource buffer, MultiBufferSource.BufferSource impl, PoseStack matrix, int light) {
        // Matched by the final popPose, so the caller's PoseStack is left as it was handed in.
        matrix.pushPose();

        // Easings
        Easing easing = EasingHandler.INSTANCE.getEasing("easeOutBack");

        // Recoil accumulation
        shootAndRecoilTransformation(matrix, easing);

        // Recoil
        float shootProgress = client.getClient().getCooldownHandler().getCooldownPercent(this.item, 0f);
        // shootProgress is read once from the cooldown percent with a partial tick of 0 and reused
        // for hammerrecoil below, so the gun and hammer recoil stay in step on the same frame.
        lerpToTransform("recoil", matrix, shootProgress);

        // Breath
        breath(matrix, 0.01f);

        // Whole Gun
        traslateRotate("all", matrix);
        // When shouldRenderDefault is true, the recoil part is applied at full strength on top of
        // the cooldown-scaled blend just above. When it is false, only the blend applies.
        if (client.getClient().shouldRenderDefault()) {
            // The same pattern is repeated for hammerrecoil inside the hammer pose.
            traslateRotate("recoil", matrix);
        }
        // Aim progress here is keyed by the rendered stack's item, whereas getPose uses this.item.
        // The two agree while the held stack is a Thompson.
        lerpToTransform("aim", matrix, client.getAimHandler().getProgress(stack.getItem()));
        // Sprint is blended after aim, so its offset is applied in the frame already moved by the
        // aim blend.
        lerpToTransform("sprint", matrix, client.getClient().getSprintHandler().getProgress(stack.getItem()));

        // Right arm
        matrix.pushPose();
        // The animated parts come first and the rest pose last. The arm therefore follows whatever
        // the reload and look animations do to rightarmgun and rightarmgunpump, which the gun,
        // magazine and hammer chains also apply.
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("rightarm", matrix);
        // Drawn with the current pose only. The two zero arguments are passed through unchanged
        // for each arm.
        RenderHelper.renderPlayerArm(matrix, buffer, light, 0f, 0f, HumanoidArm.RIGHT, client.getClient().playerRenderer);
        // Popping here returns to the shared transform, so the left arm does not inherit the right
        // arm's chain.
        matrix.popPose();

        // Left arm
        matrix.pushPose();
        // leftarmmag sits in this chain, so MAGOUT's leftarmmag keys move the left hand together
        // with the magazine that is drawn through the same part.
        traslateRotate("leftarmgun", matrix);
        traslateRotate("leftarmmag", matrix);
        // leftarm is keyed directly by every animation, and here it is applied after the shared
        // gun parts.
        traslateRotate("leftarm", matrix);
        RenderHelper.renderPlayerArm(matrix, buffer, light, 0f, 0f, HumanoidArm.LEFT, client.getClient().playerRenderer);
        matrix.popPose();


        // Gun
        matrix.pushPose();
        // The gun shares leftarmgun, rightarmgun and rightarmgunpump with the arm chains, so hand
        // and gun motion in animations stay together. The gun part's own rest offset comes last.
        traslateRotate("leftarmgun", matrix);
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("gun", matrix);
        // The held stack itself is rendered as the gun body. The hammer is drawn separately below.
        RenderHelper.renderItem(matrix, stack, buffer, light);
        matrix.popPose();

        // Mag
        if (!NBTUtils.getMagPath(stack).equals("")) {
            // The magazine is drawn only when the stack's mag path is non-empty. Its chain puts
            // leftarmmag first and then repeats the full gun chain, so the mag rides with the gun
            // and the left hand. The mag part's keys, such as the drop during reloads, are applied
            // last.
            matrix.pushPose();
            traslateRotate("leftarmmag", matrix);
            traslateRotate("leftarmgun", matrix);
            traslateRotate("rightarmgun", matrix);
            traslateRotate("rightarmgunpump", matrix);
            traslateRotate("gun", matrix);
            traslateRotate("mag", matrix);
            // A fresh THOMPSONMAG stack is built each frame for drawing, so the mag model does not
            // depend on which non-empty path is stored.
            RenderHelper.renderMag(matrix, new ItemStack(ItemRegistries.THOMPSONMAG.get()), buffer, light);
            matrix.popPose();
        }

        // The hammer gets its own pose so that hammerrecoil never moves the gun body or the
        // magazine drawn above.
        matrix.pushPose();
        easing = EasingHandler.INSTANCE.getEasing("easeOutExpo");

        // Hammer recoil
        lerpToTransform("hammerrecoil", matrix, shootProgress);
        // Mirrors the recoil branch: with shouldRenderDefault true, hammerrecoil is applied at
        // full strength on top of its cooldown blend.
        if (client.getClient().shouldRenderDefault()) {
            traslateRotate("hammerrecoil", matrix);
        }

        // Hammer
        traslateRotate("leftarmgun", matrix);
        // The hammer repeats the gun chain, then adds gunwithhammer and hammer, so it stays
        // attached to the gun while able to move on its own. It is drawn from the thompson_hammer
        // special model path.
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("gun", matrix);
        traslateRotate("gunwithhammer", matrix);
        traslateRotate("hammer", matrix);
        /// Hammer - Special render
        RenderHelper.renderSpecial(matrix, stack, buffer, light, "oldguns:item/special/thompson_hammer");

        // Popped before the muzzle flash, so hammer and hammerrecoil transforms do not shift the
        // flash.
        matrix.popPose();

        // MUZZLE FLASH
        muzzleFlash(matrix, impl);

        // Closes the outer push and undoes the shared recoil, breath, aim and sprint transforms.
        matrix.popPose();
    }

    /**
     * When any animation ends, the baked model for the current hand stack is updated before the
     * superclass handles the end. Stack changes made by tick events during the animation, such as
     * magazine swaps, are then reflected in the model.
     */
    @Override
    public void onAnimationEnd(Animation anim) {
        BakedModelHandler.INSTANCE.update(Utils.handStack());
        super.onAnimationEnd(anim);
    }

    @Override
    public ToShowModModel getModModel(BakedModel origin) {
        // A new mod model wrapping the given baked model is created on each call.
        return new ThompsonModModel(origin);
    }

    /**
     * Each event fires only when tick equals its value exactly (for example 33f), and each
     * animation is matched by identity. A tick value that never lands on one of these numbers
     * skips that event, and ticks not listed do nothing.
     */
    @Override
    public void onAnimationTick(Animation anim, float prevTick, float tick) {
        // The HIT swing sound plays at 33, just before the all part's eased lunge between keys 35
        // and 40. The hit itself lands at 38, within that lunge.
        if (anim == HIT) {
            if (tick == 33f) {
                Utils.playSoundOnServer(SoundRegistries.SWING.get());
            } else if (tick == 38f) {
                // The melee hit runs through the client handler with a value of 5.
                MeleeHelper.hit(client, 5d);
            }
        } else if (anim == RELOAD_WITH_MAG) {
            // With a magazine already fitted, the mag-out sound plays at tick 2, early in the
            // drop. The mag part reaches its lowest key at 20, is held there until 40, and is back
            // near the gun by key 50, where the swap happens.
            if (tick == 2f) {
                Utils.playSoundOnServer(SoundRegistries.THOMPSONMAGOUT.get());
            } else if (tick == 50f) {
                Utils.playSoundOnServer(SoundRegistries.THOMPSONMAGIN.get());
                // changeMag receives the current hand stack, while reload chose this animation
                // from the player's main-hand item.
                ReloadUnloadUtils.changeMag(ItemRegistries.THOMPSONMAG.get(), Utils.handStack());
            }
        } else if (anim == RELOAD_NO_MAG) {
            // With no magazine fitted, loading happens at tick 34, while the mag part holds near
            // the gun between keys 30 and 40. This is well before the mag is keyed fully home at
            // 50.
            if (tick == 34f) {
                Utils.playSoundOnServer(SoundRegistries.THOMPSONMAGIN.get());
                ReloadUnloadUtils.loadMag(ItemRegistries.THOMPSONMAG.get());
            } else if (tick == 61f) {
                // The cocking sound plays at 61, as rightarmgun moves toward its tick 65 pose and
                // just before rightarmgunpump's small bumps at keys 75 to 80.
                Utils.playSoundOnServer(SoundRegistries.THOMPSONCOCKING.get());
            }
        } else if (anim == MAGOUT) {
            // At tick 14 the mag-out sound plays and the hand stack's magazine is restored. This
            // happens as the left arm moves toward its key 20 pose and before leftarmmag swings
            // out to its farthest key at 30.
            if (tick == 14f) {
                Utils.playSoundOnServer(SoundRegistries.THOMPSONMAGOUT.get());
                ReloadUnloadUtils.restoreMag(Utils.handStack());
            } else if (tick == 30f) {
                // At tick 30, when leftarmmag is at its farthest key, the mag is set to an empty
                // path with 0. That empty path is what reload later reads to choose RELOAD_NO_MAG.
                ReloadUnloadUtils.setMag("", 0);
            }
        }
    }

    @Override
    public List<Animation> getAnimations() {
        // List.of rejects null elements, so calling this before initAnimations has assigned all
        // five fields throws a NullPointerException. The list order is LOOK, HIT, RELOAD_WITH_MAG,
        // RELOAD_NO_MAG, MAGOUT.
        return List.of(LOOK, HIT, RELOAD_WITH_MAG, RELOAD_NO_MAG, MAGOUT);
    }
}
