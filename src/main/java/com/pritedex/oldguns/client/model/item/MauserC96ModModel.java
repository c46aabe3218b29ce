/*
 * Rebuilds the Mauser C96's composed model from the gun item followed by its hammer and bullet
 * rail special parts, named by resource path.
 */
package com.pritedex.oldguns.client.model.item;

import com.pritedex.oldguns.client.jgmodel.ToShowModModel;
import com.pritedex.oldguns.registries.ItemRegistries;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class MauserC96ModModel extends ToShowModModel {
    public MauserC96ModModel(BakedModel origin) {
        super(origin);
    }

    @Override
    public void rebuild(ItemStack itemStack, BlockState state, RandomSource pRand) {
        addItem(ItemRegistries.MAUSERC96.get(), state, pRand);
        addSpecial("oldguns:item/special/mauser_c96_hammer", state, pRand);
        addSpecial("oldguns:item/special/mauser_c96_bullet_rail", state, pRand);
    }
}
