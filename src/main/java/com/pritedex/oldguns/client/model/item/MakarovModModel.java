/*
 * Rebuilds the Makarov's composed model from the gun item plus its hammer and slider special
 * parts, looked up by resource path.
 */
package com.pritedex.oldguns.client.model.item;

import com.pritedex.oldguns.client.jgmodel.ToShowModModel;
import com.pritedex.oldguns.registries.ItemRegistries;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class MakarovModModel extends ToShowModModel {
    public MakarovModModel(BakedModel origin) {
        super(origin);
    }

    @Override
    public void rebuild(ItemStack itemStack, BlockState state, RandomSource pRand) {
        addItem(ItemRegistries.MAKAROV.get(), state, pRand);
        addSpecial("oldguns:item/special/makarov_hammer", state, pRand);
        addSpecial("oldguns:item/special/makarov_slider", state, pRand);
    }
}
