/*
 * Runs the first-person view of a revolver that holds six rounds. It places the arms, gun body,
 * hammer and cylinder parts, defines a look animation, a melee-hit animation and two reload
 * animations, and reacts to animation ticks. canReload counts the rounds missing up to six and the
 * MediumBullet items carried, then sets the repeat count on the reload animation that reload()
 * will choose by comparing the current bullet count with the stored old-bullet count. During a
 * reload, onAnimationTick calls addBullet and consumes one bullet item per pass, and it quits
 * early if none are left. Every finished animation sends the current count to the server in a
 * SetOldBulletsMessage.
 */
package com.pritedex.oldguns.client.jgmodel.itemmodel.itemmodels;

import com.pritedex.oldguns.client.animation.Animation;
import com.pritedex.oldguns.client.animation.RepetitiveAnimation;
import com.pritedex.oldguns.client.handler.AbstractClientHandler;
import com.pritedex.oldguns.client.handler.handlers.EasingHandler;
import com.pritedex.oldguns.client.jgmodel.ToShowModModel;
import com.pritedex.oldguns.client.jgmodel.itemmodel.AbstractGunModel;
import com.pritedex.oldguns.client.jgmodel.itemmodel.JgModelPart;
import com.pritedex.oldguns.client.model.item.RevolverModModel;
import com.pritedex.oldguns.client.player.model.pose.JgPlayerPose;
import com.pritedex.oldguns.client.player.model.pose.JgPlayerPoseHandler;
import com.pritedex.oldguns.client.player.model.pose.PlayerPoseHandlers;
import com.pritedex.oldguns.client.player.model.pose.PlayerPoses;
import com.pritedex.oldguns.client.render.RenderHelper;
import com.pritedex.oldguns.common.network.Networking;
import com.pritedex.oldguns.common.network.SetOldBulletsMessage;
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
 * getAnimations and getPose compare against the animation fields by reference, so these fields
 * must keep the instances built in initAnimations and must not be rebuilt while one of them is
 * playing.
 */
public class RevolverModel extends AbstractGunModel {

    /**
     * Inspection animation returned by getLookAnimAnimation. The right arm and gun tilt up, hold
     * from tick 10 to 40, swing across and hold from tick 50 to 80, and return to rest at tick 90.
     */
    Animation LOOK;

    /**
     * Melee bash returned by getKickbackAnimAnimation. onAnimationTick plays its swing sound and
     * lands the hit at set ticks.
     */
    Animation HIT;

    /**
     * Reload chosen when the current bullet count is below the stored old-bullet count. Unlike the
     * other reload, it adds a rightarmgun flick between ticks 30 and 40.
     */
    RepetitiveAnimation RELOAD;
    /**
     * Reload chosen when the current bullet count is not below the stored old-bullet count. It
     * also plays a bullets-out sound at tick 30.
     */
    RepetitiveAnimation RELOAD_NO_BULLETS;

    /**
     * The REVOLVER registry item is passed up to the base class and later serves as this.item for
     * the aim, recoil and cooldown handler queries.
     */
    public RevolverModel(AbstractClientHandler client) {
        super(client, ItemRegistries.REVOLVER.get());
    }

    @Override
    public boolean canReload(Player player) {
        // The count is read from the main-hand stack here, while the old-bullet count below and
        // the reload() test read Utils.handStack().
        int bullets = NBTUtils.getBullets(player.getMainHandItem());

        // Six is the capacity. For example, with 2 loaded, toReload is 4, and a full or overfull
        // gun returns false before the inventory is searched.
        int toReload = 6-bullets;
        if(toReload<=0) return false;

        // toReload is passed as the third argument, so the total below can be compared with the
        // number of rounds the gun needs.
        InventoryUtils.InvData data = InventoryUtils.getTotalCountAndIndexForItem(player, ItemRegistries.MediumBullet.get(), toReload);


        // With no MediumBullet counted, no reload starts and no animation gets a cycle count.
        if(data.getTotal()>0) {
            int oldBullets = NBTUtils.getOldBullets(Utils.handStack());

            // Only the animation that reload() plays gets its cycle count set, by the same test:
            // bullets not below the stored old-bullet count select RELOAD_NO_BULLETS.
            if(bullets>=oldBullets) {
                // The count is total minus one because onAnimationTick checks insertion ticks
                // against getCycles()+1 passes. For example, a total of 4 gives 3 cycles and 4
                // insertion passes.
                RELOAD_NO_BULLETS.setCycles(data.getTotal()-1);
            } else {
                RELOAD.setCycles(data.getTotal() - 1);
            }

            // The cycle count is set before returning true, so the animation picked by reload()
            // already knows how many passes to run.
            return true;
        }
        return false;
    }

