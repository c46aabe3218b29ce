/*
 * Rebuilds the AS Val's composed model for a stack. It adds the base gun item, then the magazine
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

public class AsValModModel extends ToShowModModel {
    public AsValModModel(BakedModel origin) {
        super(origin);
    }

    @Override
    public void rebuild(ItemStack itemStack, BlockState state, RandomSource pRand) {
        addItem(ItemRegistries.ASVAL.get(), state, pRand);
        // A stack whose NBT mag path is the empty string renders without the magazine item.
        if (!NBTUtils.getMagPath(itemStack).equals("")) {
            addItem(ItemRegistries.ASVALMAG.get(), state, pRand);
        }
        addSpecial("oldguns:item/special/asval_hammer", state, pRand);
    }
}
