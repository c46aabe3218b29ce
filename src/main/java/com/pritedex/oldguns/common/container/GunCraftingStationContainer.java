package com.pritedex.oldguns.common.container;

import com.pritedex.oldguns.registries.ContainerRegistries;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * The gun crafting station's menu: the player inventory only. Crafting is sent with CraftItemMessage.
 */
public class GunCraftingStationContainer extends AbstractContainerMenu {

    public GunCraftingStationContainer(int windowId, Inventory inv) {
        super(ContainerRegistries.GUN_CRAFTING_STATION_CONTAINER.get(), windowId);
        // Inventory rows at y 84, the hotbar at y 142, as in the 176x166 background.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                addSlot(new Slot(inv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(inv, col, 8 + col * 18, 142));
        }
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }

    /**
     * Shift-click moves nothing.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        return ItemStack.EMPTY;
    }
}
