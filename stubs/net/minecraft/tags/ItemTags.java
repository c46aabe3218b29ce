// Stand-in for the host type net.minecraft.tags.ItemTags (Minecraft 1.21 / NeoForge): item tag keys and, here, their members (the game loads them from data packs).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ItemTags {
    private static final Map<TagKey<Item>, Set<Item>> MEMBERS = new HashMap<>();
    public static final TagKey<Item> PLANKS = create("planks");

    private ItemTags() {
    }

    private static TagKey<Item> create(String name) {
        return TagKey.create(Registries.ITEM, ResourceLocation.withDefaultNamespace(name));
    }

    /** Adds items to a tag (what a tag file does in the game). */
    public static void bind(TagKey<Item> tag, Item... items) {
        Set<Item> set = MEMBERS.computeIfAbsent(tag, k -> new HashSet<>());
        for (Item item : items) set.add(item);
    }

    public static boolean contains(TagKey<Item> tag, Item item) {
        return MEMBERS.getOrDefault(tag, Set.of()).contains(item);
    }
}
