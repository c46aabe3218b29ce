/*
 * Carries a flat array of slot and count pairs to the server, which removes those items from the
 * sending player's inventory on its main thread; CraftItemMessage reuses the same removal for its
 * ingredients.
 */
package com.pritedex.oldguns.common.network;

import com.pritedex.oldguns.OldGuns;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Takes items out of the player's inventory on the server: data holds (slot, count) pairs.
 */
public class ConsumeDataMessage extends AbstractPacket {

    /**
     * Type for Payload
     */
    public static final CustomPacketPayload.Type<ConsumeDataMessage> TYPE = new CustomPacketPayload.Type<>(OldGuns.prefix("consume_data"));

    /**
     * Codec for the Payload
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ConsumeDataMessage> CODEC = StreamCodec.ofMember(
            (msg, buf) -> msg.toBytes(buf), ConsumeDataMessage::new);

    /**
     * Even length expected: data[i] is an inventory slot and data[i + 1] the count to take from
     * it, e.g. {3, 2, 10, 1} takes 2 from slot 3 and 1 from slot 10.
     */
    public int[] data;

    public ConsumeDataMessage(int[] data) {
        this.data = data;
    }

    /**
     * Decoding constructor used by CODEC; it must read exactly what toBytes writes.
     */
    public ConsumeDataMessage(FriendlyByteBuf buf) {
        this(buf.readVarIntArray());
    }

    @Override
    void toBytes(RegistryFriendlyByteBuf buf) {
        buf.writeVarIntArray(this.data);
    }

    @Override
    public void onServerReceived(MinecraftServer minecraftServer, IPayloadContext ctx, ServerPlayer player) {
        // enqueueWork moves the inventory change off the network thread onto the server's main
        // thread.
        ctx.enqueueWork(() -> removeData(player, this.data));
    }

    /**
     * Removes each (slot, count) pair of data from the player's inventory.
     */
    static void removeData(ServerPlayer player, int[] data) {
        // Steps two at a time, one (slot, count) pair per pass.
        for (int i = 0; i < data.length; i += 2) {
            player.getInventory().removeItem(data[i], data[i + 1]);
        }
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
