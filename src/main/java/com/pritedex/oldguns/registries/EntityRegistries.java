package com.pritedex.oldguns.registries;

import com.pritedex.oldguns.OldGuns;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's entity types. Entries come with the issues that need them.
 */
public class EntityRegistries {
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(Registries.ENTITY_TYPE, OldGuns.MODID);
}
