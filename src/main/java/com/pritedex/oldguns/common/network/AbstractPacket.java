package com.pritedex.oldguns.common.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Base of the mod's payloads. Networking's handler calls onServerReceived or onClientReceived,
 * depending on the side that received it; each message overrides the side it is meant for.
 */
public abstract class AbstractPacket implements CustomPacketPayload {

    /**
     * Each CODEC calls this; it must write the fields in the order the buffer constructor reads
     * them.
     */
    abstract void toBytes(RegistryFriendlyByteBuf buf);

    /**
     * Both handlers are empty by default, so a message arriving on the side it is not meant for
     * does nothing.
     */
    public void onServerReceived(MinecraftServer minecraftServer, IPayloadContext ctx, ServerPlayer player) {
    }

    public void onClientReceived(Minecraft minecraft, IPayloadContext ctx, Player player) {
    }
}
