package com.pritedex.oldguns.client.player.model;

import com.pritedex.oldguns.client.handler.ClientHandler;
import com.pritedex.oldguns.client.handler.PlayerData;
import com.pritedex.oldguns.client.handler.handlers.ClientEventHandler;
import com.pritedex.oldguns.client.handler.handlers.JgModelsHandler;
import com.pritedex.oldguns.client.jgmodel.itemmodel.JgModel;
import com.pritedex.oldguns.client.player.model.pose.JgPlayerPose;
import com.pritedex.oldguns.client.player.model.pose.JgPlayerPoses;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.fml.util.ObfuscationReflectionHelper;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

/**
 * The player model the pose handlers write their arm, head and body rotations into: a player
 * drawn in the world holding a gun takes the pose of that gun's handler.
 */
public class JgHumanoidModel<T extends LivingEntity> extends PlayerModel<T> {

    /**
     * The entity the renderer is drawing in the world; the first-person arms are posed without
     * prepareMobModel and keep the vanilla pose.
     */
    private T posed;

    public JgHumanoidModel(ModelPart root, boolean slim) {
        super(root, slim);
    }

    /**
     * Puts this model into both player renderers.
     */
    public static void install(EntityRenderersEvent.AddLayers e) {
        // One model per skin, baked from the matching layer so slim skins keep their narrower
        // arms.
        for (PlayerSkin.Model skin : e.getSkins()) {
            PlayerRenderer renderer = e.getSkin(skin);
            boolean slim = skin == PlayerSkin.Model.SLIM;
            JgHumanoidModel<AbstractClientPlayer> model = new JgHumanoidModel<>(e.getContext().bakeLayer(slim ? ModelLayers.PLAYER_SLIM : ModelLayers.PLAYER), slim);
            // The renderer's model field is private, so it is replaced by reflection under its
            // field name.
            ObfuscationReflectionHelper.setPrivateValue(LivingEntityRenderer.class, renderer, model, "model");
        }
    }

    @Override
    public void prepareMobModel(T entity, float limbSwing, float limbSwingAmount, float partialTick) {
        super.prepareMobModel(entity, limbSwing, limbSwingAmount, partialTick);
        // Marks this entity so the next setupAnim knows a world render came through
        // prepareMobModel first.
        posed = entity;
    }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        super.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        // Only the handlers move these, and one model draws every player.
        head.x = 0.0f;
        head.zRot = 0.0f;
        hat.copyFrom(head);
        // A setupAnim with no prepareMobModel for this entity, such as the first-person arm, stops
        // here; clearing posed makes a repeated call stop here too.
        if (entity != posed) return;
        posed = null;

        ClientHandler client = ClientEventHandler.getClientHandler();
        JgPlayerPose pose;
        JgModel<?> model;
        // The local player's pose and model come from the client handler; other players' come from
        // the data kept for their UUID.
        if (entity == Minecraft.getInstance().player) {
            pose = client.getCurrentPose();
            model = client.getModel();
        } else {
            PlayerData data = ClientHandler.getPlayerData(entity.getUUID());
            pose = data.getPose();
            model = data.getModel();
            // Only the sync message sets another player's model; a gun taken later is found by its item.
            String itemId = BuiltInRegistries.ITEM.getKey(entity.getMainHandItem().getItem()).toString();
            if (model == null && JgModelsHandler.getModels().containsKey(itemId)) {
                model = JgModelsHandler.get(itemId).get();
                // Stored in data, so later frames skip this lookup while the model stays set.
                model.setIsEmulatedModel(true);
                data.setModel(model);
            }
        }
        // With no model or the EMPTY pose, the vanilla pose from super.setupAnim stays.
        if (model == null || pose == JgPlayerPoses.EMPTY) return;

        model.getPlayerPoseHandler().handlePlayerPose(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch,
                attackTime, swimAmount, crouching, riding, pose, this);
        // PlayerModel copied the outer layer before the handler moved the parts.
        leftSleeve.copyFrom(leftArm);
        rightSleeve.copyFrom(rightArm);
        jacket.copyFrom(body);
    }
}
