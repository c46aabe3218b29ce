/*
 * Rebuilds the AKS-74U's composed model for a stack. It adds the base gun item, then the magazine
 * item when the stack's mag path is non-empty, then the hammer and silencer special parts by
 * resource path.
 */
package com.pritedex.oldguns.client.model.item;

import com.pritedex.oldguns.client.jgmodel.ToShowModModel;
import com.pritedex.oldguns.registries.ItemRegistries;
import com.pritedex.oldguns.utils.NBTUtils;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class Aks74uModModel extends ToShowModModel {
    public Aks74uModModel(BakedModel origin) {
        super(origin);
    }

    @Override
    public void rebuild(ItemStack itemStack, BlockState state, RandomSource pRand) {
        addItem(ItemRegistries.AKS74U.get(), state, pRand);
        // The magazine is the only stack-dependent part; the hammer and silencer are added on
        // every rebuild, whatever the NBT holds.
        if (!(NBTUtils.getMagPath(itemStack).equals(""))) {
            addItem(ItemRegistries.AKS74UMAG.get(), state, pRand);
        }
        addSpecial("oldguns:item/special/aks-74u_hammer", state, pRand);
        addSpecial("oldguns:item/special/aks74_u_silencer", state, pRand);
    }

}
