/*
 * Rebuilds the Ithaca Model 37's composed model from the gun item plus its loader special part,
 * looked up by resource path.
 */
package com.pritedex.oldguns.client.model.item;

import com.pritedex.oldguns.client.jgmodel.ToShowModModel;
import com.pritedex.oldguns.registries.ItemRegistries;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class IthacaModel37ModModel extends ToShowModModel {
    public IthacaModel37ModModel(BakedModel origin) {
        super(origin);
    }

    @Override
    public void rebuild(ItemStack itemStack, BlockState state, RandomSource pRand) {
        addItem(ItemRegistries.ITHACAMODEL37.get(), state, pRand);
        addSpecial("oldguns:item/special/ithacamodel37_loader", state, pRand);
    }
}
