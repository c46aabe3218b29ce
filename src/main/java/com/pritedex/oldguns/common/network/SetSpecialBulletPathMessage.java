/*
 * Client-to-server update that writes a special bullet path string onto the stack in the sender's
 * main hand. It does this through NBTUtils.setSpecialBulletPath on the server thread. The string
 * travels through writeUtf and readUtf, which length-prefix it, so it round-trips intact up to the
 * buffer's default maximum length.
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

public class SetSpecialBulletPathMessage extends AbstractPacket {

    /**
     * Type for Payload
     */
    public static final CustomPacketPayload.Type<SetSpecialBulletPathMessage> TYPE = new CustomPacketPayload.Type<>(OldGuns.prefix("set_special_bullet_path"));

    /**
     * Codec for the Payload
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SetSpecialBulletPathMessage> CODEC = StreamCodec.ofMember(
            (msg, buf) -> msg.toBytes(buf), SetSpecialBulletPathMessage::new);

    /**
     * Path value, handed to NBTUtils exactly as it arrived.
     */
    public String specialBulletPath;

    public SetSpecialBulletPathMessage(String specialBulletPath) {
        this.specialBulletPath = specialBulletPath;
    }

    @Override
    void toBytes(RegistryFriendlyByteBuf buf) {
        buf.writeUtf(this.specialBulletPath);
    }

    /**
     * Decoder that CODEC uses; it reads the one string that toBytes writes, so the two must change
     * together.
     */
    public SetSpecialBulletPathMessage(FriendlyByteBuf buf) {
        this(buf.readUtf());
    }

    @Override
    public void onServerReceived(MinecraftServer minecraftServer, IPayloadContext ctx, ServerPlayer player) {
        // Deferred to the server thread, which owns the player's inventory.
        ctx.enqueueWork(() -> {
            // This is the stack held when the queued work runs, which may differ from the one held
            // when the packet was sent.
            ItemStack stack = player.getMainHandItem();
            NBTUtils.setSpecialBulletPath(stack, this.specialBulletPath);
        });
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
