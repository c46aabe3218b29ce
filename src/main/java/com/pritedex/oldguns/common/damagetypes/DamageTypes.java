package com.pritedex.oldguns.common.damagetypes;

import com.pritedex.oldguns.OldGuns;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * The mod's damage types (data/oldguns/damage_type).
 */
public class DamageTypes {
    /**
     * Each key needs a matching damage type in the data, or getHolderOrThrow below throws.
     */
    public static final ResourceKey<DamageType> MELEE = ResourceKey.create(Registries.DAMAGE_TYPE, OldGuns.prefix("melee"));
    public static final ResourceKey<DamageType> BULLET = ResourceKey.create(Registries.DAMAGE_TYPE, OldGuns.prefix("bullet"));

    /**
     * One melee source per level, so ServerProxy can tell it apart with equals.
     */
    private static final Map<Level, DamageSource> MELEE_SOURCES = new WeakHashMap<>();

    public static DamageSource meleeDmg(Level level) {
        // The holder comes from the level's own registries, so each level gets its source on first
        // use.
        return MELEE_SOURCES.computeIfAbsent(level, l -> new DamageSource(l.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(MELEE)));
    }

    /**
     * A gun's bullet hitting, shot by its owner.
     */
    public static DamageSource bulletDmg(Entity bullet, Entity owner) {
        return bullet.level().damageSources().source(BULLET, bullet, owner);
    }
}
