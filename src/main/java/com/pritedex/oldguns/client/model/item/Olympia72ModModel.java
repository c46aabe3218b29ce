/*
 * Rebuilds the Olympia 72's composed model from the gun item plus its barrel special part, given
 * by resource path.
 */
package com.pritedex.oldguns.client.model.item;

import com.pritedex.oldguns.client.jgmodel.ToShowModModel;
import com.pritedex.oldguns.registries.ItemRegistries;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class Olympia72ModModel extends ToShowModModel {
    public Olympia72ModModel(BakedModel origin) {
        super(origin);
    }

    @Override
    public void rebuild(ItemStack itemStack, BlockState state, RandomSource pRand) {
        addItem(ItemRegistries.OLYMPIA72.get(), state, pRand);
        addSpecial("oldguns:item/special/olympia72_barrel", state, pRand);
    }
}
