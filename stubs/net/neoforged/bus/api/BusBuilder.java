// Stand-in for the host type net.neoforged.bus.api.BusBuilder (Minecraft 1.21 / NeoForge): makes an event bus (the mod bus, NeoForge.EVENT_BUS).
package net.neoforged.bus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class BusBuilder {
    public static BusBuilder builder() {
        return new BusBuilder();
    }

    public IEventBus build() {
        return new Bus();
    }

    /**
     * Listeners run by priority, then in the order they were added. A listener added with a bare
     * Consumer (a method reference) has no visible event type: it is tried with each event type once,
     * and a ClassCastException from the listener's own argument cast (the top stack frame is then this
     * bus's call, since the lambda's frame is hidden) means the type does not fit; the answer is kept
     * per event class.
     */
    private static final class Bus implements IEventBus {
        private final List<Listener> listeners = new CopyOnWriteArrayList<>();

        private static final class Listener {
            final EventPriority priority;
            final Class<?> type;
            final boolean receiveCanceled;
            final Consumer<Event> consumer;
            final Map<Class<?>, Boolean> fits = new ConcurrentHashMap<>();

            Listener(EventPriority priority, Class<?> type, boolean receiveCanceled, Consumer<Event> consumer) {
                this.priority = priority;
                this.type = type;
                this.receiveCanceled = receiveCanceled;
                this.consumer = consumer;
            }
        }

        private void add(Listener listener) {
            int i = 0;
            while (i < listeners.size() && listeners.get(i).priority.ordinal() <= listener.priority.ordinal()) i++;
            listeners.add(i, listener);
        }

        @SuppressWarnings("unchecked")
        private static Consumer<Event> erase(Consumer<?> consumer) {
            return (Consumer<Event>) consumer;
        }

        @Override
        public <T extends Event> void addListener(Consumer<T> consumer) {
            addListener(EventPriority.NORMAL, consumer);
        }

        @Override
        public <T extends Event> void addListener(EventPriority priority, Consumer<T> consumer) {
            // Stores no event type, so post finds one by trial, where Minecraft's bus reads the
            // type from the consumer's generic signature when the listener is added.
            add(new Listener(priority, null, false, erase(consumer)));
        }

        @Override
        public <T extends Event> void addListener(Class<T> eventType, Consumer<T> consumer) {
            addListener(EventPriority.NORMAL, eventType, consumer);
        }

        @Override
        public <T extends Event> void addListener(EventPriority priority, Class<T> eventType, Consumer<T> consumer) {
            add(new Listener(priority, eventType, false, erase(consumer)));
        }

        @Override
        public void register(Object target) {
            boolean statics = target instanceof Class<?>;
            Class<?> clazz = statics ? (Class<?>) target : target.getClass();
            List<Method> methods = new ArrayList<>();
            for (Method m : clazz.getDeclaredMethods()) {
                if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) == statics) methods.add(m);
            }
            if (methods.isEmpty()) {
                throw new IllegalArgumentException(clazz + " has no " + (statics ? "static" : "instance")
                        + " @SubscribeEvent methods");
            }
            for (Method m : methods) {
                if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                    throw new IllegalArgumentException("Method " + m + " must take exactly one Event parameter");
                }
                m.setAccessible(true);
                Object receiver = statics ? null : target;
                SubscribeEvent info = m.getAnnotation(SubscribeEvent.class);
                add(new Listener(info.priority(), m.getParameterTypes()[0], info.receiveCanceled(), event -> {
                    try {
                        m.invoke(receiver, event);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException r) throw r;
                        if (cause instanceof Error err) throw err;
                        throw new IllegalStateException(cause);
                    }
                }));
            }
        }

        @Override
        public <T extends Event> T post(T event) {
            Class<?> eventClass = event.getClass();
            for (Listener listener : listeners) {
                if (event.isCanceled && !listener.receiveCanceled) continue;
                if (listener.type != null) {
                    if (listener.type.isInstance(event)) listener.consumer.accept(event);
                    continue;
                }
                Boolean fits = listener.fits.get(eventClass);
                if (fits == Boolean.FALSE) continue;
                if (fits == Boolean.TRUE) {
                    listener.consumer.accept(event);
                    continue;
                }
                try {
                    dispatchUntyped(listener, event);
                    listener.fits.put(eventClass, Boolean.TRUE);
                } catch (ClassCastException e) {
                    // A failed argument cast tops the stack with this bus's dispatchUntyped frame
                    // or leaves an empty trace, so the event class is cached as not fitting and
                    // skipped from then on. Any other ClassCastException came from the listener
                    // body, so the class is cached as fitting and the exception goes on to the
                    // caller. Example: a Consumer<A> posted a B runs once, fails at the cast, and
                    // never sees a B again.
                    StackTraceElement[] trace = e.getStackTrace();
                    // An empty trace is the JVM's preallocated fast-throw exception for a cast that failed many times.
                    if (trace.length == 0 || trace[0].getClassName().equals(Bus.class.getName())
                            && trace[0].getMethodName().equals("dispatchUntyped")) {
                        listener.fits.put(eventClass, Boolean.FALSE);
                    } else {
                        listener.fits.put(eventClass, Boolean.TRUE);
                        throw e;
                    }
                }
            }
            return event;
        }

        private static void dispatchUntyped(Listener listener, Event event) {
            listener.consumer.accept(event);
        }
    }
}
