/*
 * Abstract base for pose handlers. A subclass receives the entity's animation inputs, the selected
 * pose and the model. It writes rotations and offsets onto the model's parts directly instead of
 * returning a value.
 */
package com.pritedex.oldguns.client.player.model.pose;

import com.pritedex.oldguns.client.player.model.JgHumanoidModel;

import net.minecraft.world.entity.LivingEntity;

public abstract class JgPlayerPoseHandler {
    /**
     * Returns nothing, so the only result is the change made to the model's parts.
     */
    public abstract void handlePlayerPose(LivingEntity pEntity,
                                          float pLimbSwing,
                                          float pLimbSwingAmount,
                                          float pAgeInTicks,
                                          float pNetHeadYaw,
                                          float pHeadPitch,
                                          float attackTime,
                                          float swimAmount,
                                          boolean crouching,
                                          boolean riding,
                                          JgPlayerPose pose,
                                          JgHumanoidModel<?> model);
}
