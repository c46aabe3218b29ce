/*
 * Declares the gun-state item data component types, each built by one helper that gives it a codec
 * for saving and a stream codec for the network. GUN_DATA uses GunDataComponent's own codec pair.
 * Every other component is a single int, boolean or string paired with the matching built-in
 * codecs.
 */
package com.pritedex.oldguns.registries;

import com.mojang.serialization.Codec;
import com.pritedex.oldguns.OldGuns;
import com.pritedex.oldguns.common.item.data.GunDataComponent;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Per-stack gun state, read and written through NBTUtils. Each component is saved with the stack
 * and synced to the client with it.
 */
public class DataComponentRegistries {
    /**
     * Must be attached to the mod event bus before any holder here is resolved with get().
     */
    public static final DeferredRegister.DataComponents REGISTRAR = DeferredRegister.createDataComponents(OldGuns.MODID);

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<GunDataComponent>> GUN_DATA = register("gun_data", GunDataComponent.CODEC, GunDataComponent.STREAM_CODEC);
    /**
     * Codec.INT with ByteBufCodecs.INT: a plain int in saves and a fixed 4-byte int on the wire.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> BULLETS = register("bullets", Codec.INT, ByteBufCodecs.INT);
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> LOADED = register("loaded", Codec.BOOL, ByteBufCodecs.BOOL);
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Integer>> OLDBULLETS = register("old_bullets", Codec.INT, ByteBufCodecs.INT);
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> SCOPE = register("has_scope", Codec.BOOL, ByteBufCodecs.BOOL);
    /**
     * STRING_UTF8 sends the string as length-prefixed UTF-8.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<String>> BULLET_PATH = register("bullet_path", Codec.STRING, ByteBufCodecs.STRING_UTF8);
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<String>> SPECIAL_BULLET_PATH = register("special_bullet_path", Codec.STRING, ByteBufCodecs.STRING_UTF8);

    /**
     * T ties each component's codec and stream codec to one value type. The stream codec may
     * accept RegistryFriendlyByteBuf or any supertype of it, which is what lets the plain
     * ByteBufCodecs ones fit here.
     */
    private static <T> DeferredHolder<DataComponentType<?>, DataComponentType<T>> register(String id, Codec<T> codec, StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
        return REGISTRAR.registerComponentType(id, builder -> builder.persistent(codec).networkSynchronized(streamCodec));
    }
}
