// Stand-in for the host type net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent (Minecraft 1.21 / NeoForge): mod-bus event fired once for setup on both sides.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLCommonSetupEvent extends Event {
}
