// Stand-in for the host type net.minecraft.client.OptionInstance (Minecraft 1.21 / NeoForge): one game option with its value; a value outside its range is refused.
package net.minecraft.client;

import java.util.function.Predicate;

public final class OptionInstance<T> {
    private final String caption;
    private final Predicate<T> validator;
    T value;

    public OptionInstance(String caption, T initialValue, Predicate<T> validator) {
        this.caption = caption;
        this.validator = validator;
        this.value = initialValue;
    }

    public static OptionInstance<Double> unitDouble(String caption, double initialValue) {
        return new OptionInstance<>(caption, initialValue, v -> v != null && v >= 0.0 && v <= 1.0);
    }

    public static OptionInstance<Integer> intRange(String caption, int min, int max, int initialValue) {
        return new OptionInstance<>(caption, initialValue, v -> v != null && v >= min && v <= max);
    }

    public T get() {
        return value;
    }

    /**
     * An invalid value keeps the current value and is printed here. The real set logs an error and
     * stores the initial value.
     */
    public void set(T value) {
        if (!validator.test(value)) {
            System.out.println("[options] illegal option value " + value + " for " + caption);
            return;
        }
        this.value = value;
    }

    @Override
    public String toString() {
        return caption;
    }
}
