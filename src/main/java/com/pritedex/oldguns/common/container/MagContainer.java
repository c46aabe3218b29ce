package com.pritedex.oldguns.common.container;

import com.pritedex.oldguns.registries.ContainerRegistries;

import net.minecraft.world.entity.player.Inventory;

/**
 * A magazine's menu: the player inventory under the magazine's title.
 */
public class MagContainer extends PlayerInventoryContainer {

    public MagContainer(int windowId, Inventory inv) {
        super(ContainerRegistries.MAG_CONTAINER.get(), windowId, inv);
    }
}
