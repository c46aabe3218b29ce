// Stand-in for the host type net.minecraft.world.entity.Entity (Minecraft 1.21 / NeoForge): position, rotation, motion and level of a thing in the world.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentHolder;

import java.util.UUID;

public abstract class Entity extends AttachmentHolder {
    private static int nextId = 1;
    private final EntityType<?> type;
    private int id = nextId++;
    protected UUID uuid = UUID.randomUUID();
    private Level level;
    private double x, y, z;
    private float xRot, yRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean sprinting;
    private boolean shiftKeyDown;
    private RemovalReason removalReason;
    public int tickCount;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    /**
     * Adds the motion to the position with no collision in this stub, unlike Minecraft, where
     * Entity.tick only runs baseTick and movement goes through move().
     */
    public void tick() {
        tickCount++;
        setPos(position().add(deltaMovement));
    }

    public EntityType<?> getType() { return type; }

    public int getId() { return id; }

    public void setId(int id) { this.id = id; }

    public UUID getUUID() { return uuid; }

    public void setUUID(UUID uuid) { this.uuid = uuid; }

    public Level level() { return level; }

    public MinecraftServer getServer() { return level == null ? null : level.getServer(); }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public Vec3 position() { return new Vec3(x, y, z); }

    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }

    public ChunkPos chunkPosition() { return new ChunkPos(blockPosition()); }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setPos(Vec3 pos) { setPos(pos.x, pos.y, pos.z); }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
    }

    public float getXRot() { return xRot; }

    public void setXRot(float xRot) { this.xRot = xRot; }

    public float getYRot() { return yRot; }

    public void setYRot(float yRot) { this.yRot = yRot; }

    public Vec3 getDeltaMovement() { return deltaMovement; }

    public void setDeltaMovement(Vec3 deltaMovement) { this.deltaMovement = deltaMovement; }

    public void setDeltaMovement(double dx, double dy, double dz) { setDeltaMovement(new Vec3(dx, dy, dz)); }

    public boolean isSprinting() { return sprinting; }

    public void setSprinting(boolean sprinting) { this.sprinting = sprinting; }

    public boolean isShiftKeyDown() { return shiftKeyDown; }

    public boolean isCrouching() { return shiftKeyDown; }

    public float getBbWidth() { return type.getWidth(); }

    public float getBbHeight() { return type.getHeight(); }

    /**
     * Always 0.85 of the type's height here; in Minecraft some kinds set their own eye height,
     * such as a standing player's 1.62.
     */
    public float getEyeHeight() { return getBbHeight() * 0.85F; }

    public double getEyeY() { return y + getEyeHeight(); }

    public Vec3 getEyePosition() { return new Vec3(x, getEyeY(), z); }

    public Vec3 getLookAngle() { return getViewVector(1.0F); }

    /**
     * partialTick is ignored in this stub; Minecraft blends the previous and current rotation by
     * it.
     */
    public Vec3 getViewVector(float partialTick) { return Vec3.directionFromRotation(xRot, yRot); }

    public AABB getBoundingBox() {
        double w = getBbWidth() / 2.0D;
        return new AABB(x - w, y, z - w, x + w, y + getBbHeight(), z + w);
    }

    public Component getName() { return type.getDescription(); }

    /** The id with the entity number, as the host prints it: zombie#3. */
    public String toShortName() { return BuiltInRegistries.ENTITY_TYPE.getKey(type).getPath() + "#" + id; }

    public boolean hurt(DamageSource source, float amount) { return false; }

    public boolean isAlive() { return !isRemoved(); }

    public boolean isPickable() { return false; }

    public void remove(RemovalReason reason) { this.removalReason = reason; }

    public void discard() { remove(RemovalReason.DISCARDED); }

    public boolean isRemoved() { return removalReason != null; }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + toShortName() + " at " + x + ", " + y + ", " + z + "]";
    }

    public enum RemovalReason {
        KILLED,
        DISCARDED,
        UNLOADED_TO_CHUNK,
        CHANGED_DIMENSION
    }
}
