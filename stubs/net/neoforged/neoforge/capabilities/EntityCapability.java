// Stand-in for the host type net.neoforged.neoforge.capabilities.EntityCapability (Minecraft 1.21 / NeoForge): a capability of entities, one instance per name, type and context type; keeps the providers registered for it.
package net.neoforged.neoforge.capabilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public final class EntityCapability<T, C> {
    private static final Map<List<Object>, EntityCapability<?, ?>> REGISTRY = new HashMap<>();

    final Map<EntityType<?>, List<ICapabilityProvider<Entity, C, T>>> providers = new IdentityHashMap<>();

    /**
     * The name and the two classes are not kept in this stub; NeoForge's EntityCapability stores
     * them and returns them from name(), typeClass() and contextClass().
     */
    private EntityCapability(ResourceLocation name, Class<T> typeClass, Class<C> contextClass) {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T, C> EntityCapability<T, C> create(ResourceLocation name, Class<T> typeClass, Class<C> contextClass) {
        return (EntityCapability<T, C>) REGISTRY.computeIfAbsent(List.of(name, typeClass, contextClass),
                k -> new EntityCapability<>(name, typeClass, contextClass));
    }

    public static <T> EntityCapability<T, Void> createVoid(ResourceLocation name, Class<T> typeClass) {
        return create(name, typeClass, Void.class);
    }

    <E extends Entity> void addProvider(EntityType<E> entityType, ICapabilityProvider<? super E, C, T> provider) {
        @SuppressWarnings("unchecked")
        ICapabilityProvider<Entity, C, T> erased = (ICapabilityProvider<Entity, C, T>) provider;
        providers.computeIfAbsent(entityType, k -> new ArrayList<>()).add(erased);
    }
}
