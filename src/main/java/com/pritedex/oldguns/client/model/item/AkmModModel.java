/*
 * Rebuilds the AKM's composed model from a given stack. The AKM item's model goes in first, then
 * the AKM magazine item if the stack carries a mag path, then the hammer special part, which is
 * looked up by resource path string.
 */
package com.pritedex.oldguns.client.model.item;

import com.pritedex.oldguns.client.jgmodel.ToShowModModel;
import com.pritedex.oldguns.registries.ItemRegistries;
import com.pritedex.oldguns.utils.NBTUtils;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class AkmModModel extends ToShowModModel {
    public AkmModModel(BakedModel origin) {
        super(origin);
    }

    @Override
    public void rebuild(ItemStack itemStack, BlockState state, RandomSource pRand) {
        addItem(ItemRegistries.AKM.get(), state, pRand);
        // An empty mag path from NBTUtils skips the magazine part. Any other value adds it, so the
        // stack's NBT alone decides whether the magazine shows.
        if (!NBTUtils.getMagPath(itemStack).equals("")) {
            addItem(ItemRegistries.AKMMAG.get(), state, pRand);
        }
        addSpecial("oldguns:item/special/akm_hammer", state, pRand);
    }
}
