/*
 * Gives a magazine item a composed model made of just that item's own model, so one class can
 * serve any magazine passed in at construction.
 */
package com.pritedex.oldguns.client.model.item;

import com.pritedex.oldguns.client.jgmodel.ToShowModModel;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class MagModModel extends ToShowModModel {
    /**
     * The item added on each rebuild, fixed by the constructor; the stack passed to rebuild is not
     * consulted.
     */
    Item item;

    public MagModModel(BakedModel origin, Item item) {
        super(origin);
        this.item = item;
    }

    @Override
    public void rebuild(ItemStack itemStack, BlockState state, RandomSource pRand) {
        addItem(this.item, state, pRand);
    }
}
