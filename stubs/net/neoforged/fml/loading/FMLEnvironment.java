// Stand-in for the host type net.neoforged.fml.loading.FMLEnvironment (Minecraft 1.21 / NeoForge): the physical side, set by the host before the mod is constructed.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLEnvironment {
    /**
     * Mutable here; in NeoForge this field is final and comes from the loader.
     */
    public static Dist dist = Dist.CLIENT;
}
