/*
 * Keeps each player's animation state in a NeoForge data attachment and offers it two ways: as an
 * entity capability and through a lazy accessor. Both paths call getData with the same attachment
 * type, so they reach the same per-player instance.
 */
package com.pritedex.oldguns.server;

import com.pritedex.oldguns.OldGuns;
import com.pritedex.oldguns.registries.AttachmentRegistries;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.neoforged.neoforge.capabilities.EntityCapability;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.common.util.Lazy;

public class CapabilitiesHandler {

    /**
     * Capability with no lookup context (Void), identified by the mod-prefixed id "player_data".
     */
    public static final EntityCapability<JgPlayerData, Void> PLAYER_DATA_CAPABILITY = EntityCapability
            .createVoid(OldGuns.prefix("player_data"),
                    JgPlayerData.class);

    public static Lazy<JgPlayerData> getPlayerData(ServerPlayer player) {
        // Lazy defers the attachment lookup until the first get(), then keeps returning that
        // result.
        return Lazy.of(() -> player.getData(AttachmentRegistries.PLAYER_DATA_ATTACHMENT.get()));
    }

    /**
     * Registered only for EntityType.PLAYER; the Void context argument is ignored.
     */
    public static void attachCapabilities(RegisterCapabilitiesEvent event) {
        // Every capability lookup gets the player's attachment, the data that is stored and saved.
        event.registerEntity(
                PLAYER_DATA_CAPABILITY,
                EntityType.PLAYER,
                (player, context) -> player.getData(AttachmentRegistries.PLAYER_DATA_ATTACHMENT.get())
        );
    }
}
