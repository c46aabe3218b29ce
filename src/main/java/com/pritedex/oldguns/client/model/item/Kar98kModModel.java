/*
 * Rebuilds the Kar98k's composed model from the gun item followed by its hammer special part,
 * named by resource path.
 */
package com.pritedex.oldguns.client.model.item;

import com.pritedex.oldguns.client.jgmodel.ToShowModModel;
import com.pritedex.oldguns.registries.ItemRegistries;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class Kar98kModModel extends ToShowModModel {
    public Kar98kModModel(BakedModel origin) {
        super(origin);
    }

    @Override
    public void rebuild(ItemStack itemStack, BlockState state, RandomSource pRand) {
        addItem(ItemRegistries.KAR98K.get(), state, pRand);
        addSpecial("oldguns:item/special/kar98k_hammer", state, pRand);
    }
}
