// Stand-in for the host type net.neoforged.fml.event.lifecycle.FMLClientSetupEvent (Minecraft 1.21 / NeoForge): mod-bus event fired once for client-side setup.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLClientSetupEvent extends Event {
}
