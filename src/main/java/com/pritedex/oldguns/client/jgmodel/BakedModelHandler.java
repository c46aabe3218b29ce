package com.pritedex.oldguns.client.jgmodel;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

/**
 * Keeps the composite item models up to date with their stacks.
 */
public class BakedModelHandler {

    public static final BakedModelHandler INSTANCE = new BakedModelHandler();

    /**
     * Rebuilds the composite model of the stack's item for this stack, so a changed mag or
     * loaded round shows. An item with a plain model is left as it is.
     */
    public void update(ItemStack stack) {
        BakedModel model = Minecraft.getInstance().getModelManager().getModel(ModelResourceLocation.inventory(BuiltInRegistries.ITEM.getKey(stack.getItem())));
        if (model instanceof ToShowModModel toShow) {
            toShow.clear();
            toShow.rebuild(stack, null, RandomSource.create());
        }
    }
}
