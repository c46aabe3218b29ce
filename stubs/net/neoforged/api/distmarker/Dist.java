// Stand-in for the host type net.neoforged.api.distmarker.Dist (Minecraft 1.21 / NeoForge): the physical side the game runs as.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