    @Override
    public void reload(Player player) {
        // These comparison inputs must match the ones canReload used, or reload would play the
        // animation whose cycle count was not set.
        int oldBullets = NBTUtils.getOldBullets(Utils.handStack());
        int bullets = NBTUtils.getBullets(Utils.handStack());

        // Strictly less means RELOAD. For example, bullets 2 and old 6 give RELOAD, while bullets
        // 6 and old 6, or bullets 3 and old 1, give RELOAD_NO_BULLETS.
        if(bullets < oldBullets) {
            // build() runs before the animation is handed to the animator, after canReload has set
            // the cycles.
            RELOAD.build();
            animator.setAnimation(RELOAD);
        } else {
            RELOAD_NO_BULLETS.build();
            animator.setAnimation(RELOAD_NO_BULLETS);
        }
        // Playback starts only after the animation is set. onAnimationTick then handles bullet
        // insertion and onAnimationEnd reports the new count.
        animator.play();
    }

    @Override
    public Animation getLookAnimAnimation(Player player) {
        return LOOK;
    }

    @Override
    public Animation getKickbackAnimAnimation(Player player) {
        return HIT;
    }

    @Override
    public Animation getMagOutAnimAnimation(Player player) {
        // This gun has no mag-out animation, so callers receive null.
        return null;
    }

    /**
     * Nothing is reset or played when the cooldown ends.
     */
    @Override
    public void cooldownFinished(Player player) {

    }

    @Override
    public JgPlayerPoseHandler getPlayerPoseHandler() {
        // The revolver is posed as held in one hand.
        return PlayerPoseHandlers.ONE_HANDED;
    }

    @Override
    public JgPlayerPose getPose(Player player) {
        // The checks run in order, so aiming past half progress beats sprinting and a reload pose.
        // For example, with aim progress 0.6 while sprinting, the result is AIMING.
        if(client.getAimHandler().getProgress(this.item)>0.5) return PlayerPoses.AIMING;
        if(player.isSprinting()) return PlayerPoses.RUNNING;
        // Only the RELOAD instance is matched here. While RELOAD_NO_BULLETS plays, the pose falls
        // through to HOLDINGGUN unless the player is aiming or sprinting.
        if(animator.getAnimation()==RELOAD) return PlayerPoses.RELOADING;
        return PlayerPoses.HOLDINGGUN;
    }

    @Override
    public void initParts() {
        // Each part takes a name, a translation, then a rotation. The all-zero parts act as
        // neutral anchors that the animations move, such as rightarmgun, leftarm and chamber, or
        // that render() chains into a piece's transform.
        addPart(new JgModelPart("aim", -0.18660165F, 0.5040017F, 0.40399772F,
                -0.09424788F, -0.03490658F, 0F));
        // Base offset applied to every piece in render() before the aim and sprint blends.
        addPart(new JgModelPart("all", -0.79999954F, 0.45999983F, 0.79999954F,
                0F, 0F, 0F));
        // Cylinder anchor. Both reload animations shift it by -0.04 on x while rounds go in, and
        // render() draws the revolver_chamber model under it.
        addPart(new JgModelPart("chamber", 0F, 0F, 0F,
                0F, 0F, 0F));
        addPart(new JgModelPart("compensator", 0F, 0F, 0F,
                0F, 0F, 0F));
        // Places the gun body relative to the arm anchors. rotationPoint below uses the same
        // translation.
        addPart(new JgModelPart("gun", 0.92399913F, -1.0219994F, -1.8599986F,
                0.06981317F, 0.034906585F, 0F));
        addPart(new JgModelPart("gunwithhammer", 0F, 0F, 0F,
                0F, 0F, 0F));
        addPart(new JgModelPart("hammer", 0F, 0F, 0F,
                0F, 0F, 0F));
        // Left arm rest pose. The animations translate this same part, and render() applies it
        // last for the left arm.
        addPart(new JgModelPart("leftarm", 0.17999992F, -0.5199998F, -0.9999993F,
                0F, -1.2217312F, 0F));
        addPart(new JgModelPart("leftarmgun", 0F, 0F, 0F,
                0F, 0F, 0F));
        addPart(new JgModelPart("leftarmhammer", 0F, 0F, 0F,
                0F, 0F, 0F));
        // Muzzle position. It has no rotation.
        addPart(new JgModelPart("muzzle", 0.89999944F, -0.79999954F, -2.4599981F,
                0F, 0F, 0F));
        // Target of the recoil blend in render(), reached in proportion to the cooldown progress.
        addPart(new JgModelPart("recoil", 0.13199998F, -0.56199986F, 0.45999983F,
                0.41887897F, -0.03490658F, 0F));
        addPart(new JgModelPart("recoilaccumulation", 0F, 0F, 0.26000002F,
                0F, 0F, 0F));
        addPart(new JgModelPart("rightarm", 0.22000004F, -0.4599998F, -0.8799994F,
                -0.52359873F, 0.17453296F, 0.6981318F));
        addPart(new JgModelPart("rightarmgun", 0F, 0F, 0F,
                0F, 0F, 0F));
        addPart(new JgModelPart("rightarmgunpump", 0F, 0F, 0F,
                0F, 0F, 0F));
        // Uses the same translation as gun, with no rotation.
        addPart(new JgModelPart("rotationPoint", 0.92399913F, -1.0219994F, -1.8599986F,
                0F, 0F, 0F));
        // Target of the sprint blend in render(), driven by the sprint handler progress.
        addPart(new JgModelPart("sprint", 1.2599992F, -1.1199993F, 0.53999984F,
                0.5235987F, 0.28274336F, -0.2094395F));
    }

