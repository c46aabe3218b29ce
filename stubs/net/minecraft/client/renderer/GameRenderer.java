// Stand-in for the host type net.minecraft.client.renderer.GameRenderer (Minecraft 1.21 / NeoForge): one frame: camera (ComputeFov, ComputeCameraAngles), players in the world, the first-person hands (RenderHandEvent, else vanilla arm or item), then the HUD and the open screen; everything drawn is recorded.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.RenderHandEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;

public class GameRenderer {
    private final Minecraft minecraft;
    private final Camera mainCamera = new Camera();
    private final RenderBuffers renderBuffers;

    public GameRenderer(Minecraft minecraft, RenderBuffers renderBuffers) {
        this.minecraft = minecraft;
        this.renderBuffers = renderBuffers;
    }

    /**
     * Only records "blur" into frameLog and draws nothing, unlike the real method, which runs the
     * blur post-effect.
     */
    public void processBlurEffect(float partialTick) {
        minecraft.frameLog.add("blur");
    }

    public void render(DeltaTracker deltaTracker, boolean renderLevel) {
        if (renderLevel && minecraft.level != null && minecraft.player != null) {
            this.renderLevel(deltaTracker);
        }
        GuiGraphics guiGraphics = new GuiGraphics(minecraft, renderBuffers.bufferSource());
        if (minecraft.player != null) {
            minecraft.gui.render(guiGraphics, deltaTracker);
        }
        if (minecraft.screen != null) {
            int mouseX = (int) (minecraft.mouseHandler.xpos() * minecraft.getWindow().getGuiScaledWidth() / minecraft.getWindow().getScreenWidth());
            int mouseY = (int) (minecraft.mouseHandler.ypos() * minecraft.getWindow().getGuiScaledHeight() / minecraft.getWindow().getScreenHeight());
            minecraft.screen.render(guiGraphics, mouseX, mouseY, deltaTracker.getGameTimeDeltaPartialTick(false));
        }
        guiGraphics.flush();
    }

