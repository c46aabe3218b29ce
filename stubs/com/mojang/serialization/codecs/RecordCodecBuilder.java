// Stand-in for the host type com.mojang.serialization.codecs.RecordCodecBuilder (Minecraft 1.21 / NeoForge): builds a record's codec from its fields, each a named field of one compound tag.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.Products;
import com.mojang.datafixers.kinds.App;
import com.mojang.datafixers.kinds.Applicative;
import com.mojang.datafixers.kinds.K1;
import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;

public final class RecordCodecBuilder<O, F> implements App<RecordCodecBuilder.Mu<O>, F> {
    private final BiConsumer<O, CompoundTag> encoder;
    private final Function<CompoundTag, F> decoder;

    private RecordCodecBuilder(BiConsumer<O, CompoundTag> encoder, Function<CompoundTag, F> decoder) {
        this.encoder = encoder;
        this.decoder = decoder;
    }

    public static final class Mu<O> implements K1 {
    }

    public static <O, F> RecordCodecBuilder<O, F> unbox(App<Mu<O>, F> box) {
        return (RecordCodecBuilder<O, F>) box;
    }

    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) {
        return new RecordCodecBuilder<>((o, tag) -> codec.encode(getter.apply(o), tag), codec::decode);
    }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends App<Mu<O>, O>> builder) {
        RecordCodecBuilder<O, O> record = unbox(builder.apply(new Instance<>()));
        return new Codec<>() {
            @Override
            public Tag encode(O value) {
                CompoundTag tag = new CompoundTag();
                record.encoder.accept(value, tag);
                return tag;
            }

            @Override
            public O decode(Tag tag) {
                // A tag that is not a compound throws IllegalStateException here, and so does any
                // field that fails to decode. The library returns an error DataResult instead.
                if (!(tag instanceof CompoundTag compound)) throw new IllegalStateException("Not a compound: " + tag);
                return record.decoder.apply(compound);
            }
        };
    }

    public static final class Instance<O> implements Applicative<Mu<O>, Instance.Mu<O>> {
        public static final class Mu<O> implements K1 {
        }

        public <T1, T2> Products.P2<RecordCodecBuilder.Mu<O>, T1, T2> group(App<RecordCodecBuilder.Mu<O>, T1> t1,
                App<RecordCodecBuilder.Mu<O>, T2> t2) {
            return new Products.P2<>(t1, t2);
        }

        public <T1, T2, T3> Products.P3<RecordCodecBuilder.Mu<O>, T1, T2, T3> group(App<RecordCodecBuilder.Mu<O>, T1> t1,
                App<RecordCodecBuilder.Mu<O>, T2> t2, App<RecordCodecBuilder.Mu<O>, T3> t3) {
            return new Products.P3<>(t1, t2, t3);
        }

        @Override
        public <A, B, R> App<RecordCodecBuilder.Mu<O>, R> ap2(BiFunction<A, B, R> function, App<RecordCodecBuilder.Mu<O>, A> a,
                App<RecordCodecBuilder.Mu<O>, B> b) {
            RecordCodecBuilder<O, A> fa = unbox(a);
            RecordCodecBuilder<O, B> fb = unbox(b);
            return new RecordCodecBuilder<>(fa.encoder.andThen(fb.encoder),
                    tag -> function.apply(fa.decoder.apply(tag), fb.decoder.apply(tag)));
        }

        @Override
        public <T1, T2, T3, R> App<RecordCodecBuilder.Mu<O>, R> ap3(Function3<T1, T2, T3, R> function, App<RecordCodecBuilder.Mu<O>, T1> t1,
                App<RecordCodecBuilder.Mu<O>, T2> t2, App<RecordCodecBuilder.Mu<O>, T3> t3) {
            RecordCodecBuilder<O, T1> f1 = unbox(t1);
            RecordCodecBuilder<O, T2> f2 = unbox(t2);
            RecordCodecBuilder<O, T3> f3 = unbox(t3);
            return new RecordCodecBuilder<>(f1.encoder.andThen(f2.encoder).andThen(f3.encoder),
                    tag -> function.apply(f1.decoder.apply(tag), f2.decoder.apply(tag), f3.decoder.apply(tag)));
        }
    }
}