    /**
     * getPart looks up parts by the names added in initParts, so those parts must already be
     * registered when this runs.
     */
    @Override
    public void initAnimations() {
        // Keyframes give a part, a tick, an easing name and x, y, z values. A part keeps its last
        // keyframe until its next one, which is how the poses hold from 10 to 40 and 50 to 80.
        LOOK = new Animation("Look")
                .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarm"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.26000002F, -0.33999994F, 0.6399997F)
                .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0.2792527F, 0, 0)
                .translate(getPart("leftarm"), 10, "easeInOutSine", -0.28F, 0.11999998F, 0.35999995F)
                .translate(getPart("rightarmgun"), 40, "easeInOutSine", 0.26000002F, -0.33999994F, 0.6399997F)
                .rotate(getPart("rightarmgun"), 40, "easeInOutSine", 0.2792527F, 0, 0)
                .translate(getPart("leftarm"), 40, "easeInOutSine", -0.28F, 0.11999998F, 0.35999995F)
                .translate(getPart("rightarmgun"), 50, "easeInOutSine", -0.32F, -0.3999999F, 0.7199996F)
                .rotate(getPart("rightarmgun"), 50, "easeInOutSine", 0.2792527F, 0.034906603F, 0)
                .translate(getPart("leftarm"), 50, "easeInOutSine", -0.4999998F, 0.35999992F, 0.3F)
                .translate(getPart("rightarmgun"), 80, "easeInOutSine", -0.32F, -0.3999999F, 0.7199996F)
                .rotate(getPart("rightarmgun"), 80, "easeInOutSine", 0.2792527F, 0.034906603F, 0)
                .translate(getPart("leftarm"), 80, "easeInOutSine", -0.4999998F, 0.35999992F, 0.3F)
                .translate(getPart("rightarmgun"), 90, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 90, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarm"), 90, "easeInOutSine", 0, 0, 0)
                .end();

        // At tick 10 the gun is drawn back. At tick 12 an easeInOutBack move thrusts it forward,
        // which matches the tick 12 hit in onAnimationTick. It holds until 20 and returns by 30.
        HIT = new Animation("Hit")
                .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarm"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.13999999F, -1.0199994F, 0.57999974F)
                .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0.7330385F, 0, 0)
                .translate(getPart("leftarm"), 10, "easeInOutSine", -0.29999998F, 0.16F, 0.43999985F)
                .translate(getPart("rightarmgun"), 12, "easeInOutBack", -0.07999999F, -1.2799991F, 0.040000014F)
                .rotate(getPart("rightarmgun"), 12, "easeInOutBack", 0.80285174F, 0, 0)
                .translate(getPart("leftarm"), 12, "easeInOutSine", -0.41999987F, 0.09999997F, 0.55999976F)
                .translate(getPart("rightarmgun"), 20, "easeInOutSine", -0.07999999F, -1.2799991F, 0.040000014F)
                .rotate(getPart("rightarmgun"), 20, "easeInOutSine", 0.80285174F, 0, 0)
                .translate(getPart("leftarm"), 20, "easeInOutSine", -0.41999987F, 0.09999997F, 0.55999976F)
                .translate(getPart("rightarmgun"), 30, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 30, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarm"), 30, "easeInOutSine", 0, 0, 0)
                .end();

        // The keyframes at 60 and 110 carry the extra true flag. Between them, the left arm runs
        // the same loading motion from tick 70 to 105 that RELOAD uses, and insertion and spin
        // sounds are tied to that span in onAnimationTick.
        RELOAD_NO_BULLETS = new RepetitiveAnimation("Reload")
                .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarm"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("chamber"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarmgun"), 10, "easeInOutSine", -0.11999998F, 0.5399998F, -0.07999999F)
                .rotate(getPart("rightarmgun"), 10, "easeInOutSine", -0.31415927F, 0, 0)
                .translate(getPart("leftarm"), 10, "easeInOutSine", -0.28F, 0.11999998F, 0.2F)
                .translate(getPart("chamber"), 10, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarm"), 20, "easeOutSine", -0.33999994F, 0.11999998F, 0.2F)
                .translate(getPart("chamber"), 20, "easeOutSine", -0.04F, 0, 0)
                .translate(getPart("leftarm"), 30, "easeInOutSine", -0.5399998F, -0.41999987F, 0.2F)
                .translate(getPart("rightarmgun"), 50, "easeInOutSine", -0.11999998F, 0.5399998F, -0.07999999F)
                .rotate(getPart("rightarmgun"), 50, "easeInOutSine", -0.31415927F, 0, 0)
                .translate(getPart("leftarm"), 50, "easeInOutSine", -0.5399998F, -0.41999987F, 0.2F)
                .translate(getPart("chamber"), 50, "easeInOutSine", -0.04F, 0, 0)
                .translate(getPart("rightarmgun"), 60, "easeInOutSine", -0.11999998F, 0.5399998F, -0.07999999F, true)
                .rotate(getPart("rightarmgun"), 60, "easeInOutSine", -0.31415927F, 0, 0, true)
                .translate(getPart("leftarm"), 60, "easeInOutSine", -0.3F, 0.12F, 0.29999998F, true)
                .translate(getPart("chamber"), 60, "easeInOutSine", -0.04F, 0, 0, true)
                .translate(getPart("leftarm"), 70, "easeInCirc", -0.3F, 0.12F, 0.26000002F)
                .translate(getPart("leftarm"), 75, "easeInOutSine", -0.3F, 0.12F, 0.26000002F)
                .translate(getPart("leftarm"), 85, "easeInOutSine", -0.3F, 0.12F, 0.22000001F)
                .translate(getPart("leftarm"), 95, "easeInOutSine", -0.32F, 0.18000002F, 0.22000001F)
                .translate(getPart("leftarm"), 105, "easeInOutSine", -0.35999995F, 0.06000001F, 0.22000001F)
                .translate(getPart("rightarmgun"), 110, "easeInOutSine", -0.11999998F, 0.5399998F, -0.07999999F, true)
                .rotate(getPart("rightarmgun"), 110, "easeInOutSine", -0.31415927F, 0, 0, true)
                .translate(getPart("leftarm"), 110, "easeInOutSine", -0.35999995F, 0.06000001F, 0.22000001F, true)
                .translate(getPart("chamber"), 110, "easeInOutSine", -0.04F, 0, 0, true)
                .translate(getPart("leftarm"), 120, "easeInOutSine", -0.33999994F, 0.11999998F, 0.2F)
                .translate(getPart("chamber"), 120, "easeInOutSine", -0.04F, 0, 0)
                .translate(getPart("rightarmgun"), 130, "easeInOutSine", -0.11999998F, 0.5399998F, -0.07999999F)
                .rotate(getPart("rightarmgun"), 130, "easeInOutSine", -0.31415927F, 0, 0)
                .translate(getPart("leftarm"), 130, "easeInOutSine", -0.28F, 0.11999998F, 0.2F)
                .translate(getPart("chamber"), 130, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarmgun"), 140, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 140, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarm"), 140, "easeInOutSine", 0, 0, 0)
                .translate(getPart("chamber"), 140, "easeInOutSine", 0, 0, 0)
                .end();
        // This matches RELOAD_NO_BULLETS except for the rightarmgun move from tick 30 to 40. The
        // gun tips to rotation 0.5934119 and snaps lower with easeInOutBack at 35 before returning
        // to the loading pose at 50.
        RELOAD = new RepetitiveAnimation("Reload no bullets")
                .translate(getPart("chamber"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarm"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("chamber"), 10, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarm"), 10, "easeInOutSine", -0.28F, 0.11999998F, 0.2F)
                .translate(getPart("rightarmgun"), 10, "easeInOutSine", -0.11999998F, 0.5399998F, -0.07999999F)
                .rotate(getPart("rightarmgun"), 10, "easeInOutSine", -0.31415927F, 0, 0)
                .translate(getPart("chamber"), 20, "easeOutSine", -0.04F, 0, 0)
                .translate(getPart("leftarm"), 20, "easeOutSine", -0.33999994F, 0.11999998F, 0.2F)
                .translate(getPart("rightarmgun"), 20, "easeInOutSine", -0.11999998F, 0.5399998F, -0.07999999F)
                .rotate(getPart("rightarmgun"), 20, "easeInOutSine", -0.31415927F, 0, 0)
                .translate(getPart("leftarm"), 30, "easeInOutSine", -0.5399998F, -0.41999987F, 0.2F)
                .translate(getPart("rightarmgun"), 30, "easeInOutSine", -0.11999998F, -0.99999934F, 0.49999982F)
                .rotate(getPart("rightarmgun"), 30, "easeInOutSine", 0.5934119F, 0, 0)
                .translate(getPart("rightarmgun"), 35, "easeInOutBack", -0.11999998F, -1.2199992F, 0.49999982F)
                .rotate(getPart("rightarmgun"), 35, "easeInOutBack", 0.5934119F, 0, 0)
                .translate(getPart("rightarmgun"), 40, "easeInOutSine", -0.11999998F, -1.2199992F, 0.49999982F)
                .rotate(getPart("rightarmgun"), 40, "easeInOutSine", 0.5934119F, 0, 0)
                .translate(getPart("chamber"), 50, "easeInOutSine", -0.04F, 0, 0)
                .translate(getPart("leftarm"), 50, "easeInOutSine", -0.5399998F, -0.41999987F, 0.2F)
                .translate(getPart("rightarmgun"), 50, "easeInOutSine", -0.11999998F, 0.5399998F, -0.07999999F)
                .rotate(getPart("rightarmgun"), 50, "easeInOutSine", -0.31415927F, 0, 0)
                .translate(getPart("chamber"), 60, "easeInOutSine", -0.04F, 0, 0, true)
                .translate(getPart("leftarm"), 60, "easeInOutSine", -0.3F, 0.12F, 0.29999998F, true)
                .translate(getPart("rightarmgun"), 60, "easeInOutSine", -0.11999998F, 0.5399998F, -0.07999999F, true)
                .rotate(getPart("rightarmgun"), 60, "easeInOutSine", -0.31415927F, 0, 0, true)
                .translate(getPart("leftarm"), 70, "easeInCirc", -0.3F, 0.12F, 0.26000002F)
                .translate(getPart("leftarm"), 75, "easeInOutSine", -0.3F, 0.12F, 0.26000002F)
                .translate(getPart("leftarm"), 85, "easeInOutSine", -0.3F, 0.12F, 0.22000001F)
                .translate(getPart("leftarm"), 95, "easeInOutSine", -0.32F, 0.18000002F, 0.22000001F)
                .translate(getPart("leftarm"), 105, "easeInOutSine", -0.35999995F, 0.06000001F, 0.22000001F)
                .translate(getPart("chamber"), 110, "easeInOutSine", -0.04F, 0, 0, true)
                .translate(getPart("leftarm"), 110, "easeInOutSine", -0.35999995F, 0.06000001F, 0.22000001F, true)
                .translate(getPart("rightarmgun"), 110, "easeInOutSine", -0.11999998F, 0.5399998F, -0.07999999F, true)
                .rotate(getPart("rightarmgun"), 110, "easeInOutSine", -0.31415927F, 0, 0, true)
                .translate(getPart("chamber"), 120, "easeInOutSine", -0.04F, 0, 0)
                .translate(getPart("leftarm"), 120, "easeInOutSine", -0.33999994F, 0.11999998F, 0.2F)
                .translate(getPart("chamber"), 130, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarm"), 130, "easeInOutSine", -0.28F, 0.11999998F, 0.2F)
                .translate(getPart("rightarmgun"), 130, "easeInOutSine", -0.11999998F, 0.5399998F, -0.07999999F)
                .rotate(getPart("rightarmgun"), 130, "easeInOutSine", -0.31415927F, 0, 0)
                .translate(getPart("chamber"), 140, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarm"), 140, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarmgun"), 140, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 140, "easeInOutSine", 0, 0, 0)
                .end();
    }

    @Override
    public void render(LocalPlayer player, ItemStack stack, MultiBufferSource buffer, MultiBufferSource.BufferSource impl, PoseStack matrix, int light) {
        // This outer push is balanced by the final pop after the muzzle flash, so no transform
        // applied here leaks to later rendering.
        matrix.pushPose();
        client.getRecoilsHandler().getProgress(this.item);
        // Applies the shared shoot and recoil transform with the easing named "empty".
        shootAndRecoilTransformation(matrix, EasingHandler.INSTANCE.getEasing("empty"));
        // Cooldown percent drives how far the recoil pose is blended in, so the kick eases out as
        // the cooldown runs down.
        float shootProgress =  client.getClient().getCooldownHandler().getCooldownPercent(item,0f);
        float aiming = 1f;
        // Any aim progress above zero cuts recoil to 0.4. For example, a cooldown percent of 0.5
        // while aiming blends 0.2 of the way toward the recoil part.
        if(client.getAimHandler().getProgress(this.item)>0) {
            aiming = 0.4f;
        }
        lerpToTransform("recoil", matrix,shootProgress*aiming);
        // When shouldRenderDefault is true, the full recoil transform is applied on top of the
        // blend above.
        if (client.getClient().shouldRenderDefault()) {
            traslateRotate("recoil", matrix);

        }
        // Breathing sway with amplitude 0.01, applied before the base part transforms.
        breath(matrix, 0.01f);

        traslateRotate("compensator", matrix);
        traslateRotate("all", matrix);
        // The aim and sprint blends use the handler progress for the held stack's item, which
        // scales how far the pose moves toward the aim or sprint part.
        lerpToTransform("aim", matrix, client.getAimHandler().getProgress(stack.getItem()));
        lerpToTransform("sprint", matrix, client.getClient().getSprintHandler().getProgress(stack.getItem()));

        // Each push and pop block draws one piece from the shared base transform. Popping keeps
        // one piece's arm or gun transforms from stacking onto the next.
        matrix.pushPose();
		// The animated rightarmgun offset comes before the rest pose of rightarm, so animations
		// move the arm around its resting position.
		traslateRotate("rightarmgun", matrix);
		traslateRotate("rightarm", matrix);
		RenderHelper.renderPlayerArm(matrix, buffer, light, 0.0f, 0.0f, HumanoidArm.RIGHT, client.getClient().playerRenderer);
		matrix.popPose();
		matrix.pushPose();
		// The left arm also follows leftarmgun and leftarmhammer before its own animated rest
		// pose.
		traslateRotate("leftarmgun", matrix);
		traslateRotate("leftarmhammer", matrix);
		traslateRotate("leftarm", matrix);
		RenderHelper.renderPlayerArm(matrix, buffer, light, 0.0f, 0.0f, HumanoidArm.LEFT, client.getClient().playerRenderer);
		matrix.popPose();
		matrix.pushPose();
		// The gun follows both arm anchors, then its own placement part.
		traslateRotate("leftarmgun", matrix);
		traslateRotate("rightarmgun", matrix);
		traslateRotate("gun", matrix);
		RenderHelper.renderItem(matrix, stack, buffer, light);
		matrix.popPose();
		matrix.pushPose();
		traslateRotate("leftarmgun", matrix);
		traslateRotate("rightarmgun", matrix);
		traslateRotate("gun", matrix);
		// The hammer model sits on the same chain as the gun body plus gunwithhammer and hammer,
		// so it moves with the gun and can be posed on its own.
		traslateRotate("gunwithhammer", matrix);
		traslateRotate("hammer", matrix);
		RenderHelper.renderSpecial(matrix, stack, buffer, light, "oldguns:item/special/revolver_hammer");
		matrix.popPose();
		matrix.pushPose();
		traslateRotate("leftarmgun", matrix);
		traslateRotate("rightarmgun", matrix);
		traslateRotate("gun", matrix);
		// The cylinder model follows the gun chain plus chamber, which is why the reload
		// animations' chamber shift swings only this model.
		traslateRotate("chamber", matrix);
		RenderHelper.renderSpecial(matrix, stack, buffer, light, "oldguns:item/special/revolver_chamber");
		matrix.popPose();
		// Drawn inside the outer pose, so the flash keeps the recoil, aim and sprint transforms
		// but none of the per-piece ones.
		muzzleFlash(matrix, impl);
		matrix.popPose();
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        // Runs at the end of every animation, including LOOK and HIT. It sends the hand stack's
        // current bullet count before the base class handles the end.
        Networking.sendToServer(new SetOldBulletsMessage(NBTUtils.getBullets(Utils.handStack())));
        super.onAnimationEnd(anim);
    }

    @Override
    public ToShowModModel getModModel(BakedModel origin) {
        return new RevolverModModel(origin);
    }

    @Override
    public void onAnimationTick(Animation anim, float prevTick, float tick) {
        // The tick is compared with exact float equality, so these actions fire only when the
        // animator reports those exact tick values.
        if(anim==HIT) {
            // The swing sound plays at tick 8, shortly before the tick 12 keyframe where the gun
            // reaches its forward position.
            if(tick==8) {
                Utils.playSoundOnServer(SoundRegistries.SWING.get());
            } else if(tick==12) {
                // The melee hit lands at tick 12 with the value 4.0, the same tick as the forward
                // thrust in HIT.
                MeleeHelper.hit(client, 4.0);
            }
        } else if(anim==RELOAD) {
            // The insertion check runs before the spin check in this else-if chain, and the pass
            // count is getCycles()+1, which equals the bullet total canReload saw.
            if(isRepTick(60, 68, tick, 60, RELOAD.getCycles()+1))  {
                Utils.playSoundOnServer(SoundRegistries.REVOLVER_BULLETS_INSIDE.get());
                // Each inserted round takes one MediumBullet from the inventory. If none is left,
                // no round goes in and the animation stops, so no further passes run.
                int index = InventoryUtils.getIndexForItem(Minecraft.getInstance().player, ItemRegistries.MediumBullet.get());
                if(index!=-1) {
                    ReloadUnloadUtils.addBullet();
                    InventoryUtils.consumeData(new int[]{index,1});
                } else {
                    // Running out of bullet items mid-reload ends the animation, so any passes
                    // left over after canReload counted do nothing.
                    quitAnimation();
                }
            } else if(isRepTick(60, 100f, tick, 60, RELOAD.getCycles()+1)){
                // Spin sound for each pass, played after that pass's insertion.
                Utils.playSoundOnServer(SoundRegistries.REVOLVERSINGLESPIN.get());
            }
        }  else if(anim==RELOAD_NO_BULLETS) {
            // This bullets-out sound at tick 30 plays only in this reload, not in RELOAD.
            if(tick == 30) {
                Utils.playSoundOnServer(SoundRegistries.REVOLVER_BULLETS_OUT.get());
            }  else if(isRepTick(60, 68, tick, 60, RELOAD_NO_BULLETS.getCycles()+1)) {
                Utils.playSoundOnServer(SoundRegistries.REVOLVER_BULLETS_INSIDE.get());
                int index = InventoryUtils.getIndexForItem(Minecraft.getInstance().player, ItemRegistries.MediumBullet.get());
                if(index!=-1) {
                    ReloadUnloadUtils.addBullet();
                    InventoryUtils.consumeData(new int[]{index,1});
                } else {
                    // Stops the reload early when no bullet item is left to insert.
                    quitAnimation();
                }
            } else if(isRepTick(60, 100f, tick, 60, RELOAD_NO_BULLETS.getCycles()+1)){
                Utils.playSoundOnServer(SoundRegistries.REVOLVERSINGLESPIN.get());
            }
        }
    }

    @Override
    public List<Animation> getAnimations() {
        // List.of rejects null elements, so this must only be called after initAnimations has set
        // all four fields.
        return List.of(LOOK, HIT, RELOAD, RELOAD_NO_BULLETS);
    }
}
