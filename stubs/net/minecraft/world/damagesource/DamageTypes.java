// Stand-in for the host type net.minecraft.world.damagesource.DamageTypes (Minecraft 1.21 / NeoForge): the vanilla damage type keys, and their registration at bootstrap.
package net.minecraft.world.damagesource;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface DamageTypes {
    ResourceKey<DamageType> GENERIC = create("generic");
    ResourceKey<DamageType> PLAYER_ATTACK = create("player_attack");
    ResourceKey<DamageType> MOB_ATTACK = create("mob_attack");
    ResourceKey<DamageType> THROWN = create("thrown");

    private static ResourceKey<DamageType> create(String name) {
        return ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(name));
    }

    /** Registers the vanilla types (the game loads them from its data pack). */
    static void bootstrap(Registry<DamageType> registry) {
        Registry.register(registry, GENERIC, new DamageType("generic", 0.0F));
        Registry.register(registry, PLAYER_ATTACK, new DamageType("player", 0.1F));
        Registry.register(registry, MOB_ATTACK, new DamageType("mob", 0.1F));
        Registry.register(registry, THROWN, new DamageType("thrown", 0.1F));
    }
}
