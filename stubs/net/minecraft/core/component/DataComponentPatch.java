// Stand-in for the host type net.minecraft.core.component.DataComponentPatch (Minecraft 1.21 / NeoForge): changes to a component map (values set, types removed).
package net.minecraft.core.component;

import java.util.Map;
import java.util.Optional;
import java.util.Set;

public final class DataComponentPatch {
    /**
     * An empty Optional means "removed".
     */
    private final Map<DataComponentType<?>, Optional<?>> map;

    DataComponentPatch(Map<DataComponentType<?>, Optional<?>> map) {
        this.map = map;
    }

    public Set<Map.Entry<DataComponentType<?>, Optional<?>>> entrySet() {
        return map.entrySet();
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
