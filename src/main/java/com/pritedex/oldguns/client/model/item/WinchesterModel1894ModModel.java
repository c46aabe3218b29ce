/*
 * Rebuilds the Winchester Model 1894's composed model from fixed parts. The gun item registered as
 * WINCHESTERMODEL1984 goes in first, followed by the bullet lever, bullet loader and hammer
 * special parts, each named by resource path.
 */
package com.pritedex.oldguns.client.model.item;

import com.pritedex.oldguns.client.jgmodel.ToShowModModel;
import com.pritedex.oldguns.registries.ItemRegistries;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class WinchesterModel1894ModModel extends ToShowModModel {
    public WinchesterModel1894ModModel(BakedModel origin) {
        super(origin);
    }

    @Override
    public void rebuild(ItemStack itemStack, BlockState state, RandomSource pRand) {
        addItem(ItemRegistries.WINCHESTERMODEL1984.get(), state, pRand);
        addSpecial("oldguns:item/special/winchester_model_1894_bulletlever", state, pRand);
        addSpecial("oldguns:item/special/winchester_model_1894_bulletloader", state, pRand);
        addSpecial("oldguns:item/special/winchester_model_1894_hammer", state, pRand);
    }
}
