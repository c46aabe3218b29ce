/*
 * Rebuilds the Galil's composed model for a stack. It adds the base gun item, then the magazine
 * item when the stack's mag path is non-empty, then the hammer and silencer special parts.
 */
package com.pritedex.oldguns.client.model.item;

import com.pritedex.oldguns.client.jgmodel.ToShowModModel;
import com.pritedex.oldguns.registries.ItemRegistries;
import com.pritedex.oldguns.utils.NBTUtils;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class GalilModModel extends ToShowModModel {
    public GalilModModel(BakedModel origin) {
        super(origin);
    }

    @Override
    public void rebuild(ItemStack itemStack, BlockState state, RandomSource pRand) {
        addItem(ItemRegistries.GALIL.get(), state, pRand);
        if (!NBTUtils.getMagPath(itemStack).equals("")) {
            addItem(ItemRegistries.GALILMAG.get(), state, pRand);
        }
        addSpecial("oldguns:item/special/galil_hammer", state, pRand);
        // The silencer path carries no gun-specific prefix, unlike the hammer path above it.
        addSpecial("oldguns:item/special/silencer", state, pRand);
    }
}
