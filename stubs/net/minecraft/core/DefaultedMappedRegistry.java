// Stand-in for the host type net.minecraft.core.DefaultedMappedRegistry (Minecraft 1.21 / NeoForge): MappedRegistry that answers unknown ids and values with its default entry.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class DefaultedMappedRegistry<T> extends MappedRegistry<T> implements DefaultedRegistry<T> {
    private final ResourceLocation defaultKey;

    public DefaultedMappedRegistry(String defaultKey, ResourceKey<? extends Registry<T>> key) {
        super(key);
        this.defaultKey = ResourceLocation.parse(defaultKey);
    }

    @Override
    public ResourceLocation getKey(T value) {
        ResourceLocation key = super.getKey(value);
        return key == null ? defaultKey : key;
    }

    @Override
    public T get(@Nullable ResourceLocation name) {
        T value = name == null ? null : super.get(name);
        return value == null ? super.get(defaultKey) : value;
    }
}
