// Stand-in for the host type net.minecraft.world.item.CreativeModeTab (Minecraft 1.21 / NeoForge): a creative tab and the stacks put into it.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

import java.util.ArrayList;
import java.util.List;

public class CreativeModeTab {
    private final List<ItemStack> displayItems = new ArrayList<>();

    /**
     * The name is dropped here; Minecraft's tab keeps it.
     */
    public CreativeModeTab(Component displayName) {
    }

    /** The stacks the tab shows (filled when the host posts BuildCreativeModeTabContentsEvent). */
    public List<ItemStack> getDisplayItems() {
        return displayItems;
    }

    public interface Output {
        void accept(ItemStack stack, TabVisibility visibility);

        default void accept(ItemLike item) {
            accept(new ItemStack(item), TabVisibility.PARENT_AND_SEARCH_TABS);
        }
    }

    public enum TabVisibility {
        PARENT_AND_SEARCH_TABS,
        PARENT_TAB_ONLY,
        SEARCH_TAB_ONLY
    }
}
