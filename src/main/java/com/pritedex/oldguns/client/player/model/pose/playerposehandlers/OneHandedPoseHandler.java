/*
 * Poses a one-handed gun holder. The right arm carries the gun and follows the head, while in
 * holding and aiming the left arm takes one of two fixed placements chosen by the crouching
 * argument. The pose is compared by identity with PlayerPoses, and any other pose leaves the model
 * untouched. Holding adds an attack-time recoil to the right arm, reloading adds a time-driven
 * wobble, and running sets only the right arm.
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

public class OneHandedPoseHandler extends JgPlayerPoseHandler {

    @Override
    public void handlePlayerPose(LivingEntity pEntity, float pLimbSwing, float pLimbSwingAmount, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch, float attackTime, float swimAmount, boolean crouching, boolean riding, JgPlayerPose pose, JgHumanoidModel<?> model) {
        if (pose == PlayerPoses.HOLDINGGUN) {
            // Crouching uses x 4.4, z 0.6 and a pitch of 1.2; standing leaves z as it came in.
            if (!crouching) {
                model.leftArm.x = 4;
                model.leftArm.xRot = 0.6f;
                model.leftArm.yRot = -0.8f;
            } else {
                model.leftArm.x = 4.4f;
                model.leftArm.z = 0.6f;
                model.leftArm.xRot = 1.2f;
                model.leftArm.yRot = -0.6f;
            }


            model.rightArm.yRot = -0.1f + model.head.yRot;
            model.rightArm.xRot = -Mth.PI / 2.0f + model.head.xRot;

            model.head.x = 0.0f;
            model.head.zRot = 0.0f;

            // The hat is copied before the recoil, which changes only the right arm.
            model.hat.copyFrom(model.head);

            // The easing is fetched by name on each call. For eased value e, pitch gains
            // -sin(2πe): e = 0.25 drops it by a full radian, and e = 0.5 brings the offset back to
            // zero.
            Easing easing = EasingHandler.INSTANCE.getEasing("easeOutBack");
            model.rightArm.xRot += -(float) Math.sin(easing.get(attackTime) * 2 * Mth.PI);
        } else if (pose == PlayerPoses.AIMING) {

            if (!crouching) {
                model.leftArm.x = 4;
                model.leftArm.xRot = 0.6f;
                model.leftArm.yRot = -0.8f;
            } else {
                model.leftArm.x = 4.4f;
                model.leftArm.z = 0.6f;
                model.leftArm.xRot = 1.2f;
                model.leftArm.yRot = -0.6f;
            }

            // In this handler, aiming reads the crouching argument for the right arm's height: y 1
            // when standing, y 5 when crouching.
            if (!crouching) {
                model.rightArm.y = 1;
            } else {
                model.rightArm.y = 5;
            }
            model.rightArm.yRot = -0.1f + model.head.yRot;
            model.rightArm.xRot = -Mth.PI / 2.0f + model.head.xRot;

            model.head.x = -1.0f;
            model.head.xRot = pHeadPitch * Mth.DEG_TO_RAD + 0.2f;
            model.head.zRot = -0.2f;

            model.hat.copyFrom(model.head);
        } else if (pose == PlayerPoses.RELOADING) {
            // Wobble driven by pAgeInTicks: at 12 ticks, 12 × 0.13 = 1.56 and its sine is about 1,
            // adding 0.2 rad. The left arm's pitch uses 0.173, so the two motions drift out of
            // step, and the right arm wobbles only in yaw.
            model.leftArm.yRot = Mth.clamp(0.8F + model.head.yRot, -1, 1) + (float)(Math.sin(pAgeInTicks * 0.13f) * 0.2f);
            model.leftArm.xRot = -Mth.PI / 2.0f + 0.4f + model.head.xRot + (float)(Math.sin(pAgeInTicks * 0.173f) * 0.2f);

            model.rightArm.yRot = -0.1f + model.head.yRot + (float)(Math.sin(pAgeInTicks * 0.13f) * 0.2f);
            model.rightArm.xRot = -Mth.PI / 2.0f + 0.4f + model.head.xRot;

            model.head.x = 0.0f;
            model.head.xRot = pHeadPitch * Mth.DEG_TO_RAD + 0.6f;
            model.head.zRot = 0.0f;

            model.hat.copyFrom(model.head);
        } else if (pose == PlayerPoses.RUNNING) {

            // Right yaw has no -0.1 offset here, and the left arm is not set at all.
            model.rightArm.yRot = model.head.yRot + Mth.sin(pLimbSwing) * 0.06f;
            model.rightArm.xRot = -Mth.PI / 2.0f - 0.4f + model.head.xRot + Mth.cos(pLimbSwing) * 0.09f;

            model.head.x = 0.0f;
            model.head.zRot = 0.0f;

            model.hat.copyFrom(model.head);
        }
    }

}
