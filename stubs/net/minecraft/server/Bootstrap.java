// Stand-in for the host type net.minecraft.server.Bootstrap (Minecraft 1.21 / NeoForge): creates the vanilla content (blocks, items, entity types, sounds, damage types, tabs) once.
package net.minecraft.server;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

public class Bootstrap {
    private static boolean isBootstrapped;

    public static void bootStrap() {
        if (isBootstrapped) return;
        isBootstrapped = true;
        Object[] touched = {Blocks.AIR, Items.AIR, EntityType.PLAYER, SoundEvents.ITEM_PICKUP};
        // The game's Bootstrap registers no damage types; data packs supply them.
        DamageTypes.bootstrap(RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY).registryOrThrow(Registries.DAMAGE_TYPE));
        CreativeModeTabs.bootstrap();
    }
}
