// Stand-in for the host type net.minecraft.client.renderer.entity.ItemRenderer (Minecraft 1.21 / NeoForge): finds an item's baked model and "draws" it by recording the item, the model names of its quads and the pose into Minecraft.frameLog.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class ItemRenderer {
    private final ModelManager modelManager;
    private final RandomSource random = RandomSource.create();

    public ItemRenderer(ModelManager modelManager) {
        this.modelManager = modelManager;
    }

    public BakedModel getModel(ItemStack stack, Level level, LivingEntity entity, int seed) {
        BakedModel model = modelManager.getModel(ModelResourceLocation.inventory(BuiltInRegistries.ITEM.getKey(stack.getItem())));
        ClientLevel clientLevel = level instanceof ClientLevel c ? c : null;
        BakedModel resolved = model.getOverrides().resolve(model, stack, clientLevel, entity, seed);
        return resolved == null ? modelManager.getMissingModel() : resolved;
    }

    public void renderStatic(LivingEntity entity, ItemStack stack, ItemDisplayContext displayContext, boolean leftHand, PoseStack poseStack, MultiBufferSource bufferSource, Level level, int combinedLight, int combinedOverlay, int seed) {
        if (!stack.isEmpty()) {
            BakedModel model = this.getModel(stack, level, entity, seed);
            this.render(stack, displayContext, leftHand, poseStack, bufferSource, combinedLight, combinedOverlay, model);
        }
    }

    /**
     * Writes no vertices to bufferSource, so items add no batch line; only one frameLog line
     * records them.
     */
    public void render(ItemStack stack, ItemDisplayContext displayContext, boolean leftHand, PoseStack poseStack, MultiBufferSource bufferSource, int combinedLight, int combinedOverlay, BakedModel model) {
        if (!stack.isEmpty()) {
            poseStack.pushPose();
            // No centring translate of -0.5 on each axis follows, unlike the real renderer, so the
            // recorded pose is the display transform alone.
            model = model.applyTransform(displayContext, poseStack, leftHand);
            Minecraft.getInstance().frameLog.add("item " + BuiltInRegistries.ITEM.getKey(stack.getItem()) + " model " + modelNames(model)
                    + " " + describePose(poseStack.last()) + " " + displayContext.getSerializedName() + " light " + combinedLight);
            poseStack.popPose();
        }
    }

    /** The names of the sprites of every quad of the model (placeholder models carry their model name). */
    public String modelNames(BakedModel model) {
        Set<String> names = new LinkedHashSet<>();
        for (Direction direction : Direction.values()) {
            for (BakedQuad quad : model.getQuads(null, direction, random)) {
                names.add(String.valueOf(quad.getSprite().contents().name()));
            }
        }
        for (BakedQuad quad : model.getQuads(null, null, random)) {
            names.add(String.valueOf(quad.getSprite().contents().name()));
        }
        return names.isEmpty() ? "(empty)" : String.join("+", names);
    }

    /** "at (x, y, z) rot(x, y, z)" of a pose: its translation and its rotation as XYZ Euler degrees; a scale other than 1 is added. */
    public static String describePose(PoseStack.Pose pose) {
        Matrix4f m = pose.pose();
        Vector3f t = m.getTranslation(new Vector3f());
        Vector3f s = m.getScale(new Vector3f());
        Vector3f r = m.getNormalizedRotation(new Quaternionf()).getEulerAnglesXYZ(new Vector3f());
        String text = String.format("at (%.3f, %.3f, %.3f) rot(%.1f, %.1f, %.1f)", t.x, t.y, t.z,
                Math.toDegrees(r.x) + 0.0, Math.toDegrees(r.y) + 0.0, Math.toDegrees(r.z) + 0.0);
        if (Math.abs(s.x - 1) > 1e-4 || Math.abs(s.y - 1) > 1e-4 || Math.abs(s.z - 1) > 1e-4) {
            text += String.format(" scale(%.3f, %.3f, %.3f)", s.x, s.y, s.z);
        }
        return text;
    }
}
