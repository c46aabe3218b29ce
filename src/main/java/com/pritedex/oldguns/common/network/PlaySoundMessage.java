/*
 * Carries a sound request from a client to the server, which plays it at a given position in the
 * sender's level. The constructors turn a sound event into its registry id string. toBytes writes
 * that string and five floats in a fixed order, and the buffer constructor reads them back in the
 * same order. onServerReceived then resolves the id again on the server thread and plays the
 * sound.
 */
package com.pritedex.oldguns.common.network;

import com.pritedex.oldguns.OldGuns;
import com.pritedex.oldguns.utils.LogUtils;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class PlaySoundMessage extends AbstractPacket {

    /**
     * Type for Payload
     */
    public static final CustomPacketPayload.Type<PlaySoundMessage> TYPE = new CustomPacketPayload.Type<>(OldGuns.prefix("playsound"));

    /**
     * Codec for the Payload
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PlaySoundMessage> CODEC = StreamCodec.ofMember(
            (msg, buf) -> msg.toBytes(buf), PlaySoundMessage::new);

    /**
     * Registry id of the sound as text, parsed back into a ResourceLocation only when the server
     * handles the message.
     */
    private final String sound;

    private final float x, y, z;
    private final float volume, pitch;

    /**
     * Defaults volume and pitch to 1.0 each.
     */
    public PlaySoundMessage(SoundEvent sound, float x, float y, float z) {
        this(sound, x, y, z, 1.0F, 1.0F);
    }

    public PlaySoundMessage(SoundEvent sound, float x, float y, float z, float volume, float pitch) {
        // Sends the registry key string rather than the SoundEvent object, so only text crosses
        // the network.
        this(BuiltInRegistries.SOUND_EVENT.getKey(sound).toString(), x, y, z, volume, pitch);
    }

    public PlaySoundMessage(String sound, float x, float y, float z, float volume, float pitch) {
        this.sound = sound;

        LogUtils.log("PlaySoundMessage", "Playing sound");

        this.x = x;
        this.y = y;
        this.z = z;
        this.volume = volume;
        this.pitch = pitch;
    }

    @Override
    void toBytes(RegistryFriendlyByteBuf buf) {
        // Field order here must match the reads in the buffer constructor: id, x, y, z, volume,
        // pitch.
        buf.writeUtf(this.sound).writeFloat(this.x).writeFloat(this.y).writeFloat(this.z).writeFloat(this.volume).writeFloat(this.pitch);

        LogUtils.log("PlaySoundMessage", "Playing sound 2");
    }

    public PlaySoundMessage(FriendlyByteBuf buf) {
        // Java evaluates these arguments left to right, so the reads consume the buffer in the
        // order toBytes wrote it.
        this(buf.readUtf(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readFloat());

        LogUtils.log("PlaySoundMessage", "Playing sound 4");
    }

    @Override
    public void onServerReceived(MinecraftServer minecraftServer, IPayloadContext ctx, ServerPlayer player) {
        // Queued onto the main server thread, since playing a sound touches the level.
        ctx.enqueueWork(() -> {
            SoundEvent soundEvent = BuiltInRegistries.SOUND_EVENT.get(ResourceLocation.parse(sound));
            if (player != null && sound != null) {
                // A null first argument excludes no player, so the sender hears the sound as well
                // as those near the position.
                player.level().playSound(null, x, y, z, soundEvent, SoundSource.NEUTRAL, volume, pitch);
            }
        });
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
