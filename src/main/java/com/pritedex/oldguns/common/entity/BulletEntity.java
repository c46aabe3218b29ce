package com.pritedex.oldguns.common.entity;

import com.pritedex.oldguns.common.damagetypes.DamageTypes;
import com.pritedex.oldguns.common.network.HitmarkerMessage;
import com.pritedex.oldguns.common.network.Networking;
import com.pritedex.oldguns.config.GunProperties;
import com.pritedex.oldguns.registries.EntityRegistries;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * A gun's bullet. It flies from the shooter's eyes with the gun's power, inaccuracy and gravity.
 * A hit deals the gun's damage, multiplied by the gun's range damage reduction each time the
 * range is passed, and shows the shooter a hitmarker.
 */
public class BulletEntity extends ThrowableProjectile {

    /**
     * A bullet that hits nothing is dropped after this many ticks.
     */
    private static final int LIFETIME = 200;

    private float damage;
    private int range;
    private float rangeDamageReduction;
    /**
     * Until a gun's config sets one, the bullet keeps the ThrowableProjectile default gravity.
     */
    private double gravity = super.getDefaultGravity();
    private Vec3 start = Vec3.ZERO;

    public BulletEntity(EntityType<? extends BulletEntity> type, Level level) {
        super(type, level);
    }

    /**
     * The config has no bulletGravity for any gun, so the bullet then keeps the default gravity.
     */
    public BulletEntity(LivingEntity shooter, Level level, GunProperties gun) {
        super(EntityRegistries.BULLET.get(), shooter, level);
        this.damage = gun.damage.get().floatValue();
        this.range = gun.range.get();
        this.rangeDamageReduction = gun.rangeDamageReduction.get().floatValue();
        if (gun.bulletGravity != null) this.gravity = gun.bulletGravity.get();
        // The spawn point is kept for the range falloff on a hit.
        this.start = position();
        shootFromRotation(shooter, shooter.getXRot(), shooter.getYRot(), 0.0F, gun.power.get(), gun.innacuracy.get().floatValue());
    }

    @Override
    public void tick() {
        super.tick();
        // 200 ticks is 10 seconds at 20 ticks a second.
        if (tickCount > LIFETIME) discard();
    }

    @Override
    protected double getDefaultGravity() {
        return gravity;
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        float dmg = damage;
        if (range > 0) {
            // Example: range 50, reduction 0.8, hit 120 blocks out: 2 passes, damage times 0.64. A
            // range of 0 or below keeps full damage.
            int passes = (int) (start.distanceTo(result.getLocation()) / range);
            dmg *= (float) Math.pow(rangeDamageReduction, passes);
        }
        // The hitmarker is sent only when hurt took the damage and the owner is a server player.
        if (result.getEntity().hurt(DamageTypes.bulletDmg(this, getOwner()), dmg) && getOwner() instanceof ServerPlayer shooter) {
            Networking.sendToPlayerClient(new HitmarkerMessage(), shooter);
        }
        // A bullet hits one entity and is gone.
        discard();
    }

    @Override
    protected void onHitBlock(BlockHitResult result) {
        discard();
    }
}
