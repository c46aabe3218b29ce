// Stand-in for the host type net.minecraft.network.codec.StreamMemberEncoder (Minecraft 1.21 / NeoForge): a value that writes itself into a buffer (value first, then buffer).
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamMemberEncoder<O, T> {
    void encode(T value, O buffer);
}
