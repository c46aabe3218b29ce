// Stand-in for the host type net.minecraft.network.RegistryFriendlyByteBuf (Minecraft 1.21 / NeoForge): the payload buffer, a FriendlyByteBuf that also knows the registries.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.RegistryAccess;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    public RegistryFriendlyByteBuf(ByteBuf source, RegistryAccess registryAccess) {
        // The registry access is dropped here; the game's buffer keeps it and returns it from
        // registryAccess().
        super(source);
    }
}
