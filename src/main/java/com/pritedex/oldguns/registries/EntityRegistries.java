/*
 * Registers the bullet entity type, built through BulletEntity's constructor in the MISC category
 * with a 0.1 by 0.1 block hitbox.
 */
package com.pritedex.oldguns.registries;

import com.pritedex.oldguns.OldGuns;
import com.pritedex.oldguns.common.entity.BulletEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's entity types.
 */
public class EntityRegistries {
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(Registries.ENTITY_TYPE, OldGuns.MODID);

    /**
     * clientTrackingRange is counted in chunks, so clients more than 4 chunks away are not sent
     * bullets. updateInterval(20) has the server send position updates every 20 ticks.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<BulletEntity>> BULLET = ENTITIES.register("bullet",
            () -> EntityType.Builder.<BulletEntity>of(BulletEntity::new, MobCategory.MISC).sized(0.1F, 0.1F).clientTrackingRange(4).updateInterval(20).build("bullet"));
}
