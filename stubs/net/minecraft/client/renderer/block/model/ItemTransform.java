// Stand-in for the host type net.minecraft.client.renderer.block.model.ItemTransform (Minecraft 1.21 / NeoForge): rotation, translation and scale of an item model in one display context, applied to a PoseStack.
package net.minecraft.client.renderer.block.model;

import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class ItemTransform {
    public static final ItemTransform NO_TRANSFORM = new ItemTransform(new Vector3f(), new Vector3f(), new Vector3f(1.0F, 1.0F, 1.0F));
    public final Vector3f rotation;
    public final Vector3f translation;
    public final Vector3f scale;

    public ItemTransform(Vector3f rotation, Vector3f translation, Vector3f scale) {
        this.rotation = new Vector3f(rotation);
        this.translation = new Vector3f(translation);
        this.scale = new Vector3f(scale);
    }

    public void apply(boolean leftHand, PoseStack poseStack) {
        if (this != NO_TRANSFORM) {
            float rx = rotation.x();
            float ry = leftHand ? -rotation.y() : rotation.y();
            float rz = leftHand ? -rotation.z() : rotation.z();
            int flip = leftHand ? -1 : 1;
            poseStack.translate((float) flip * translation.x(), translation.y(), translation.z());
            poseStack.mulPose(new Quaternionf().rotationXYZ(rx * (float) (Math.PI / 180.0), ry * (float) (Math.PI / 180.0), rz * (float) (Math.PI / 180.0)));
            poseStack.scale(scale.x(), scale.y(), scale.z());
        }
    }
}
