/*
 * Defines a gun record with three fields (id, bullet path and bullet count) and three codecs for
 * it. A map codec writes named fields for saved data, and a byte-buffer stream codec writes the
 * fields in order for network packets. A unit stream codec writes nothing and always decodes to
 * one fixed record.
 */
package com.pritedex.oldguns.utils;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.neoforged.neoforge.common.MutableDataComponentHolder;

import org.jetbrains.annotations.Nullable;

public class DataComponents {
    /**
     * This is a non-static inner class, so any instance needs an enclosing DataComponents
     * instance.
     */
    public class GunProperties implements MutableDataComponentHolder {

        @Nullable
        @Override
        public <T> T set(DataComponentType<? super T> pComponentType, @Nullable T pComponent) {
            return null;
        }

        @Override
        public <T> @Nullable T remove(DataComponentType<? extends T> pComponentType) {
            return null;
        }

        @Override
        public void applyComponents(DataComponentPatch pPatch) {

        }

        @Override
        public void applyComponents(DataComponentMap pComponents) {

        }

        @Override
        public DataComponentMap getComponents() {
            return null;
        }
    }

    /**
     * The saved keys are id, bullet_path and bullets; bullet_path differs from the record
     * component bulletPath. All three use fieldOf, so decoding fails if any key is missing, and
     * renaming a key stops older data from loading.
     */
    public static final Codec<GunData> BASIC_CODEC = RecordCodecBuilder.create(instance->{
        return instance.group(Codec.STRING.fieldOf("id").forGetter(GunData::id),
                Codec.STRING.fieldOf("bullet_path").forGetter(GunData::bulletPath),
                Codec.INT.fieldOf("bullets").forGetter(GunData::bullets)
                ).apply(instance, GunData::new);
    });

    /**
     * Fields are written and read in the order id, bulletPath, bullets. The sender and the
     * receiver must both use this codec, or the bytes will be misread.
     */
    public static final StreamCodec<ByteBuf, GunData> BASIC_STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8,
            GunData::id,
            ByteBufCodecs.STRING_UTF8,
            GunData::bulletPath,
            ByteBufCodecs.INT,
            GunData::bullets,
            GunData::new);

    /**
     * StreamCodec.unit encodes zero bytes and always decodes to this one instance. Encoding any
     * value that is not equal to it throws.
     */
    public static final StreamCodec<ByteBuf, GunData> UNIT_STREAM_CODEC = StreamCodec.unit(new GunData("",
            "",0));

    /**
     * Records compare field by field, so any GunData with the same three values counts as equal to
     * the unit codec's instance.
     */
    public record GunData(String id, String bulletPath, int bullets) {

    }
}
