/*
 * Rebuilds the Colt 1911's composed model from fixed parts: the gun item, then the hammer and
 * slider special parts by resource path.
 */
package com.pritedex.oldguns.client.model.item;

import com.pritedex.oldguns.client.jgmodel.ToShowModModel;
import com.pritedex.oldguns.registries.ItemRegistries;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class Colt1911ModModel extends ToShowModModel {
    public Colt1911ModModel(BakedModel origin) {
        super(origin);
    }

    @Override
    public void rebuild(ItemStack itemStack, BlockState state, RandomSource pRand) {
        addItem(ItemRegistries.COLT1911.get(), state, pRand);
        addSpecial("oldguns:item/special/colt1911_hammer", state, pRand);
        addSpecial("oldguns:item/special/colt1911_slider", state, pRand);
    }
}
