package com.pritedex.oldguns.registries;

import com.pritedex.oldguns.OldGuns;
import com.pritedex.oldguns.server.JgPlayerData;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Data attached to entities. PLAYER_DATA_ATTACHMENT holds each player's model, pose and animation
 * index, saved with the player through JgPlayerData's NBT methods.
 */
public class AttachmentRegistries {
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, OldGuns.MODID);

    public static final DeferredHolder<AttachmentType<?>, AttachmentType<JgPlayerData>> PLAYER_DATA_ATTACHMENT = ATTACHMENT_TYPES.register(
            "player_data", () -> AttachmentType.serializable(JgPlayerData::new).build());
}
