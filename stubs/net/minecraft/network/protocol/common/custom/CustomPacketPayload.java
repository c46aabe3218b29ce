// Stand-in for the host type net.minecraft.network.protocol.common.custom.CustomPacketPayload (Minecraft 1.21 / NeoForge): a mod's network message; its Type names it.
package net.minecraft.network.protocol.common.custom;

import net.minecraft.resources.ResourceLocation;

public interface CustomPacketPayload {
    Type<? extends CustomPacketPayload> type();

    record Type<T extends CustomPacketPayload>(ResourceLocation id) {
    }
}
