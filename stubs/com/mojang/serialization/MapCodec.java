// Stand-in for the host type com.mojang.serialization.MapCodec (Minecraft 1.21 / NeoForge): a value written as named field(s) of a compound tag; forGetter makes it a record field.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;

import net.minecraft.nbt.CompoundTag;

public abstract class MapCodec<A> {
    public abstract void encode(A value, CompoundTag tag);

    public abstract A decode(CompoundTag tag);

    public final <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }
}
