/*
 * Rebuilds the Luger P08's composed model from the gun item plus two hammer special parts, back
 * then front, each given by resource path.
 */
package com.pritedex.oldguns.client.model.item;

import com.pritedex.oldguns.client.jgmodel.ToShowModModel;
import com.pritedex.oldguns.registries.ItemRegistries;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class LugerP08ModModel extends ToShowModModel {
    public LugerP08ModModel(BakedModel origin) {
        super(origin);
    }

    @Override
    public void rebuild(ItemStack itemStack, BlockState state, RandomSource pRand) {
        addItem(ItemRegistries.LUGERP08.get(), state, pRand);
        addSpecial("oldguns:item/special/luger_p08_hammer_back", state, pRand);
        addSpecial("oldguns:item/special/luger_p08_hammer_front", state, pRand);
    }
}
