package com.pritedex.oldguns.client.player.model;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

/**
 * The biped model the pose handlers write their arm, head and body rotations into.
 */
public class JgHumanoidModel<T extends LivingEntity> extends HumanoidModel<T> {

    public JgHumanoidModel(ModelPart root) {
        super(root);
    }
}
