// Stand-in for the host type net.minecraft.client.model.geom.ModelPart (Minecraft 1.21 / NeoForge): a model part with position, rotation, scale and named children; it holds no cubes, and rendering it writes its pose's vertices only.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.joml.Quaternionf;

/**
 * Holds a part's pose and children and applies the pose to the stack the same way vanilla does.
 */
public final class ModelPart {
    public float x;
    public float y;
    public float z;
    public float xRot;
    public float yRot;
    public float zRot;
    public float xScale = 1.0F;
    public float yScale = 1.0F;
    public float zScale = 1.0F;
    public boolean visible = true;
    public boolean skipDraw;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private float initX;
    private float initY;
    private float initZ;
    private float initXRot;
    private float initYRot;
    private float initZRot;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public void copyFrom(ModelPart modelPart) {
        this.xScale = modelPart.xScale;
        this.yScale = modelPart.yScale;
        this.zScale = modelPart.zScale;
        this.xRot = modelPart.xRot;
        this.yRot = modelPart.yRot;
        this.zRot = modelPart.zRot;
        this.x = modelPart.x;
        this.y = modelPart.y;
        this.z = modelPart.z;
    }

    public ModelPart getChild(String name) {
        ModelPart part = this.children.get(name);
        if (part == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return part;
    }

    public void setPos(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Stores the current position and rotation as the part's initial pose. */
    public void setInitialPose() {
        initX = x;
        initY = y;
        initZ = z;
        initXRot = xRot;
        initYRot = yRot;
        initZRot = zRot;
    }

    public void render(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay) {
        this.render(poseStack, buffer, packedLight, packedOverlay, -1);
    }

    public void render(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        if (this.visible && (!cubes.isEmpty() || !children.isEmpty())) {
            poseStack.pushPose();
            this.translateAndRotate(poseStack);
            if (!this.skipDraw) {
                // Each cube gives 24 vertices, all at the local origin, with light, overlay and
                // color ignored; vanilla writes each face's real corners with them.
                for (int i = 0; i < cubes.size() * 24; i++) {
                    buffer.addVertex(poseStack.last(), 0.0F, 0.0F, 0.0F);
                }
            }
            for (ModelPart child : this.children.values()) {
                child.render(poseStack, buffer, packedLight, packedOverlay, color);
            }
            poseStack.popPose();
        }
    }

    public void translateAndRotate(PoseStack poseStack) {
        poseStack.translate(this.x / 16.0F, this.y / 16.0F, this.z / 16.0F);
        if (this.xRot != 0.0F || this.yRot != 0.0F || this.zRot != 0.0F) {
            poseStack.mulPose(new Quaternionf().rotationZYX(this.zRot, this.yRot, this.xRot));
        }
        if (this.xScale != 1.0F || this.yScale != 1.0F || this.zScale != 1.0F) {
            poseStack.scale(this.xScale, this.yScale, this.zScale);
        }
    }

    /** One box of the part (its 6 faces are the 24 vertices written when the part is rendered). */
    public static class Cube {
        /**
         * The bounds are dropped, unlike vanilla, whose cube keeps its corners and faces.
         */
        public Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
        }
    }
}
