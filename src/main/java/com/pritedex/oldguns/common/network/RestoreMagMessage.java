/*
 * Lets a client hand a magazine back to the server as an item. The server resolves magPath to an
 * item and accepts it only if it is a MagItem whose id matches the mag path stored on the held
 * stack. It then creates one stack of it carrying the given bullet count. That stack either goes
 * into the inventory slot named by freeSlot or is dropped from the player.
 */
package com.pritedex.oldguns.common.network;

import com.pritedex.oldguns.OldGuns;
import com.pritedex.oldguns.common.item.MagItem;
import com.pritedex.oldguns.utils.NBTUtils;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class RestoreMagMessage extends AbstractPacket {

    /**
     * Type for Payload
     */
    public static final CustomPacketPayload.Type<RestoreMagMessage> TYPE = new CustomPacketPayload.Type<>(OldGuns.prefix("restore_mag"));

    /**
     * Codec for the Payload
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, RestoreMagMessage> CODEC = StreamCodec.ofMember(
            (msg, buf) -> msg.toBytes(buf), RestoreMagMessage::new);

    /**
     * Item registry id of the magazine; it must equal the mag path stored on the main-hand stack
     * for the message to take effect.
     */
    public String magPath;
    public int bullets;
    /**
     * Inventory slot index chosen by the client, or -1 when there is no slot to use.
     */
    public int freeSlot;

    public RestoreMagMessage(String magPath, int bullets, int freeSlot) {
        this.magPath = magPath;
        this.bullets = bullets;
        this.freeSlot = freeSlot;
    }

    public RestoreMagMessage(FriendlyByteBuf buf) {
        this(buf.readUtf(), buf.readInt(), buf.readInt());
    }

    @Override
    void toBytes(RegistryFriendlyByteBuf buf) {
        // Order matches the buffer constructor: path, bullets, slot.
        buf.writeUtf(this.magPath).writeInt(this.bullets).writeInt(this.freeSlot);
    }

    @Override
    public void onServerReceived(MinecraftServer minecraftServer, IPayloadContext ctx, ServerPlayer player) {
        ctx.enqueueWork(() -> {
            // An id with no registered item resolves to the registry's default item, which then
            // fails the MagItem check below.
            Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(this.magPath));
            // Only a mag of the kind the held gun carries comes back.
            if (!(item instanceof MagItem) || !this.magPath.equals(NBTUtils.getMagPath(player.getMainHandItem()))) return;
            ItemStack newItemStack = new ItemStack(item);
            NBTUtils.setBullets(newItemStack, this.bullets);
            // For example, freeSlot 5 puts the mag into slot 5, replacing what that slot holds,
            // while -1 drops it into the world.
            if (this.freeSlot != -1) {
                player.getInventory().setItem(this.freeSlot, newItemStack);
            } else {
                player.drop(newItemStack, true);
            }
        });
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
