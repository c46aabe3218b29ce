// Stand-in for the host type net.minecraft.server.packs.resources.ResourceManager (Minecraft 1.21 / NeoForge): the loaded resource packs; the stand-in loads none, so it is empty.
package net.minecraft.server.packs.resources;

public interface ResourceManager {
    enum Empty implements ResourceManager {
        INSTANCE;
    }
}
