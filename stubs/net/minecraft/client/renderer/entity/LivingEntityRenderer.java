// Stand-in for the host type net.minecraft.client.renderer.entity.LivingEntityRenderer (Minecraft 1.21 / NeoForge): poses its model from the entity (body and head turn, walking, attack) and draws it.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> {
    protected M model;

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
    }

    public M getModel() {
        return this.model;
    }

    @Override
    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.pushPose();
        this.model.attackTime = 0.0F;
        this.model.riding = false;
        // Head yaw, limb swing and attack are fixed, and the body turns by getYRot uninterpolated,
        // where the real renderer interpolates body and head rotation and walk animation.
        float headYaw = 0.0F;
        float pitch = entity.getXRot();
        poseStack.mulPose(Axis.YP.rotationDegrees(180.0F - entity.getYRot()));
        poseStack.scale(-1.0F, -1.0F, 1.0F);
        poseStack.translate(0.0F, -1.501F, 0.0F);
        float ageInTicks = entity.tickCount + partialTick;
        this.model.prepareMobModel(entity, 0.0F, 0.0F, partialTick);
        this.model.setupAnim(entity, 0.0F, 0.0F, ageInTicks, headYaw, pitch);
        RenderType renderType = RenderType.entityCutoutNoCull(this.getTextureLocation(entity));
        this.model.renderToBuffer(poseStack, buffer.getBuffer(renderType), packedLight, OverlayTexture.NO_OVERLAY);
        poseStack.popPose();
        super.render(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }
}
