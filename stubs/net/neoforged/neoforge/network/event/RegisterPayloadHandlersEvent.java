// Stand-in for the host type net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent (Minecraft 1.21 / NeoForge): mod-bus event where a mod registers its payloads.
package net.neoforged.neoforge.network.event;

import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class RegisterPayloadHandlersEvent extends Event {
    public PayloadRegistrar registrar(String version) {
        return new PayloadRegistrar(version);
    }
}
