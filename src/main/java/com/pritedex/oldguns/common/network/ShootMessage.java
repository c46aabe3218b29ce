/*
 * Client-to-server fire request with no payload; the server works out the rest from the player and
 * the held stack. On the server thread it reads the BULLETS count through NBTUtils and checks that
 * the item is a JgGunItem. It then lowers the count by one and adds one BulletEntity per pass of
 * the bulletsPerShot loop.
 */
package com.pritedex.oldguns.common.network;

import com.pritedex.oldguns.OldGuns;
import com.pritedex.oldguns.common.entity.BulletEntity;
import com.pritedex.oldguns.common.item.JgGunItem;
import com.pritedex.oldguns.config.GunProperties;
import com.pritedex.oldguns.utils.NBTUtils;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * A shot of the gun in the main hand: the server takes one bullet from it and fires the gun's
 * bulletsPerShot bullets along the player's look.
 */
public class ShootMessage extends AbstractPacket {

    /**
     * Type for Payload
     */
    public static final CustomPacketPayload.Type<ShootMessage> TYPE = new CustomPacketPayload.Type<>(OldGuns.prefix("shoot"));

    /**
     * Codec for the Payload
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ShootMessage> CODEC = StreamCodec.ofMember(
            (msg, buf) -> msg.toBytes(buf), ShootMessage::new);

    /**
     * No fields: the server takes everything it needs from the sender and the sender's main-hand
     * stack.
     */
    public ShootMessage() {
    }

    public ShootMessage(FriendlyByteBuf buf) {
        this();
    }

    @Override
    void toBytes(RegistryFriendlyByteBuf buf) {
    }

    @Override
    public void onServerReceived(MinecraftServer minecraftServer, IPayloadContext ctx, ServerPlayer player) {
        ctx.enqueueWork(() -> {
            ItemStack stack = player.getMainHandItem();
            // Read before the type check; for a non-gun item the value is only compared, and the
            // branch is skipped.
            int bullets = NBTUtils.getBullets(stack);
            // With bullets at 0 the gun does nothing: no bullet is taken and no entity spawns.
            if (stack.getItem() instanceof JgGunItem gun && bullets > 0) {
                // One stored bullet per shot, whatever bulletsPerShot is. For example, with
                // bulletsPerShot 8 and 5 stored, the stack drops to 4 and eight entities spawn.
                NBTUtils.setBullets(stack, bullets - 1);
                GunProperties properties = gun.getGunProperties(stack);
                // The config value is read again at each loop test. A value of 0 or less spawns
                // nothing, but the bullet above has already been spent.
                for (int i = 0; i < properties.bulletsPerShot.get(); i++) {
                    player.level().addFreshEntity(new BulletEntity(player, player.level(), properties));
                }
            }
        });
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
