// Stand-in for the host type net.minecraft.client.renderer.block.model.ItemOverrides (Minecraft 1.21 / NeoForge): picks the model to draw for a given stack; without overrides it is the model itself.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class ItemOverrides {
    public static final ItemOverrides EMPTY = new ItemOverrides();

    protected ItemOverrides() {
    }

    public BakedModel resolve(BakedModel model, ItemStack stack, ClientLevel level, LivingEntity entity, int seed) {
        // Always the given model here, unlike the real overrides.
        return model;
    }
}
