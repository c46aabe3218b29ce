/*
 * Client-to-server update that writes an old-bullets count onto the stack in the sender's main
 * hand. It does this through NBTUtils.setOldBullets on the server thread. The single int is the
 * whole payload: toBytes writes it, and the buffer constructor reads it back.
 */
package com.pritedex.oldguns.common.network;

import com.pritedex.oldguns.OldGuns;
import com.pritedex.oldguns.utils.NBTUtils;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class SetOldBulletsMessage extends AbstractPacket {

    /**
     * Type for Payload
     */
    public static final CustomPacketPayload.Type<SetOldBulletsMessage> TYPE = new CustomPacketPayload.Type<>(OldGuns.prefix("set_old_bullets"));

    /**
     * Codec for the Payload
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SetOldBulletsMessage> CODEC = StreamCodec.ofMember(
            (msg, buf) -> msg.toBytes(buf), SetOldBulletsMessage::new);

    /**
     * Passed on as received; nothing in this class limits its range.
     */
    public int bullets;

    public SetOldBulletsMessage(int bullets) {
        this.bullets = bullets;
    }

    @Override
    void toBytes(RegistryFriendlyByteBuf buf) {
        buf.writeInt(this.bullets);
    }

    /**
     * Decoder that CODEC uses; it reads the one int that toBytes writes, so the two must change
     * together.
     */
    public SetOldBulletsMessage(FriendlyByteBuf buf) {
        this(buf.readInt());
    }

    @Override
    public void onServerReceived(MinecraftServer minecraftServer, IPayloadContext ctx, ServerPlayer player) {
        // The stack write runs on the server thread rather than on the network thread that decoded
        // the packet.
        ctx.enqueueWork(() -> {
            // This is the stack held when the queued work runs, whatever its item type.
            ItemStack stack = player.getMainHandItem();
            NBTUtils.setOldBullets(stack, this.bullets);
        });
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
