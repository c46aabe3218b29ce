// Stand-in for the host type net.minecraft.world.item.Items (Minecraft 1.21 / NeoForge): the vanilla items the mod and the host name.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class Items {
    public static final Item AIR = registerBlock(Blocks.AIR);
    public static final Item STONE = registerBlock(Blocks.STONE);
    public static final Item OAK_PLANKS = registerBlock(Blocks.OAK_PLANKS);
    public static final Item SPRUCE_PLANKS = registerBlock(Blocks.SPRUCE_PLANKS);
    public static final Item IRON_INGOT = register("iron_ingot", new Item(new Item.Properties()));
    public static final Item GUNPOWDER = register("gunpowder", new Item(new Item.Properties()));
    /**
     * A plain Item here, where Minecraft's diamond axe is an AxeItem.
     */
    public static final Item DIAMOND_AXE = register("diamond_axe", new Item(new Item.Properties().durability(1561)));

    static {
        // The tag is bound in code here, where Minecraft fills item tags from data packs on load.
        ItemTags.bind(ItemTags.PLANKS, OAK_PLANKS, SPRUCE_PLANKS);
    }

    private static Item registerBlock(Block block) {
        return register(BuiltInRegistries.BLOCK.getKey(block).getPath(), new BlockItem(block, new Item.Properties()));
    }

    private static Item register(String id, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, id, item);
    }
}
