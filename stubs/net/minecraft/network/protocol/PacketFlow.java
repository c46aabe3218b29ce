// Stand-in for the host type net.minecraft.network.protocol.PacketFlow (Minecraft 1.21 / NeoForge): the direction a packet travels.
package net.minecraft.network.protocol;

public enum PacketFlow {
    SERVERBOUND,
    CLIENTBOUND;
}
