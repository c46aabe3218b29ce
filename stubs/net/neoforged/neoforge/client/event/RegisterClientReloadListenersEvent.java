// Stand-in for the host type net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent (Minecraft 1.21 / NeoForge): mod-bus event that adds listeners to the client's resource reload.
package net.neoforged.neoforge.client.event;

import java.util.List;

import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.neoforged.bus.api.Event;

public class RegisterClientReloadListenersEvent extends Event {
    /**
     * List dropped; no registerReloadListener here.
     */
    public RegisterClientReloadListenersEvent(List<PreparableReloadListener> listeners) {
    }
}
