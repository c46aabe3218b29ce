// Stand-in for the host type net.minecraft.core.DefaultedRegistry (Minecraft 1.21 / NeoForge): a registry whose unknown ids read as its default entry (air for items).
package net.minecraft.core;

public interface DefaultedRegistry<T> extends Registry<T> {
}
