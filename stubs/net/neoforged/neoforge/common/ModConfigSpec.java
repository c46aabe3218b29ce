// Stand-in for the host type net.neoforged.neoforge.common.ModConfigSpec (Minecraft 1.21 / NeoForge): a mod's config entries by section path, each with its default and range; no file is read or written.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.neoforged.fml.config.IConfigSpec;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.Nullable;

public class ModConfigSpec implements IConfigSpec {
    private final Map<String, ConfigValue<?>> values;

    private ModConfigSpec(Map<String, ConfigValue<?>> values) {
        this.values = values;
    }

    /**
     * Every value by its dotted path (sections joined with '.'), in definition order.
     */
    public Map<String, ConfigValue<?>> getValues() {
        // NeoForge's getValues gives a nested config of sections, not a flat map keyed by dotted
        // path as here.
        return Collections.unmodifiableMap(values);
    }

    @Nullable
    public ConfigValue<?> getValue(String path) {
        return values.get(path);
    }

    /**
     * Sets the value at the dotted path from its text form (a number or true/false).
     * Throws IllegalArgumentException for an unknown path, a text that does not parse, or a value out of range.
     */
    public void setFromString(String path, String text) {
        ConfigValue<?> value = values.get(path);
        if (value == null) throw new IllegalArgumentException("No config value " + path);
        value.setFromString(text.trim());
    }

    private static List<String> split(String path) {
        return Arrays.asList(path.split("\\."));
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();
        @Nullable
        private String comment;

        public Builder push(String path) {
            currentPath.addAll(split(path));
            return this;
        }

        public Builder pop() {
            return pop(1);
        }

        public Builder pop(int count) {
            if (count > currentPath.size()) {
                throw new IllegalArgumentException("Attempted to pop " + count + " elements when we only had: " + currentPath);
            }
            for (int i = 0; i < count; i++) currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.put(value.getDottedPath(), value);
            comment = null;
            return value;
        }

        private List<String> fullPath(String path) {
            List<String> full = new ArrayList<>(currentPath);
            full.addAll(split(path));
            return full;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(fullPath(path), defaultValue, comment));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(fullPath(path), defaultValue, new Range<>(min, max), comment));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(fullPath(path), defaultValue, new Range<>(min, max), comment));
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(new LinkedHashMap<>(values));
        }

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            T object = consumer.apply(this);
            return Pair.of(object, build());
        }
    }

    public static class Range<V extends Comparable<? super V>> {
        private final V min;
        private final V max;

        Range(V min, V max) {
            this.min = min;
            this.max = max;
        }

        public boolean test(V value) {
            return value.compareTo(min) >= 0 && value.compareTo(max) <= 0;
        }

        @Override
        public String toString() {
            return min + " ~ " + max;
        }
    }

    /**
     * get() returns the default until a value is set.
     */
    public static abstract class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T defaultValue;
        @Nullable
        private T value;

        /**
         * The comment is dropped here; NeoForge keeps each entry's comment and writes it above
         * that entry in the config file.
         */
        ConfigValue(List<String> path, T defaultValue, @Nullable String comment) {
            this.path = Collections.unmodifiableList(path);
            this.defaultValue = defaultValue;
        }

        public String getDottedPath() {
            return String.join(".", path);
        }

        @Override
        public T get() {
            return value != null ? value : defaultValue;
        }

        @Nullable
        public Range<?> getRange() {
            return null;
        }

        /**
         * Refuses a value out of range with IllegalArgumentException.
         */
        public void set(T newValue) {
            if (!test(newValue)) {
                throw new IllegalArgumentException(getDottedPath() + ": " + newValue + " is out of range " + getRange());
            }
            this.value = newValue;
        }

        boolean test(T newValue) {
            return newValue != null;
        }

        abstract void setFromString(String text);

        @Override
        public String toString() {
            return getDottedPath() + " = " + get();
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, Boolean defaultValue, @Nullable String comment) {
            super(path, defaultValue, comment);
        }

        @Override
        void setFromString(String text) {
            if (!text.equalsIgnoreCase("true") && !text.equalsIgnoreCase("false")) {
                throw new IllegalArgumentException(getDottedPath() + ": not true/false: " + text);
            }
            set(Boolean.parseBoolean(text));
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final Range<Integer> range;

        IntValue(List<String> path, Integer defaultValue, Range<Integer> range, @Nullable String comment) {
            super(path, defaultValue, comment);
            this.range = range;
        }

        @Override
        public Range<Integer> getRange() {
            return range;
        }

        @Override
        boolean test(Integer newValue) {
            return newValue != null && range.test(newValue);
        }

        @Override
        void setFromString(String text) {
            try {
                set(Integer.parseInt(text));
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException(getDottedPath() + ": not a whole number: " + text);
            }
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        private final Range<Double> range;

        DoubleValue(List<String> path, Double defaultValue, Range<Double> range, @Nullable String comment) {
            super(path, defaultValue, comment);
            this.range = range;
        }

        @Override
        public Range<Double> getRange() {
            return range;
        }

        @Override
        boolean test(Double newValue) {
            return newValue != null && range.test(newValue);
        }

        @Override
        void setFromString(String text) {
            try {
                set(Double.parseDouble(text));
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException(getDottedPath() + ": not a number: " + text);
            }
        }
    }
}
