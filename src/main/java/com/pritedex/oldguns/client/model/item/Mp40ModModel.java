/*
 * Rebuilds the MP40's composed model for a stack. It adds the base gun item, then the magazine
 * item only when the stack's mag path is non-empty, then the hammer special part by resource path.
 */
package com.pritedex.oldguns.client.model.item;

import com.pritedex.oldguns.client.jgmodel.ToShowModModel;
import com.pritedex.oldguns.registries.ItemRegistries;
import com.pritedex.oldguns.utils.NBTUtils;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class Mp40ModModel extends ToShowModModel {
    public Mp40ModModel(BakedModel origin) {
        super(origin);
    }

    @Override
    public void rebuild(ItemStack itemStack, BlockState state, RandomSource pRand) {
        addItem(ItemRegistries.MP40.get(), state, pRand);
        // An empty NBT mag path leaves the magazine out, while the base gun and hammer are still
        // added.
        if (!NBTUtils.getMagPath(itemStack).equals("")) {
            addItem(ItemRegistries.MP40MAG.get(), state, pRand);
        }
        addSpecial("oldguns:item/special/mp40_hammer", state, pRand);
    }
}
