/*
 * Rebuilds the MP5's composed model for a stack. It adds the gun item and hammer special part on
 * every call, then appends the magazine item when the stack's mag path is non-empty.
 */
package com.pritedex.oldguns.client.model.item;

import com.pritedex.oldguns.client.jgmodel.ToShowModModel;
import com.pritedex.oldguns.registries.ItemRegistries;
import com.pritedex.oldguns.utils.NBTUtils;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class Mp5ModModel extends ToShowModModel {
    public Mp5ModModel(BakedModel origin) {
        super(origin);
    }

    @Override
    public void rebuild(ItemStack itemStack, BlockState state, RandomSource pRand) {
        addItem(ItemRegistries.MP5.get(), state, pRand);
        addSpecial("oldguns:item/special/mp5_hammer", state, pRand);
        // Here the magazine check comes after the hammer, so the magazine, when present, is the
        // final part.
        if (!NBTUtils.getMagPath(itemStack).equals("")) {
            addItem(ItemRegistries.MP5MAG.get(), state, pRand);
        }
    }
}
