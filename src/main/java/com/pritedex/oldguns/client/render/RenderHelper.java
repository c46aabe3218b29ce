package com.pritedex.oldguns.client.render;

import com.pritedex.oldguns.client.jgmodel.ToShowModModel;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Drawing helpers for the first-person models and the screens.
 */
public final class RenderHelper {

    private RenderHelper() {
    }

    /**
     * Fills a w by h rectangle at x, y with an ARGB color.
     */
    public static void rect(GuiGraphics graphics, int x, int y, int w, int h, int color) {
        // fill takes two corners: rect(g, 10, 20, 30, 5, c) fills x 10 to 40 and y 20 to 25.
        graphics.fill(x, y, x + w, y + h, color);
    }

    /**
     * Draws the local player's arm at the current pose, lowered by equippedProgress as a held
     * item is swapped in. The models pass 0 for both progresses; the parts place the arm.
     */
    public static void renderPlayerArm(PoseStack matrix, MultiBufferSource buffer, int light, float equippedProgress, float swingProgress, HumanoidArm arm, PlayerRenderer renderer) {
        // An equippedProgress of 1 lowers the arm by 0.6 units; 0 leaves it in place.
        matrix.translate(0, equippedProgress * -0.6F, 0);
        if (arm == HumanoidArm.RIGHT) {
            // The hand drawn is always the local player's.
            renderer.renderRightHand(matrix, buffer, light, Minecraft.getInstance().player);
        } else {
            renderer.renderLeftHand(matrix, buffer, light, Minecraft.getInstance().player);
        }
    }

    /**
     * Draws the item's plain model: the gun body alone, since the models draw its mag and
     * special parts themselves.
     */
    public static void renderItem(PoseStack matrix, ItemStack stack, MultiBufferSource buffer, int light) {
        render(matrix, stack, buffer, light, ToShowModModel.plain(model(stack)));
    }

    /**
     * Draws a mag stack with its own model.
     */
    public static void renderMag(PoseStack matrix, ItemStack magStack, MultiBufferSource buffer, int light) {
        render(matrix, magStack, buffer, light, model(magStack));
    }

    /**
     * Draws the standalone model registered under modelId, such as
     * "oldguns:item/special/akm_hammer".
     */
    public static void renderSpecial(PoseStack matrix, ItemStack stack, MultiBufferSource buffer, int light, String modelId) {
        // ResourceLocation.parse throws on an id with characters a resource location does not
        // allow.
        BakedModel model = Minecraft.getInstance().getModelManager().getModel(ModelResourceLocation.standalone(ResourceLocation.parse(modelId)));
        render(matrix, stack, buffer, light, model);
    }

    private static BakedModel model(ItemStack stack) {
        return Minecraft.getInstance().getModelManager().getModel(ModelResourceLocation.inventory(BuiltInRegistries.ITEM.getKey(stack.getItem())));
    }

    private static void render(PoseStack matrix, ItemStack stack, MultiBufferSource buffer, int light, BakedModel model) {
        // NONE applies no display transform from the model, so the caller's matrix alone places
        // the item; false means not the left hand.
        Minecraft.getInstance().getItemRenderer().render(stack, ItemDisplayContext.NONE, false, matrix, buffer, light, OverlayTexture.NO_OVERLAY, model);
    }
}
