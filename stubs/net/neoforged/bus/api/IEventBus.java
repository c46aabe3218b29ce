// Stand-in for the host type net.neoforged.bus.api.IEventBus (Minecraft 1.21 / NeoForge): takes listeners and posts events to those of the event's type.
package net.neoforged.bus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /**
     * The event type is found when the first event reaches the listener (see BusBuilder).
     */
    <T extends Event> void addListener(Consumer<T> consumer);

    <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer);

    <T extends Event> void addListener(Class<T> eventType, Consumer<T> consumer);

    <T extends Event> void addListener(EventPriority priority, Class<T> eventType, Consumer<T> consumer);

    /**
     * A Class: its static @SubscribeEvent methods; any other object: its instance @SubscribeEvent methods.
     * Each method takes one event parameter, whose type decides what it receives.
     */
    void register(Object target);

    <T extends Event> T post(T event);
}
