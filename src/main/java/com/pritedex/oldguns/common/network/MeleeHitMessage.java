/*
 * Client-to-server melee request carrying one entity id. On its main thread, the server looks that
 * id up in the sender's level. It then hurts the entity with the melee damage source and the
 * meleeDamage value of the gun in the sender's main hand. Nothing happens if the id matches no
 * entity in that level or if the held item is not a JgGunItem.
 */
package com.pritedex.oldguns.common.network;

import com.pritedex.oldguns.OldGuns;
import com.pritedex.oldguns.common.damagetypes.DamageTypes;
import com.pritedex.oldguns.common.item.JgGunItem;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The melee strike of the gun in the main hand on the entity the client found in reach: it takes
 * the gun's melee damage.
 */
public class MeleeHitMessage extends AbstractPacket {

    /**
     * Type for Payload
     */
    public static final CustomPacketPayload.Type<MeleeHitMessage> TYPE = new CustomPacketPayload.Type<>(OldGuns.prefix("melee_hit"));

    /**
     * Codec for the Payload
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, MeleeHitMessage> CODEC = StreamCodec.ofMember(
            (msg, buf) -> msg.toBytes(buf), MeleeHitMessage::new);

    /**
     * Network entity id, which is meaningful only within the level the player is in; it travels as
     * a plain 4-byte int.
     */
    public int entityId;

    public MeleeHitMessage(int entityId) {
        this.entityId = entityId;
    }

    /**
     * Decoder that CODEC uses; it reads the single int that toBytes writes, so the two must change
     * together.
     */
    public MeleeHitMessage(FriendlyByteBuf buf) {
        this(buf.readInt());
    }

    @Override
    void toBytes(RegistryFriendlyByteBuf buf) {
        buf.writeInt(this.entityId);
    }

    @Override
    public void onServerReceived(MinecraftServer minecraftServer, IPayloadContext ctx, ServerPlayer player) {
        // Deferred to the server thread because it reads the level and damages an entity.
        ctx.enqueueWork(() -> {
            ItemStack stack = player.getMainHandItem();
            Entity target = player.level().getEntity(this.entityId);
            // An id that no longer resolves gives null and is ignored, as is a hit made while
            // holding anything other than a gun.
            if (target != null && stack.getItem() instanceof JgGunItem gun) {
                // The config value is read again on every hit and narrowed from its boxed number
                // to the float that hurt takes.
                target.hurt(DamageTypes.meleeDmg(player.level()), gun.getGunProperties(stack).meleeDamage.get().floatValue());
            }
        });
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
