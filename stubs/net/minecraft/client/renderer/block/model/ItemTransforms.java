// Stand-in for the host type net.minecraft.client.renderer.block.model.ItemTransforms (Minecraft 1.21 / NeoForge): an item model's transform per display context.
package net.minecraft.client.renderer.block.model;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.item.ItemDisplayContext;

public class ItemTransforms {
    public static final ItemTransforms NO_TRANSFORMS = new ItemTransforms(new EnumMap<>(ItemDisplayContext.class));
    private final Map<ItemDisplayContext, ItemTransform> transforms;

    public ItemTransforms(Map<ItemDisplayContext, ItemTransform> transforms) {
        this.transforms = transforms;
    }

    public ItemTransform getTransform(ItemDisplayContext displayContext) {
        return transforms.getOrDefault(displayContext, ItemTransform.NO_TRANSFORM);
    }
}
