/*
 * Rebuilds the Bizon's composed model for a stack. It adds the base gun item and hammer special
 * part on every call, then the magazine item last and only when the stack's mag path is non-empty.
 */
package com.pritedex.oldguns.client.model.item;

import com.pritedex.oldguns.client.jgmodel.ToShowModModel;
import com.pritedex.oldguns.registries.ItemRegistries;
import com.pritedex.oldguns.utils.NBTUtils;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class BizonModModel extends ToShowModModel {
    public BizonModModel(BakedModel origin) {
        super(origin);
    }

    @Override
    public void rebuild(ItemStack itemStack, BlockState state, RandomSource pRand) {
        addItem(ItemRegistries.BIZON.get(), state, pRand);
        addSpecial("oldguns:item/special/bizon_hammer", state, pRand);
        // Unlike most guns here, the magazine check follows the hammer, so the magazine is the
        // final part added.
        if (!NBTUtils.getMagPath(itemStack).equals("")) {
            addItem(ItemRegistries.BIZONMAG.get(), state, pRand);
        }
    }
}
