package com.pritedex.oldguns.common.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Base of the mod's items that have a first-person model. While one is held, ServerProxy cancels
 * block breaking and vanilla punching unless the item allows them.
 */
public class JgItem extends Item {

    public JgItem(Properties properties) {
        super(properties);
    }

    /**
     * Both default to false, so a held JgItem blocks breaking and punching unless a subclass
     * overrides them.
     */
    public boolean shouldBreakBlocks(ItemStack stack) {
        return false;
    }

    public boolean shouldHurt(ItemStack stack) {
        return false;
    }
}
