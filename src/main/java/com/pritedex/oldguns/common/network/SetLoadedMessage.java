/*
 * Lets a client set the loaded flag stored on the item in the sender's main hand. toBytes writes
 * one boolean, and the buffer constructor reads it back. onServerReceived stores it on the held
 * stack through NBTUtils on the server thread, so the flag goes to whatever item is in the main
 * hand when the message is handled.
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

public class SetLoadedMessage extends AbstractPacket {

    /**
     * Type for Payload
     */
    public static final CustomPacketPayload.Type<SetLoadedMessage> TYPE = new CustomPacketPayload.Type<>(OldGuns.prefix("set_loaded"));

    /**
     * Codec for the Payload
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SetLoadedMessage> CODEC = StreamCodec.ofMember(
            (msg, buf) -> msg.toBytes(buf), SetLoadedMessage::new);

    /**
     * Loaded state to store on the held stack, for example true once a round is chambered.
     */
    public boolean isLoaded;

    public SetLoadedMessage(boolean isLoaded) {
        this.isLoaded = isLoaded;
    }

    @Override
    void toBytes(RegistryFriendlyByteBuf buf) {
        // The only field on the wire, read back by readBoolean in the buffer constructor.
        buf.writeBoolean(this.isLoaded);
    }

    public SetLoadedMessage(FriendlyByteBuf buf) {
        this(buf.readBoolean());
    }

    @Override
    public void onServerReceived(MinecraftServer minecraftServer, IPayloadContext ctx, ServerPlayer player) {
        // Queued onto the main server thread, so the main-hand stack is read and changed there
        // rather than on the network thread.
        ctx.enqueueWork(() -> {
            ItemStack stack = player.getMainHandItem();
            NBTUtils.setLoaded(stack, this.isLoaded);
        });
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
