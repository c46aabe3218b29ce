// Stand-in for the host type net.neoforged.bus.api.EventPriority (Minecraft 1.21 / NeoForge): listener order on a bus, HIGHEST first.
package net.neoforged.bus.api;

public enum EventPriority {
    HIGHEST,
    HIGH,
    NORMAL,
    LOW,
    LOWEST
}
