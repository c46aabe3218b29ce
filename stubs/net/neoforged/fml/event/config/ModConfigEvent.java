// Stand-in for the host type net.neoforged.fml.event.config.ModConfigEvent (Minecraft 1.21 / NeoForge): mod-bus event fired when a config is loaded or reloaded.
package net.neoforged.fml.event.config;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.config.ModConfig;

public abstract class ModConfigEvent extends Event {
    /**
     * Config dropped; NeoForge exposes getConfig.
     */
    protected ModConfigEvent(ModConfig config) {
    }

    public static class Loading extends ModConfigEvent {
        public Loading(ModConfig config) {
            super(config);
        }
    }
}
