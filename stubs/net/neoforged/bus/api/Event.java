// Stand-in for the host type net.neoforged.bus.api.Event (Minecraft 1.21 / NeoForge): the base of every event posted on a bus; keeps the cancelled state.
package net.neoforged.bus.api;

public abstract class Event {
    boolean isCanceled;

    protected Event() {
    }
}
