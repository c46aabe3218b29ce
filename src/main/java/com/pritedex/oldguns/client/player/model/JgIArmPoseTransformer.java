/*
 * Single-method callback that changes one arm of a humanoid model for a living entity.
 */
package com.pritedex.oldguns.client.player.model;

import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;

@FunctionalInterface
public interface JgIArmPoseTransformer
{
    void applyTransform(JgHumanoidModel<?> model, LivingEntity entity, HumanoidArm arm);
}
