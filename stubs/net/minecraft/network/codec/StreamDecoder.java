// Stand-in for the host type net.minecraft.network.codec.StreamDecoder (Minecraft 1.21 / NeoForge): reads a value from a buffer.
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamDecoder<I, T> {
    T decode(I buffer);
}
