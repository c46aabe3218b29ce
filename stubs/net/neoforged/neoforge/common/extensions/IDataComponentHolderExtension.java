// Stand-in for the host type net.neoforged.neoforge.common.extensions.IDataComponentHolderExtension (Minecraft 1.21 / NeoForge): NeoForge's reads of a component through its registry holder (a Supplier).
package net.neoforged.neoforge.common.extensions;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentHolder;
import net.minecraft.core.component.DataComponentType;

import org.jetbrains.annotations.Nullable;

public interface IDataComponentHolderExtension {
    @Nullable
    default <T> T get(Supplier<? extends DataComponentType<? extends T>> type) {
        return ((DataComponentHolder) this).get(type.get());
    }
}
