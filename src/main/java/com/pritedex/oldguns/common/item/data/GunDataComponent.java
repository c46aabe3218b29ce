/*
 * Holds a gun stack's data as an immutable record, with one codec for saving it and one for
 * sending it over the network.
 */
package com.pritedex.oldguns.common.item.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * A gun stack's id and the registry id of the mag fitted in it ("" when none).
 */
public record GunDataComponent(String id, String mag_path) {

    /**
     * Both fields are required keys when decoding, so the mag path is written even when empty.
     */
    public static final Codec<GunDataComponent> CODEC = RecordCodecBuilder.create(instance -> {
        return instance.group(Codec.STRING.fieldOf("id").forGetter(GunDataComponent::id),
                Codec.STRING.fieldOf("mag_path").forGetter(GunDataComponent::mag_path)
                ).apply(instance, GunDataComponent::new);
    });

    /**
     * Writes id then mag_path as UTF-8 strings, and decoding reads them back in that order.
     */
    public static final StreamCodec<ByteBuf, GunDataComponent> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8,
            GunDataComponent::id,
            ByteBufCodecs.STRING_UTF8,
            GunDataComponent::mag_path,
            GunDataComponent::new);

    /**
     * Returns a copy with the same id, since a record can't be changed in place.
     */
    public GunDataComponent withMagPath(String magPath) {
        return new GunDataComponent(this.id, magPath);
    }
}
