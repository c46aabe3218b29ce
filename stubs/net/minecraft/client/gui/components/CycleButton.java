// Stand-in for the host type net.minecraft.client.gui.components.CycleButton (Minecraft 1.21 / NeoForge): a button that steps through a list of values on each press (backwards with Shift) and reports the new value.
package net.minecraft.client.gui.components;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.function.Function;

import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractButton {
    private final Component name;
    private int index;
    private T value;
    private final List<T> values;
    private final Function<T, Component> valueStringifier;
    private final OnValueChange<T> onValueChange;
    private final boolean displayOnlyValue;

    CycleButton(int x, int y, int width, int height, Component message, Component name, int index, T value, List<T> values,
                Function<T, Component> valueStringifier, OnValueChange<T> onValueChange, boolean displayOnlyValue) {
        super(x, y, width, height, message);
        this.name = name;
        this.index = index;
        this.value = value;
        this.values = values;
        this.valueStringifier = valueStringifier;
        this.onValueChange = onValueChange;
        this.displayOnlyValue = displayOnlyValue;
    }

    @Override
    public void onPress() {
        if (Screen.hasShiftDown()) {
            this.cycleValue(-1);
        } else {
            this.cycleValue(1);
        }
    }

    private void cycleValue(int delta) {
        this.index = Math.floorMod(this.index + delta, this.values.size());
        T next = this.values.get(this.index);
        this.updateValue(next);
        this.onValueChange.onValueChange(this, next);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (scrollY > 0.0) {
            this.cycleValue(-1);
        } else if (scrollY < 0.0) {
            this.cycleValue(1);
        }
        return true;
    }

    public void setValue(T value) {
        int i = this.values.indexOf(value);
        if (i != -1) {
            this.index = i;
        }
        this.updateValue(value);
    }

    private void updateValue(T value) {
        this.setMessage(this.createLabelForValue(value));
        this.value = value;
    }

    private Component createLabelForValue(T value) {
        // Joins name and value as a literal string, whereas the real class uses a translatable
        // option-value component, so this label is not localized.
        return this.displayOnlyValue ? this.valueStringifier.apply(value)
                : Component.literal(this.name.getString() + ": " + this.valueStringifier.apply(value).getString());
    }

    public T getValue() {
        return this.value;
    }

    @Override
    public void updateWidgetNarration(NarrationElementOutput output) {
        // Narrates only the title, whereas the real class also adds a usage hint naming the next
        // value while the button is active.
        this.defaultButtonNarrationText(output);
    }

    public static <T> Builder<T> builder(Function<T, Component> valueStringifier) {
        return new Builder<>(valueStringifier);
    }

    public static Builder<Boolean> booleanBuilder(Component componentOn, Component componentOff) {
        return new Builder<Boolean>(b -> b ? componentOn : componentOff).withValues(true, false);
    }

    public static Builder<Boolean> onOffBuilder() {
        // Uses the literal texts ON and OFF, where the real builder uses the translated option on
        // and off texts.
        return booleanBuilder(Component.literal("ON"), Component.literal("OFF"));
    }

    public static Builder<Boolean> onOffBuilder(boolean initialValue) {
        return onOffBuilder().withInitialValue(initialValue);
    }

    public static class Builder<T> {
        private int initialIndex;
        private T initialValue;
        private final Function<T, Component> valueStringifier;
        private List<T> values = List.of();
        /**
         * This Builder has no displayOnlyValue() setter as the real one does, so the flag stays
         * false and labels always include the name.
         */
        private boolean displayOnlyValue;

        public Builder(Function<T, Component> valueStringifier) {
            this.valueStringifier = valueStringifier;
        }

        @SafeVarargs
        public final Builder<T> withValues(T... values) {
            this.values = ImmutableList.copyOf(values);
            return this;
        }

        public Builder<T> withInitialValue(T initialValue) {
            this.initialValue = initialValue;
            int i = this.values.indexOf(initialValue);
            if (i != -1) {
                this.initialIndex = i;
            }
            return this;
        }

        public CycleButton<T> create(int x, int y, int width, int height, Component name, OnValueChange<T> onValueChange) {
            if (this.values.isEmpty()) {
                throw new IllegalStateException("No values for cycle button");
            }
            T value = this.initialValue != null ? this.initialValue : this.values.get(this.initialIndex);
            Component label = this.displayOnlyValue ? this.valueStringifier.apply(value)
                    : Component.literal(name.getString() + ": " + this.valueStringifier.apply(value).getString());
            return new CycleButton<>(x, y, width, height, label, name, this.initialIndex, value, this.values, this.valueStringifier, onValueChange, this.displayOnlyValue);
        }
    }

    @FunctionalInterface
    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> cycleButton, T value);
    }
}
