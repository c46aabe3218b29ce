/*
 * Completes a crafting request on the server. The ingredients the client lists are taken out of
 * the player's inventory first. Then the result item is looked up by its id and handed out slot by
 * slot or dropped. The three fields travel in the order toBytes writes them and the buffer
 * constructor reads them.
 */
package com.pritedex.oldguns.common.network;

import com.pritedex.oldguns.OldGuns;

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

/**
 * Sent by the gun crafting station: the result item id, the (slot, count) pairs of the
 * ingredients to take and the (slot, count) pairs where the result goes (slot -1: dropped at the
 * player).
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
    /**
     * Same layout as ConsumeDataMessage's data, and removed by its removeData.
     */
    public int[] ingredients;
    /**
     * Pairs of (slot, count); e.g. {-1, 1, 5, 2} drops one result item at the player and puts two
     * into slot 5.
     */
    public int[] distribution;

    public CraftItemMessage(String result, int[] ingredients, int[] distribution) {
        this.result = result;
        this.ingredients = ingredients;
        this.distribution = distribution;
    }

    /**
     * Reads the string, then the ingredient array, then the distribution array, matching toBytes.
     */
    public CraftItemMessage(FriendlyByteBuf buf) {
        this(buf.readUtf(), buf.readVarIntArray(), buf.readVarIntArray());
    }

    @Override
    void toBytes(RegistryFriendlyByteBuf buf) {
        buf.writeUtf(this.result).writeVarIntArray(this.ingredients).writeVarIntArray(this.distribution);
    }

    @Override
    public void onServerReceived(MinecraftServer minecraftServer, IPayloadContext ctx, ServerPlayer player) {
        ctx.enqueueWork(() -> {
            // Ingredients go first, so a slot they empty counts as empty below and can take the
            // result.
            ConsumeDataMessage.removeData(player, this.ingredients);
            Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(this.result));
            for (int i = 0; i < this.distribution.length; i += 2) {
                int slot = this.distribution[i];
                int count = this.distribution[i + 1];
                if (slot == -1) {
                    player.drop(new ItemStack(item, count), true);
                } else if (player.getInventory().getItem(slot).isEmpty()) {
                    player.getInventory().setItem(slot, new ItemStack(item, count));
                } else {
                    player.getInventory().getItem(slot).grow(count);
                }
            }
        });
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
