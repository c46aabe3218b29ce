package com.pritedex.oldguns.common.container;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * A menu holding the player inventory, laid out for the 176x166 background.
 */
public abstract class PlayerInventoryContainer extends AbstractContainerMenu {

    protected PlayerInventoryContainer(MenuType<?> type, int windowId, Inventory inv) {
        super(type, windowId);
        // Inventory rows at y 84, the hotbar at y 142.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Inventory indices 9 to 35 are the main rows; row 1, column 2 is index 20 at x
                // 44, y 102.
                addSlot(new Slot(inv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            // Indices 0 to 8 are the hotbar.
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
