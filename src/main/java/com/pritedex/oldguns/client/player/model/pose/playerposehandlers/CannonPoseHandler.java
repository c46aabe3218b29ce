/*
 * Poses the arms for a carried cannon by comparing the given pose with the PlayerPoses instances
 * by identity; any other pose, EMPTY included, leaves the model untouched. Each branch derives
 * both arms' yaw and pitch from the head's current rotation, so the arms follow the view. It then
 * copies the head onto the hat so the two stay together. The branches match TwoHandedPoseHandler
 * except that there is no attack recoil and running offsets arm pitch by -0.4 instead of +0.4.
 */
package com.pritedex.oldguns.client.player.model.pose.playerposehandlers;

import com.pritedex.oldguns.client.player.model.JgHumanoidModel;
import com.pritedex.oldguns.client.player.model.pose.JgPlayerPose;
import com.pritedex.oldguns.client.player.model.pose.JgPlayerPoseHandler;
import com.pritedex.oldguns.client.player.model.pose.PlayerPoses;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public class CannonPoseHandler extends JgPlayerPoseHandler {

	@Override
	public void handlePlayerPose(LivingEntity pEntity, float pLimbSwing, float pLimbSwingAmount, float pAgeInTicks,
								 float pNetHeadYaw, float pHeadPitch, float attackTime, float swimAmount, boolean crouching,
								 boolean riding, JgPlayerPose pose, JgHumanoidModel<?> model) {
		if (pose == PlayerPoses.HOLDINGGUN) {
            // Left arm yaw stays within [-1, 1] radians: head yaw 0.5 gives 1.3, which clamps to
            // 1, while head yaw -0.3 gives 0.5.
            model.leftArm.yRot = Mth.clamp(0.8F + model.head.yRot, -1, 1);
            // -PI/2 points the arm straight forward, and adding the head pitch tilts it with the
            // player's view.
            model.leftArm.xRot = -Mth.PI / 2.0f + model.head.xRot;

            model.rightArm.yRot = -0.1f + model.head.yRot;
            model.rightArm.xRot = -Mth.PI / 2.0f + model.head.xRot;

            model.head.x = 0.0f;
            model.head.zRot = 0.0f;

            // Must run after every head change in the branch, or the hat keeps the head's earlier
            // placement.
            model.hat.copyFrom(model.head);

        } else if (pose == PlayerPoses.AIMING) {
            // Uses the entity's own crouch state rather than the crouching argument.
            boolean isCrouching = pEntity.isCrouching();

            model.leftArm.x = 4;
            if (!isCrouching) {
                // Standing puts both arms at y 1; crouching moves them to y 5.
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
            // The arms above already used the incoming head.xRot; the head pitch is then rebuilt
            // from the raw angle plus 0.2, so 30 degrees gives about 0.524 + 0.2 = 0.724.
            model.head.xRot = pHeadPitch * Mth.DEG_TO_RAD + 0.2f;
            model.head.zRot = -0.2f;

            model.hat.copyFrom(model.head);
        } else if (pose == PlayerPoses.RELOADING) {
            model.leftArm.yRot = Mth.clamp(0.8F + model.head.yRot, -1, 1);
            // Reloading adds 0.4 rad to both arms' pitch and 0.6 rad to the head's pitch.
            model.leftArm.xRot = -Mth.PI / 2.0f + 0.4f + model.head.xRot;

            model.rightArm.yRot = -0.1f + model.head.yRot;
            model.rightArm.xRot = -Mth.PI / 2.0f + 0.4f + model.head.xRot;

            model.head.x = 0.0f;
            model.head.xRot = pHeadPitch * Mth.DEG_TO_RAD + 0.6f;
            model.head.zRot = 0.0f;

            model.hat.copyFrom(model.head);
        } else if (pose == PlayerPoses.RUNNING) {
            // Walk-cycle sway: at pLimbSwing = PI/2, yaw gains 0.06 while the cos term on pitch is
            // zero.
            model.leftArm.yRot = Mth.clamp(0.8F + model.head.yRot, -1, 1) + Mth.sin(pLimbSwing) * 0.06f;
            model.leftArm.xRot = -Mth.PI / 2.0f - 0.4f + model.head.xRot + Mth.cos(pLimbSwing) * 0.09f;

            model.rightArm.yRot = -0.1f + model.head.yRot + Mth.sin(pLimbSwing) * 0.06f;
            model.rightArm.xRot = -Mth.PI / 2.0f - 0.4f + model.head.xRot + Mth.cos(pLimbSwing) * 0.09f;

            model.head.x = 0.0f;
            model.head.zRot = 0.0f;

            model.hat.copyFrom(model.head);
        }
	}

}
