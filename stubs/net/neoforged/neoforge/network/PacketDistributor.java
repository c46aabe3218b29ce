// Stand-in for the host type net.neoforged.neoforge.network.PacketDistributor (Minecraft 1.21 / NeoForge): sends payloads to the server or to chosen players' clients.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public final class PacketDistributor {
    /**
     * Chunks around a player that count as tracked by it (the game's default view distance).
     */
    private static final int VIEW_DISTANCE = 10;

    private PacketDistributor() {
    }

    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        NetworkRegistry.sendToServer(payload);
        for (CustomPacketPayload p : payloads) NetworkRegistry.sendToServer(p);
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        NetworkRegistry.sendToPlayer(player, payload);
        for (CustomPacketPayload p : payloads) NetworkRegistry.sendToPlayer(player, p);
    }

    /**
     * Players in that level whose chunk is within VIEW_DISTANCE chunks of pos.
     */
    public static void sendToPlayersTrackingChunk(ServerLevel level, ChunkPos pos, CustomPacketPayload payload,
            CustomPacketPayload... payloads) {
        // NeoForge asks the chunk map which players track the chunk, rather than using a fixed
        // square.
        for (ServerPlayer player : level.players()) {
            ChunkPos at = player.chunkPosition();
            if (Math.abs(at.x - pos.x) <= VIEW_DISTANCE && Math.abs(at.z - pos.z) <= VIEW_DISTANCE) {
                sendToPlayer(player, payload, payloads);
            }
        }
    }
}
