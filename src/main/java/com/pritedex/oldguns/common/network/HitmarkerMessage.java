/*
 * Server-to-client signal with no payload that tells a client its shot hit something. On arrival,
 * the client walks its registered client handlers and asks every OldGunsClientHandler among them
 * to show its hitmarker. The empty encoder and the buffer constructor that reads nothing must stay
 * matched, because CODEC builds incoming messages through that constructor. Networking registers
 * it as play-to-client, so only onClientReceived does anything with it.
 */
package com.pritedex.oldguns.common.network;

import com.pritedex.oldguns.OldGuns;
import com.pritedex.oldguns.client.handler.AbstractClientHandler;
import com.pritedex.oldguns.client.handler.handlers.ClientEventHandler;
import com.pritedex.oldguns.client.handler.handlers.OldGunsClientHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Tells the shooter's client that one of its bullets hit, so it shows the hitmarker.
 */
public class HitmarkerMessage extends AbstractPacket {

    /**
     * Type for Payload
     */
    public static final CustomPacketPayload.Type<HitmarkerMessage> TYPE = new CustomPacketPayload.Type<>(OldGuns.prefix("hitmarker"));

    /**
     * Codec for the Payload
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, HitmarkerMessage> CODEC = StreamCodec.ofMember(
            (msg, buf) -> msg.toBytes(buf), HitmarkerMessage::new);

    /**
     * No fields: the arrival of the packet is the whole message.
     */
    public HitmarkerMessage() {
    }

    /**
     * Decoder that CODEC uses; it reads no bytes, matching toBytes, which writes none.
     */
    public HitmarkerMessage(FriendlyByteBuf buf) {
        this();
    }

    /**
     * Writes nothing. A field added to this message must be written here and read back in the
     * buffer constructor in the same order.
     */
    @Override
    void toBytes(RegistryFriendlyByteBuf buf) {
    }

    @Override
    public void onClientReceived(Minecraft minecraft, IPayloadContext ctx, Player player) {
        // Defers the work to the client's main thread, off the network thread, because the
        // handlers and their hitmarkers are client-side game state.
        ctx.enqueueWork(() -> {
            for (AbstractClientHandler handler : ClientEventHandler.getClientHandler().getClientHandlers()) {
                // Only handlers of type OldGunsClientHandler get show(). With none registered, the
                // packet has no effect.
                if (handler instanceof OldGunsClientHandler guns) guns.getHitmarker().show();
            }
        });
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
