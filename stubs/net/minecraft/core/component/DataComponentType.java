// Stand-in for the host type net.minecraft.core.component.DataComponentType (Minecraft 1.21 / NeoForge): a kind of item data with its save codec and network codec.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

/**
 * Builds component types that may have a save codec and a network codec.
 */
public interface DataComponentType<T> {
    static <T> Builder<T> builder() {
        return new Builder<>();
    }

    class Builder<T> {
        @Nullable
        private Codec<T> codec;
        @Nullable
        private StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec;

        public Builder<T> persistent(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        public Builder<T> networkSynchronized(StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
            this.streamCodec = streamCodec;
            return this;
        }

        public DataComponentType<T> build() {
            return new Simple<>(codec, streamCodec);
        }

        static class Simple<T> implements DataComponentType<T> {
            /**
             * Both codecs are dropped here, while the game's type keeps them and returns them from
             * codec() and streamCodec().
             */
            Simple(@Nullable Codec<T> codec, @Nullable StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
            }

            @Override
            public String toString() {
                ResourceLocation key = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(this);
                return key == null ? "unregistered component" : key.toString();
            }
        }
    }
}
