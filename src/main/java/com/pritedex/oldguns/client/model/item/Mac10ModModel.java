/*
 * Rebuilds the MAC-10's composed model for a stack. It adds the gun item and hammer special part
 * on every call, then the magazine item only when the stack's mag path is non-empty.
 */
package com.pritedex.oldguns.client.model.item;

import com.pritedex.oldguns.client.jgmodel.ToShowModModel;
import com.pritedex.oldguns.registries.ItemRegistries;
import com.pritedex.oldguns.utils.NBTUtils;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class Mac10ModModel extends ToShowModModel {
    public Mac10ModModel(BakedModel origin) {
        super(origin);
    }

    @Override
    public void rebuild(ItemStack itemStack, BlockState state, RandomSource pRand) {
        addItem(ItemRegistries.MAC10.get(), state, pRand);
        addSpecial("oldguns:item/special/mac10_hammer", state, pRand);
        // The magazine check follows the hammer, making the magazine the last part added when
        // present.
        if (!NBTUtils.getMagPath(itemStack).equals("")) {
            addItem(ItemRegistries.MAC10MAG.get(), state, pRand);
        }
    }
}
