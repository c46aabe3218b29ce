// Stand-in for the host type net.minecraft.world.level.ItemLike (Minecraft 1.21 / NeoForge): anything that names an item.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();
}
