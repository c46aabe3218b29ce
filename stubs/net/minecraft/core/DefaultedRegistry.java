// Stand-in for the host type net.minecraft.core.DefaultedRegistry (Minecraft 1.21 / NeoForge): a registry whose unknown ids read as its default entry (air for items).
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

public interface DefaultedRegistry<T> extends Registry<T> {
}
