// Stand-in for the host type net.minecraft.core.WritableRegistry (Minecraft 1.21 / NeoForge): a registry that takes new entries.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface WritableRegistry<T> extends Registry<T> {
    Holder.Reference<T> register(ResourceKey<T> key, T value);
}
