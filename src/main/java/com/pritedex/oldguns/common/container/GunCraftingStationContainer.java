package com.pritedex.oldguns.common.container;

import com.pritedex.oldguns.registries.ContainerRegistries;

import net.minecraft.world.entity.player.Inventory;

/**
 * The gun crafting station's menu: the player inventory only. Crafting is sent with CraftItemMessage.
 */
public class GunCraftingStationContainer extends PlayerInventoryContainer {

    public GunCraftingStationContainer(int windowId, Inventory inv) {
        // Adds no slots; only the player inventory from the superclass.
        super(ContainerRegistries.GUN_CRAFTING_STATION_CONTAINER.get(), windowId, inv);
    }
}
