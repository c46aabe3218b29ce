// Stand-in for the host type net.minecraft.core.HolderLookup (Minecraft 1.21 / NeoForge): only its Provider, the registry context handed to NBT (de)serializers.
package net.minecraft.core;

public interface HolderLookup<T> {
    interface Provider {
    }
}
