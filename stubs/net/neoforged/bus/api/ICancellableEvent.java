// Stand-in for the host type net.neoforged.bus.api.ICancellableEvent (Minecraft 1.21 / NeoForge): an event a listener can cancel; later listeners then do not see it.
package net.neoforged.bus.api;

public interface ICancellableEvent {
    default void setCanceled(boolean canceled) {
        ((Event) this).isCanceled = canceled;
    }

    default boolean isCanceled() {
        return ((Event) this).isCanceled;
    }
}
