/*
 * Rebuilds the revolver's composed model from the gun item followed by its hammer and chamber
 * special parts, each looked up by resource path.
 */
package com.pritedex.oldguns.client.model.item;

import com.pritedex.oldguns.client.jgmodel.ToShowModModel;
import com.pritedex.oldguns.registries.ItemRegistries;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class RevolverModModel extends ToShowModModel {
    public RevolverModModel(BakedModel origin) {
        super(origin);
    }

    @Override
    public void rebuild(ItemStack itemStack, BlockState state, RandomSource pRand) {
        addItem(ItemRegistries.REVOLVER.get(), state, pRand);
        addSpecial("oldguns:item/special/revolver_hammer", state, pRand);
        addSpecial("oldguns:item/special/revolver_chamber", state, pRand);
    }
}
