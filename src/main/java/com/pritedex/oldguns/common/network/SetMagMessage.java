/*
 * Client-to-server update that writes a mag path string and a bullet count onto the stack in the
 * sender's main hand. On the server thread it calls NBTUtils, setting the mag first and the
 * bullets second, on whatever item is held when the work runs. The string and int travel in a
 * fixed order that toBytes and the buffer constructor both follow.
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

public class SetMagMessage extends AbstractPacket {

    /**
     * Type for Payload
     */
    public static final CustomPacketPayload.Type<SetMagMessage> TYPE = new CustomPacketPayload.Type<>(OldGuns.prefix("set_mag"));

    /**
     * Codec for the Payload
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SetMagMessage> CODEC = StreamCodec.ofMember(
            (msg, buf) -> msg.toBytes(buf), SetMagMessage::new);

    /**
     * Mag path, sent as a length-prefixed UTF-8 string; bullets follows it as a 4-byte int.
     */
    public String magPath;
    public int bullets;

    public SetMagMessage(String magPath, int bullets) {
        this.magPath = magPath;
        this.bullets = bullets;
    }

    /**
     * Reads the string and then the int, the order toBytes writes them. Java evaluates constructor
     * arguments left to right, which keeps that order.
     */
    public SetMagMessage(FriendlyByteBuf buf) {
        this(buf.readUtf(), buf.readInt());
    }

    @Override
    void toBytes(RegistryFriendlyByteBuf buf) {
        buf.writeUtf(this.magPath).writeInt(this.bullets);
    }

    @Override
    public void onServerReceived(MinecraftServer minecraftServer, IPayloadContext ctx, ServerPlayer player) {
        // Deferred to the server thread, which owns the player's inventory.
        ctx.enqueueWork(() -> {
            // This is the stack held when the queued work runs, which may not be the stack held
            // when the client sent the packet.
            ItemStack stack = player.getMainHandItem();
            NBTUtils.setMag(stack, this.magPath);
            NBTUtils.setBullets(stack, this.bullets);
        });
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
