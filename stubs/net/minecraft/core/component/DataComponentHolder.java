// Stand-in for the host type net.minecraft.core.component.DataComponentHolder (Minecraft 1.21 / NeoForge): something that carries data components (an item stack).
package net.minecraft.core.component;

import net.neoforged.neoforge.common.extensions.IDataComponentHolderExtension;

import org.jetbrains.annotations.Nullable;

public interface DataComponentHolder extends IDataComponentHolderExtension {
    DataComponentMap getComponents();

    @Nullable
    default <T> T get(DataComponentType<? extends T> type) {
        return getComponents().get(type);
    }
}
