// Stand-in for the host type com.mojang.serialization.Codec (Minecraft 1.21 / NeoForge): turns a value into an NBT tag and back (the game's Codec works on any format; here only NBT).
package com.mojang.serialization;

import java.util.function.Function;

import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;

public interface Codec<A> {
    Codec<String> STRING = of(StringTag::valueOf, tag -> {
        if (tag instanceof StringTag s) return s.getAsString();
        throw new IllegalStateException("Not a string: " + tag);
    });
    Codec<Integer> INT = of(IntTag::valueOf, tag -> number(tag).getAsInt());
    Codec<Boolean> BOOL = of(ByteTag::valueOf, tag -> number(tag).getAsByte() != 0);

    /**
     * Writes the value as a tag (encodeStart with NbtOps in the game).
     */
    Tag encode(A value);

    /**
     * Reads a value back from a tag (parse with NbtOps in the game); throws IllegalStateException if it does not fit.
     */
    A decode(Tag tag);

    /**
     * This codec as one field of a compound tag.
     */
    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            @Override
            public void encode(A value, CompoundTag tag) {
                tag.put(name, self.encode(value));
            }

            @Override
            public A decode(CompoundTag tag) {
                Tag field = tag.get(name);
                if (field == null) throw new IllegalStateException("No key " + name + " in " + tag);
                return self.decode(field);
            }
        };
    }

    static <A> Codec<A> of(Function<A, Tag> encoder, Function<Tag, A> decoder) {
        return new Codec<>() {
            @Override
            public Tag encode(A value) {
                return encoder.apply(value);
            }

            @Override
            public A decode(Tag tag) {
                return decoder.apply(tag);
            }
        };
    }

    private static NumericTag number(Tag tag) {
        if (tag instanceof NumericTag n) return n;
        throw new IllegalStateException("Not a number: " + tag);
    }
}
