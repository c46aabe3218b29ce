// Stand-in for the host type net.minecraft.network.codec.StreamEncoder (Minecraft 1.21 / NeoForge): writes a value into a buffer.
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamEncoder<O, T> {
    void encode(O buffer, T value);
}
