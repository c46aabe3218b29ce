/*
 * Poses a two-handed gun holder by comparing the pose with PlayerPoses by identity and ignoring
 * any other pose. Both arms point forward from the head's rotation, with left yaw clamped to [-1,
 * 1], and each branch copies the finished head onto the hat. Holding adds an eased attack recoil
 * that also writes the right arm's z and the body's yaw. Aiming places the arms by crouch state
 * and tilts the head, reloading offsets arm pitch by +0.4, and running adds a walk sway.
 */
package com.pritedex.oldguns.client.player.model.pose.playerposehandlers;

import com.pritedex.oldguns.client.animation.Easing;
import com.pritedex.oldguns.client.handler.handlers.EasingHandler;
import com.pritedex.oldguns.client.player.model.JgHumanoidModel;
import com.pritedex.oldguns.client.player.model.pose.JgPlayerPose;
import com.pritedex.oldguns.client.player.model.pose.JgPlayerPoseHandler;
import com.pritedex.oldguns.client.player.model.pose.PlayerPoses;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public class TwoHandedPoseHandler extends JgPlayerPoseHandler {

    @Override
    public void handlePlayerPose(LivingEntity pEntity, float pLimbSwing, float pLimbSwingAmount, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch, float attackTime, float swimAmount, boolean crouching, boolean riding, JgPlayerPose pose, JgHumanoidModel<?> model) {
        if (pose == PlayerPoses.HOLDINGGUN) {

            model.leftArm.yRot = Mth.clamp(0.8F + model.head.yRot, -1, 1);
            model.leftArm.xRot = -Mth.PI / 2.0f + model.head.xRot;

            model.rightArm.yRot = -0.1f + model.head.yRot;
            model.rightArm.xRot = -Mth.PI / 2.0f + model.head.xRot;

            model.head.x = 0.0f;
            model.head.zRot = 0.0f;

            model.hat.copyFrom(model.head);

            // Fetched by name on each call. For eased value e, the rotation offsets scale with
            // sin(2πe). They peak at e = 0.25, with left yaw +0.2 and right pitch and yaw -0.2,
            // and return to zero at e = 0.5.
            Easing easing = EasingHandler.INSTANCE.getEasing("easeOutBack");
            model.leftArm.yRot += (float) Math.sin(easing.get(attackTime) * 2 * Mth.PI) * 0.2f;
            model.rightArm.xRot += -(float) Math.sin(easing.get(attackTime) * 2 * Mth.PI) * 0.2f;
            model.rightArm.yRot += -(float) Math.sin(easing.get(attackTime) * 2 * Mth.PI) * 0.2f;
            // Assigned, not added: z follows 3·sin(πe), which is about 2.12 at e = 0.25 and its
            // peak of 3 at e = 0.5.
            model.rightArm.z = (float) Math.sin(easing.get(attackTime) * Mth.PI) * 3;

            // Body yaw is overwritten with -sin(πe) and reaches -1 rad at e = 0.5; only this
            // branch sets it.
            model.body.yRot = -(float) Math.sin(easing.get(attackTime) * Mth.PI);
        } else if (pose == PlayerPoses.AIMING) {
            // The crouch state comes from the entity, not from the crouching argument.
            boolean isCrouching = pEntity.isCrouching();

            model.leftArm.x = 4;
            if (!isCrouching) {
                model.leftArm.y = 1;
            } else {
                model.leftArm.y = 5;
            }
            model.leftArm.yRot = Mth.clamp(0.8F + model.head.yRot, -1, 1);
            model.leftArm.xRot = -Mth.PI / 2.0f + model.head.xRot;

            if (!isCrouching) {
                model.rightArm.y = 1;
            } else {
                model.rightArm.y = 5;
            }
            model.rightArm.yRot = -0.1f + model.head.yRot;
            model.rightArm.xRot = -Mth.PI / 2.0f + model.head.xRot;

            model.head.x = -1.0f;
            // Head pitch is recomputed from the raw angle plus 0.2 after the arms have already
            // used the incoming head pitch.
            model.head.xRot = pHeadPitch * Mth.DEG_TO_RAD + 0.2f;
            model.head.zRot = -0.2f;

            model.hat.copyFrom(model.head);
        } else if (pose == PlayerPoses.RELOADING) {
            model.leftArm.yRot = Mth.clamp(0.8F + model.head.yRot, -1, 1);
            model.leftArm.xRot = -Mth.PI / 2.0f + 0.4f + model.head.xRot;

            model.rightArm.yRot = -0.1f + model.head.yRot;
            model.rightArm.xRot = -Mth.PI / 2.0f + 0.4f + model.head.xRot;

            model.head.x = 0.0f;
            // Reloading tilts the head 0.6 rad past the raw pitch, so 0 degrees gives 0.6.
            model.head.xRot = pHeadPitch * Mth.DEG_TO_RAD + 0.6f;
            model.head.zRot = 0.0f;

            model.hat.copyFrom(model.head);
        } else if (pose == PlayerPoses.RUNNING) {
            // Walk sway: at pLimbSwing 0, pitch gains 0.09 and yaw gains nothing.
            model.leftArm.yRot = Mth.clamp(0.8F + model.head.yRot, -1, 1) + Mth.sin(pLimbSwing) * 0.06f;
            model.leftArm.xRot = -Mth.PI / 2.0f + 0.4f + model.head.xRot + Mth.cos(pLimbSwing) * 0.09f;

            model.rightArm.yRot = -0.1f + model.head.yRot + Mth.sin(pLimbSwing) * 0.06f;
            model.rightArm.xRot = -Mth.PI / 2.0f + 0.4f + model.head.xRot + Mth.cos(pLimbSwing) * 0.09f;

            model.head.x = 0.0f;
            model.head.zRot = 0.0f;

            model.hat.copyFrom(model.head);
        }
    }

}
