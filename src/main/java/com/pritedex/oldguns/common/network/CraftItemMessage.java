package com.pritedex.oldguns.common.network;

import com.pritedex.oldguns.OldGuns;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Sent by the gun crafting station: the result item id, the (slot, count) pairs of the
 * ingredients to take and the (slot, count) pairs where the result goes. The server side comes
 * with the crafting station.
 */
public class CraftItemMessage extends AbstractPacket {

    /**
     * Type for Payload
     */
    public static final CustomPacketPayload.Type<CraftItemMessage> TYPE = new CustomPacketPayload.Type<>(OldGuns.prefix("craft_item"));

    /**
     * Codec for the Payload
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, CraftItemMessage> CODEC = StreamCodec.ofMember(
            (msg, buf) -> msg.toBytes(buf), CraftItemMessage::new);

    public String result;
    public int[] ingredients;
    public int[] distribution;

    public CraftItemMessage(String result, int[] ingredients, int[] distribution) {
        this.result = result;
        this.ingredients = ingredients;
        this.distribution = distribution;
    }

    public CraftItemMessage(FriendlyByteBuf buf) {
        this(buf.readUtf(), buf.readVarIntArray(), buf.readVarIntArray());
    }

    @Override
    void toBytes(RegistryFriendlyByteBuf buf) {
        buf.writeUtf(this.result).writeVarIntArray(this.ingredients).writeVarIntArray(this.distribution);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
