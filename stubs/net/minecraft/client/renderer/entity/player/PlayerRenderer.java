// Stand-in for the host type net.minecraft.client.renderer.entity.player.PlayerRenderer (Minecraft 1.21 / NeoForge): draws a player with its PlayerModel (third person, between RenderPlayerEvent.Pre and Post) and the first-person arms, recording them into Minecraft.frameLog.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;
import net.neoforged.neoforge.common.NeoForge;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    private static final ResourceLocation DEFAULT_SKIN = ResourceLocation.withDefaultNamespace("textures/entity/player/wide/steve.png");
    private static final ResourceLocation SLIM_SKIN = ResourceLocation.withDefaultNamespace("textures/entity/player/slim/alex.png");
    private final boolean slim;

    public PlayerRenderer(EntityRendererProvider.Context context, boolean useSlimModel) {
        super(context, new PlayerModel<>(context.bakeLayer(useSlimModel ? ModelLayers.PLAYER_SLIM : ModelLayers.PLAYER), useSlimModel), 0.5F);
        this.slim = useSlimModel;
    }

    @Override
    public void render(AbstractClientPlayer entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        if (NeoForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(entity, this, partialTick, poseStack, buffer, packedLight)).isCanceled()) {
            return;
        }
        this.setModelProperties(entity);
        Minecraft.getInstance().frameLog.add("player " + entity.getScoreboardName() + " " + ItemRenderer.describePose(poseStack.last()));
        super.render(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
        NeoForge.EVENT_BUS.post(new RenderPlayerEvent.Post(entity, this, partialTick, poseStack, buffer, packedLight));
    }

    private void setModelProperties(AbstractClientPlayer player) {
        PlayerModel<AbstractClientPlayer> model = this.getModel();
        // All parts and overlays are shown whatever the player's skin customisation or spectator
        // state, where the real method hides parts accordingly.
        model.setAllVisible(true);
        model.crouching = player.isCrouching();
        HumanoidModel.ArmPose main = getArmPose(player, InteractionHand.MAIN_HAND);
        HumanoidModel.ArmPose off = getArmPose(player, InteractionHand.OFF_HAND);
        if (main.isTwoHanded()) {
            off = player.getOffhandItem().isEmpty() ? HumanoidModel.ArmPose.EMPTY : HumanoidModel.ArmPose.ITEM;
        }
        // The main-hand pose always goes to the right arm, where the real method swaps the two for
        // a left-handed player.
        model.rightArmPose = main;
        model.leftArmPose = off;
    }

    private static HumanoidModel.ArmPose getArmPose(AbstractClientPlayer player, InteractionHand hand) {
        ItemStack stack = hand == InteractionHand.MAIN_HAND ? player.getMainHandItem() : player.getOffhandItem();
        // Only EMPTY or ITEM, where the real method also gives poses for items in use, such as
        // bows, shields or charged crossbows.
        return stack.isEmpty() ? HumanoidModel.ArmPose.EMPTY : HumanoidModel.ArmPose.ITEM;
    }

    @Override
    public ResourceLocation getTextureLocation(AbstractClientPlayer entity) {
        return slim ? SLIM_SKIN : DEFAULT_SKIN;
    }

    public void renderRightHand(PoseStack poseStack, MultiBufferSource buffer, int combinedLight, AbstractClientPlayer player) {
        this.renderHand(poseStack, buffer, combinedLight, player, this.model.rightArm, this.model.rightSleeve, "right");
    }

    public void renderLeftHand(PoseStack poseStack, MultiBufferSource buffer, int combinedLight, AbstractClientPlayer player) {
        this.renderHand(poseStack, buffer, combinedLight, player, this.model.leftArm, this.model.leftSleeve, "left");
    }

    private void renderHand(PoseStack poseStack, MultiBufferSource buffer, int combinedLight, AbstractClientPlayer player, ModelPart rendererArm, ModelPart rendererArmwear, String side) {
        PlayerModel<AbstractClientPlayer> model = this.getModel();
        this.setModelProperties(player);
        model.attackTime = 0.0F;
        model.crouching = false;
        model.swimAmount = 0.0F;
        model.setupAnim(player, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
        rendererArm.xRot = 0.0F;
        poseStack.pushPose();
        rendererArm.translateAndRotate(poseStack);
        Minecraft.getInstance().frameLog.add("arm " + side + " " + ItemRenderer.describePose(poseStack.last()) + " light " + combinedLight);
        poseStack.popPose();
        ResourceLocation skin = this.getTextureLocation(player);
        rendererArm.render(poseStack, buffer.getBuffer(RenderType.entitySolid(skin)), combinedLight, OverlayTexture.NO_OVERLAY);
        rendererArmwear.xRot = 0.0F;
        rendererArmwear.render(poseStack, buffer.getBuffer(RenderType.entityTranslucent(skin)), combinedLight, OverlayTexture.NO_OVERLAY);
    }
}
