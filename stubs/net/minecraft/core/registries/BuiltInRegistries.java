// Stand-in for the host type net.minecraft.core.registries.BuiltInRegistries (Minecraft 1.21 / NeoForge): the game's registries, and REGISTRY, the registry of them all.
package net.minecraft.core.registries;

import net.minecraft.core.DefaultedMappedRegistry;
import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.WritableRegistry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Registration order here is the order in which the host fires RegisterEvent (blocks before items).
 * The damage type registry (a data-driven one in the game) is kept in REGISTRY too, without a field here;
 * reach it with registryAccess().registryOrThrow(Registries.DAMAGE_TYPE). NeoForge's attachment type registry
 * is made here as well (NeoForgeRegistries.ATTACHMENT_TYPES reads it from REGISTRY).
 */
public class BuiltInRegistries {
    public static final WritableRegistry<WritableRegistry<?>> WRITABLE_REGISTRY = new MappedRegistry<>(
            ResourceKey.createRegistryKey(Registry.ROOT_REGISTRY_NAME));
    public static final Registry<? extends Registry<?>> REGISTRY = WRITABLE_REGISTRY;

    // Data component types come before items, whose default components name them.
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = register(new MappedRegistry<>(Registries.DATA_COMPONENT_TYPE));
    public static final Registry<SoundEvent> SOUND_EVENT = register(new MappedRegistry<>(Registries.SOUND_EVENT));
    /**
     * Every registry starts empty here. In the game, startup fills them with vanilla entries,
     * including the "air" and "pig" entries these defaults name.
     */
    public static final DefaultedRegistry<Block> BLOCK = register(new DefaultedMappedRegistry<>("air", Registries.BLOCK));
    public static final DefaultedRegistry<EntityType<?>> ENTITY_TYPE = register(new DefaultedMappedRegistry<>("pig", Registries.ENTITY_TYPE));
    public static final DefaultedRegistry<Item> ITEM = register(new DefaultedMappedRegistry<>("air", Registries.ITEM));
    public static final Registry<MenuType<?>> MENU = register(new MappedRegistry<>(Registries.MENU));
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = register(new MappedRegistry<>(Registries.CREATIVE_MODE_TAB));

    static {
        register(new MappedRegistry<>(Registries.DAMAGE_TYPE));
        register(new MappedRegistry<>(NeoForgeRegistries.Keys.ATTACHMENT_TYPES));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T, R extends WritableRegistry<T>> R register(R registry) {
        ((WritableRegistry) WRITABLE_REGISTRY).register((ResourceKey) registry.key(), registry);
        return registry;
    }
}
