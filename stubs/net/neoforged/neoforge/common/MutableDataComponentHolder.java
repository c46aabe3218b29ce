// Stand-in for the host type net.neoforged.neoforge.common.MutableDataComponentHolder (Minecraft 1.21 / NeoForge): a component holder that can be changed (NeoForge's ItemStack interface).
package net.neoforged.neoforge.common;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentHolder;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.component.DataComponentType;

import org.jetbrains.annotations.Nullable;

public interface MutableDataComponentHolder extends DataComponentHolder {
    /**
     * Returns the previous value; a null value removes the component.
     */
    @Nullable
    <T> T set(DataComponentType<? super T> type, @Nullable T value);

    @Nullable
    <T> T remove(DataComponentType<? extends T> type);

    void applyComponents(DataComponentPatch patch);

    void applyComponents(DataComponentMap components);

    @Nullable
    default <T> T set(Supplier<? extends DataComponentType<? super T>> type, @Nullable T value) {
        return set(type.get(), value);
    }
}
