/*
 * Rebuilds the Skorpion's composed model for a stack. It adds the base gun item, then the magazine
 * item only when the stack's mag path is non-empty, then the hammer special part.
 */
package com.pritedex.oldguns.client.model.item;

import com.pritedex.oldguns.client.jgmodel.ToShowModModel;
import com.pritedex.oldguns.registries.ItemRegistries;
import com.pritedex.oldguns.utils.NBTUtils;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class SkorpionModModel extends ToShowModModel {
    public SkorpionModModel(BakedModel origin) {
        super(origin);
    }

    @Override
    public void rebuild(ItemStack itemStack, BlockState state, RandomSource pRand) {
        addItem(ItemRegistries.SKORPION.get(), state, pRand);
        // isEmpty here makes the same test the other guns make with equals(""): a zero-length mag
        // path skips the magazine.
        if (!NBTUtils.getMagPath(itemStack).isEmpty()) {
            addItem(ItemRegistries.SKORPIONMAG.get(), state, pRand);
        }
        addSpecial("oldguns:item/special/skorpion_hammer", state, pRand);
    }
}