    public double getFov(Camera camera, float partialTick, boolean useFovSetting) {
        double fov = 70.0;
        if (useFovSetting) {
            fov = minecraft.options.fov().get();
            if (camera.getEntity() instanceof AbstractClientPlayer player) {
                // The player's modifier is applied as is, where vanilla multiplies by a
                // tick-smoothed modifier interpolated over the partial tick.
                fov *= player.getFieldOfViewModifier();
            }
        }
        return NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeFov(this, camera, partialTick, fov, useFovSetting)).getFOV();
    }

    public void renderLevel(DeltaTracker deltaTracker) {
        float partialTick = deltaTracker.getGameTimeDeltaPartialTick(true);
        LocalPlayer player = minecraft.player;
        boolean firstPerson = minecraft.options.getCameraType().isFirstPerson();
        Camera camera = this.mainCamera;
        camera.setup(player, !firstPerson, minecraft.options.getCameraType().isMirrored(), partialTick);
        double fov = this.getFov(camera, partialTick, true);
        ViewportEvent.ComputeCameraAngles angles = NeoForge.EVENT_BUS.post(new ViewportEvent.ComputeCameraAngles(this, camera, partialTick, camera.getYRot(), camera.getXRot(), 0.0F));
        camera.setAnglesInternal(angles.getYaw(), angles.getPitch());
        camera.setRoll(angles.getRoll());
        minecraft.frameLog.add(String.format("camera yaw %.2f pitch %.2f roll %.2f fov %.2f", camera.getYRot(), camera.getXRot(), camera.getRoll(), fov));

        PoseStack poseStack = new PoseStack();
        poseStack.mulPose(Axis.ZP.rotationDegrees(camera.getRoll()));
        poseStack.mulPose(Axis.XP.rotationDegrees(camera.getXRot()));
        poseStack.mulPose(Axis.YP.rotationDegrees(camera.getYRot() + 180.0F));
        Vec3 cam = camera.getPosition();
        MultiBufferSource.BufferSource buffers = renderBuffers.bufferSource();
        for (Entity entity : minecraft.level.entitiesForRendering()) {
            if (entity == player && !camera.isDetached()) {
                continue;
            }
            // Every entity gets full-bright light here, where vanilla looks up each entity's
            // packed light at its position.
            minecraft.getEntityRenderDispatcher().render(entity, entity.getX() - cam.x, entity.getY() - cam.y, entity.getZ() - cam.z,
                    entity.getYRot(), partialTick, poseStack, buffers, LightTexture.FULL_BRIGHT);
        }
        buffers.endBatch();
        if (firstPerson) {
            this.renderItemInHand(camera, partialTick);
        }
    }

    private void renderItemInHand(Camera camera, float partialTick) {
        LocalPlayer player = minecraft.player;
        MultiBufferSource.BufferSource buffers = renderBuffers.bufferSource();
        int light = LightTexture.FULL_BRIGHT;
        for (InteractionHand hand : InteractionHand.values()) {
            PoseStack poseStack = new PoseStack();
            ItemStack stack = hand == InteractionHand.MAIN_HAND ? player.getMainHandItem() : player.getOffhandItem();
            // Swing and equip progress are passed as 0 and light is fixed at full bright, where
            // vanilla passes the current animation progress and the player's packed light, so
            // hands are always drawn at rest.
            RenderHandEvent event = new RenderHandEvent(hand, poseStack, buffers, light, partialTick, player.getXRot(), 0.0F, 0.0F, stack);
            if (!NeoForge.EVENT_BUS.post(event).isCanceled()) {
                HumanoidArm arm = hand == InteractionHand.MAIN_HAND ? player.getMainArm() : player.getMainArm().getOpposite();
                if (stack.isEmpty()) {
                    if (hand == InteractionHand.MAIN_HAND) {
                        this.renderPlayerArm(poseStack, buffers, light, 0.0F, 0.0F, arm);
                    }
                } else {
                    boolean right = arm == HumanoidArm.RIGHT;
                    poseStack.pushPose();
                    poseStack.translate((right ? 1 : -1) * 0.56F, -0.52F, -0.72F);
                    ItemDisplayContext context = right ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND : ItemDisplayContext.FIRST_PERSON_LEFT_HAND;
                    minecraft.getItemRenderer().renderStatic(player, stack, context, !right, poseStack, buffers, player.level(), light, OverlayTexture.NO_OVERLAY, player.getId() + context.ordinal());
                    poseStack.popPose();
                }
            }
        }
        buffers.endBatch();
    }

    private void renderPlayerArm(PoseStack poseStack, MultiBufferSource buffer, int packedLight, float equippedProgress, float swingProgress, HumanoidArm side) {
        boolean right = side != HumanoidArm.LEFT;
        float f = right ? 1.0F : -1.0F;
        float f1 = Mth.sqrt(swingProgress);
        float f2 = -0.3F * Mth.sin(f1 * (float) Math.PI);
        float f3 = 0.4F * Mth.sin(f1 * (float) (Math.PI * 2));
        float f4 = -0.4F * Mth.sin(swingProgress * (float) Math.PI);
        poseStack.pushPose();
        poseStack.translate(f * (f2 + 0.64000005F), f3 - 0.6F + equippedProgress * -0.6F, f4 - 0.71999997F);
        poseStack.mulPose(Axis.YP.rotationDegrees(f * 45.0F));
        float f5 = Mth.sin(swingProgress * swingProgress * (float) Math.PI);
        float f6 = Mth.sin(f1 * (float) Math.PI);
        poseStack.mulPose(Axis.YP.rotationDegrees(f * f6 * 70.0F));
        poseStack.mulPose(Axis.ZP.rotationDegrees(f * f5 * -20.0F));
        poseStack.translate(f * -1.0F, 3.6F, 3.5F);
        poseStack.mulPose(Axis.ZP.rotationDegrees(f * 120.0F));
        poseStack.mulPose(Axis.XP.rotationDegrees(200.0F));
        poseStack.mulPose(Axis.YP.rotationDegrees(f * -135.0F));
        poseStack.translate(f * 5.6F, 0.0F, 0.0F);
        PlayerRenderer renderer = (PlayerRenderer) minecraft.getEntityRenderDispatcher().getRenderer(minecraft.player);
        if (right) {
            renderer.renderRightHand(poseStack, buffer, packedLight, minecraft.player);
        } else {
            renderer.renderLeftHand(poseStack, buffer, packedLight, minecraft.player);
        }
        poseStack.popPose();
    }
}
