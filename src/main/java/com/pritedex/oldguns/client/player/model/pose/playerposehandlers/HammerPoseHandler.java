/*
 * Adjusts a hammer holder's arms. Only the aiming pose changes the model, and the melee pose logs
 * the attack time.
 */
package com.pritedex.oldguns.client.player.model.pose.playerposehandlers;

import com.pritedex.oldguns.client.player.model.JgHumanoidModel;
import com.pritedex.oldguns.client.player.model.pose.JgPlayerPose;
import com.pritedex.oldguns.client.player.model.pose.JgPlayerPoseHandler;
import com.pritedex.oldguns.client.player.model.pose.PlayerPoses;
import com.pritedex.oldguns.utils.LogUtils;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public class HammerPoseHandler extends JgPlayerPoseHandler {
	
	@Override
	public void handlePlayerPose(LivingEntity pEntity, float pLimbSwing, float pLimbSwingAmount, float pAgeInTicks,
			float pNetHeadYaw, float pHeadPitch, float attackTime, float swimAmount, boolean crouching, boolean riding,
			JgPlayerPose pose, JgHumanoidModel<?> model) {

		if (pose == PlayerPoses.HOLDINGGUN) {
		} else if (pose == PlayerPoses.MELEE) {
			LogUtils.log("HammerPoseHandler", "AttackTime: " + attackTime);

		} else if (pose == PlayerPoses.AIMING) {
            float amplitude = 0.2f;
            float factor = 0.5f;
            
            // The arms swing in opposite phase with pLimbSwing, scaled by a fixed 0.2 instead of
            // pLimbSwingAmount. At pLimbSwing 0, right pitch is -0.2, left pitch is 0.2 and both
            // yaws are about 0.
            model.rightArm.xRot = Mth.cos(pLimbSwing * 0.6662F + Mth.PI) * amplitude;
            model.rightArm.yRot = -Mth.sin(pLimbSwing * 0.6662F + Mth.PI) * amplitude * factor;

            model.leftArm.xRot = Mth.cos(pLimbSwing * 0.6662F) * amplitude;
            model.leftArm.yRot = -Mth.sin(pLimbSwing * 0.6662F + Mth.PI) * amplitude * factor;

            // Roll is zeroed so that no earlier roll carries into this pose.
            model.rightArm.zRot = 0f;
            model.leftArm.zRot = 0f;

            // Riding tilts both arms a further PI/5, about 0.63 rad, before the common -PI/2 is
            // added.
            if (riding) {
                model.rightArm.xRot += -Mth.PI / 5f;
                model.leftArm.xRot += -Mth.PI / 5f;
            }

            model.leftArm.xRot += -Mth.PI / 2f;
            model.leftArm.yRot += 0.8707964f;

            model.rightArm.xRot += -Mth.PI / 2f;
            model.rightArm.yRot -= 0.4f;
		}
	}

}
