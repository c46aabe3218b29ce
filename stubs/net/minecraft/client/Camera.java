// Stand-in for the host type net.minecraft.client.Camera (Minecraft 1.21 / NeoForge): where the view is (the entity's eyes) and its yaw, pitch and roll.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private Entity entity;
    private Vec3 position = Vec3.ZERO;
    private boolean detached;
    private float xRot;
    private float yRot;
    private float roll;

    /**
     * partialTick is ignored, and the position is always the entity's eyes, even when detached.
     * The game interpolates and pulls a detached camera back.
     */
    public void setup(Entity entity, boolean detached, boolean thirdPersonReverse, float partialTick) {
        this.entity = entity;
        this.detached = detached;
        this.setRotation(entity.getYRot() + (thirdPersonReverse ? 180.0F : 0.0F), thirdPersonReverse ? -entity.getXRot() : entity.getXRot());
        this.position = new Vec3(entity.getX(), entity.getEyeY(), entity.getZ());
    }

    protected void setRotation(float yRot, float xRot) {
        this.xRot = xRot;
        this.yRot = yRot;
    }

    public void setAnglesInternal(float yaw, float pitch) {
        this.yRot = yaw;
        this.xRot = pitch;
    }

    public void setRoll(float roll) {
        this.roll = roll;
    }

    public Vec3 getPosition() {
        return position;
    }

    public float getXRot() {
        return xRot;
    }

    public float getYRot() {
        return yRot;
    }

    public float getRoll() {
        return roll;
    }

    public Entity getEntity() {
        return entity;
    }

    public boolean isDetached() {
        return detached;
    }
}
