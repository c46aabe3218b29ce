// Stand-in for the host type net.minecraft.world.entity.projectile.ThrowableProjectile (Minecraft 1.21 / NeoForge): a projectile that flies each tick, hits what its path meets, and falls by its gravity.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableProjectile extends Projectile {
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, double x, double y, double z, Level level) {
        this(type, level);
        setPos(x, y, z);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        this(type, shooter.getX(), shooter.getEyeY() - 0.1D, shooter.getZ(), level);
        setOwner(shooter);
    }

    protected double getDefaultGravity() {
        return 0.03D;
    }

    @Override
    public void tick() {
        tickCount++;
        Vec3 from = position();
        Vec3 to = from.add(getDeltaMovement());
        HitResult hit = level().pick(from, to, getOwner());
        if (hit.getType() == HitResult.Type.ENTITY && !canHitEntity(((EntityHitResult) hit).getEntity())) {
            hit = level().clipBlocks(from, to);
        }
        if (hit.getType() != HitResult.Type.MISS && !level().isClientSide) onHit(hit);
        if (isRemoved()) return;
        setPos(to);
        // The host uses 0.8 instead of 0.99 as the drag while the projectile is in water; this
        // stub always uses 0.99.
        setDeltaMovement(getDeltaMovement().scale(0.99D).add(0.0D, -getDefaultGravity(), 0.0D));
    }
}
