/*
 * Ties every mod packet to a direction and to one dispatcher. register declares each payload type
 * with its codec under channel version "1". handle then routes every received packet, by the
 * direction it travelled, to that packet's onServerReceived or onClientReceived. The send helpers
 * wrap PacketDistributor for the three targets the mod uses: the server, one player, or all
 * players tracking a chunk.
 */
package com.pritedex.oldguns.common.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Registers the mod's payloads and sends them.
 */
public class Networking {

    /**
     * Must run from the payload-registration event; a payload type not listed here cannot be sent
     * or received. The version string passed to the registrar is the channel version the two sides
     * compare.
     */
    public static void register(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar("1");
        // Client-to-server packets: each is applied on the server to the player who sent it.
        registrar.playToServer(PlaySoundMessage.TYPE, PlaySoundMessage.CODEC, Networking::handle);
        registrar.playToServer(RestoreMagMessage.TYPE, RestoreMagMessage.CODEC, Networking::handle);
        registrar.playToServer(SetBulletPathMessage.TYPE, SetBulletPathMessage.CODEC, Networking::handle);
        registrar.playToServer(SetBulletsMessage.TYPE, SetBulletsMessage.CODEC, Networking::handle);
        registrar.playToServer(SetLoadedMessage.TYPE, SetLoadedMessage.CODEC, Networking::handle);
        registrar.playToServer(SetMagMessage.TYPE, SetMagMessage.CODEC, Networking::handle);
        registrar.playToServer(SetOldBulletsMessage.TYPE, SetOldBulletsMessage.CODEC, Networking::handle);
        registrar.playToServer(SetSpecialBulletPathMessage.TYPE, SetSpecialBulletPathMessage.CODEC, Networking::handle);
        registrar.playToServer(CraftItemMessage.TYPE, CraftItemMessage.CODEC, Networking::handle);
        registrar.playToServer(ConsumeDataMessage.TYPE, ConsumeDataMessage.CODEC, Networking::handle);
        registrar.playToServer(ShootMessage.TYPE, ShootMessage.CODEC, Networking::handle);
        registrar.playToServer(MeleeHitMessage.TYPE, MeleeHitMessage.CODEC, Networking::handle);
        // Server-to-client packets; they reach the client through handle's client branch.
        registrar.playToClient(HitmarkerMessage.TYPE, HitmarkerMessage.CODEC, Networking::handle);
        registrar.playToClient(RequestPlayerDataSynchronizationMessage.TYPE, RequestPlayerDataSynchronizationMessage.CODEC, Networking::handle);
        // Bidirectional packets can arrive on either side, so handle picks the receive method by
        // the direction each one actually travelled.
        registrar.playBidirectional(PlayerDataSynchronizationMessage.TYPE, PlayerDataSynchronizationMessage.CODEC, Networking::handle);
        registrar.playBidirectional(PlayerPoseChangedMessage.TYPE, PlayerPoseChangedMessage.CODEC, Networking::handle);
    }

    private static void handle(AbstractPacket msg, IPayloadContext ctx) {
        // Serverbound means this is running on the server, where the context player is a
        // ServerPlayer, so the cast holds.
        if (ctx.flow() == PacketFlow.SERVERBOUND) {
            msg.onServerReceived(ctx.player().getServer(), ctx, (ServerPlayer) ctx.player());
        } else {
            // Any other flow is clientbound, which runs on the client, so Minecraft.getInstance()
            // gives the local client.
            msg.onClientReceived(Minecraft.getInstance(), ctx, ctx.player());
        }
    }

    /**
     * Client-side call: it sends to the server this client is connected to.
     */
    public static void sendToServer(CustomPacketPayload msg) {
        PacketDistributor.sendToServer(msg);
    }

    public static void sendToPlayerClient(CustomPacketPayload msg, ServerPlayer player) {
        PacketDistributor.sendToPlayer(player, msg);
    }

    /**
     * Sends to every player whose client tracks the chunk at pos in the source player's level. The
     * source only supplies that level; it receives the packet only if it also tracks the chunk.
     */
    public static void sendToPlayersInChunk(CustomPacketPayload msg, ChunkPos pos, ServerPlayer source) {
        PacketDistributor.sendToPlayersTrackingChunk(source.serverLevel(), pos, msg);
    }
}
