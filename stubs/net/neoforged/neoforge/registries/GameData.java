// Stand-in for the host type net.neoforged.neoforge.registries.GameData (Minecraft 1.21 / NeoForge): fires RegisterEvent on the mod bus once for each registry, blocks before items.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.bus.api.IEventBus;

public class GameData {
    public static void postRegisterEvents(IEventBus modBus) {
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) {
            modBus.post(new RegisterEvent(registry.key(), registry));
        }
    }
}
