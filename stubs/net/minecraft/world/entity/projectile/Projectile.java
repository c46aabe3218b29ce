// Stand-in for the host type net.minecraft.world.entity.projectile.Projectile (Minecraft 1.21 / NeoForge): an entity shot by an owner, with hit hooks.
package net.minecraft.world.entity.projectile;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public abstract class Projectile extends Entity {
    @Nullable
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void setOwner(@Nullable Entity owner) {
        this.owner = owner;
    }

    @Nullable
    public Entity getOwner() {
        return owner;
    }

    /** Sets the motion along (x, y, z) at the velocity, spread by a gaussian of the inaccuracy, and faces it. */
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 motion = new Vec3(x, y, z).normalize()
                .add(level().random.triangle(0.0D, 0.0172275D * inaccuracy), level().random.triangle(0.0D, 0.0172275D * inaccuracy), level().random.triangle(0.0D, 0.0172275D * inaccuracy))
                .scale(velocity);
        setDeltaMovement(motion);
        double horizontal = Math.sqrt(motion.x * motion.x + motion.z * motion.z);
        setYRot((float) (Mth.RAD_TO_DEG * Math.atan2(motion.x, motion.z)));
        setXRot((float) (Mth.RAD_TO_DEG * Math.atan2(motion.y, horizontal)));
    }

    /**
     * The host builds the direction with zOffset added to the pitch and then adds the shooter's
     * own motion; this stub ignores both.
     */
    public void shootFromRotation(Entity shooter, float xRot, float yRot, float zOffset, float velocity, float inaccuracy) {
        Vec3 dir = Vec3.directionFromRotation(xRot, yRot);
        shoot(dir.x, dir.y, dir.z, velocity, inaccuracy);
    }

    /**
     * The host lets a projectile hit its owner once it has left the owner's box; this stub never
     * allows it.
     */
    protected boolean canHitEntity(Entity target) {
        return target.isPickable() && target != owner;
    }

    protected void onHit(HitResult result) {
        if (result.getType() == HitResult.Type.ENTITY) onHitEntity((EntityHitResult) result);
        else if (result.getType() == HitResult.Type.BLOCK) onHitBlock((BlockHitResult) result);
    }

    protected void onHitEntity(EntityHitResult result) {
    }

    protected void onHitBlock(BlockHitResult result) {
    }
}
