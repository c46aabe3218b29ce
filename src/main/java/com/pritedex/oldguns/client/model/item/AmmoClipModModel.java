/*
 * Rebuilds the ammo clip's model from the stack's bullet count. The clip item goes in first, then
 * one numbered bullet special part for each loaded round, drawn from the path NBTUtils supplies
 * for the stack.
 */
package com.pritedex.oldguns.client.model.item;

import com.pritedex.oldguns.client.jgmodel.ToShowModModel;
import com.pritedex.oldguns.registries.ItemRegistries;
import com.pritedex.oldguns.utils.LogUtils;
import com.pritedex.oldguns.utils.NBTUtils;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class AmmoClipModModel extends ToShowModModel {
    public AmmoClipModModel(BakedModel origin) {
        super(origin);
    }

    @Override
    public void rebuild(ItemStack itemStack, BlockState state, RandomSource pRand) {
        try {
            LogUtils.log("AmmoClipModel", "rebuilding bullets: " + NBTUtils.getBullets(itemStack));
            addItem(ItemRegistries.AmmoClip.get(), state, pRand);
            // One bullet model per loaded round, at most 8
            for(int i = 1; i < NBTUtils.getBullets(itemStack) + 1 && i <= 8; i++) {
                LogUtils.log("AmmoClipModel", "adding bullet");
                // The index is appended to the special bullet path. For example, 5 bullets add
                // suffixes 1 through 5, 12 bullets stop at 8, and a count of 0 adds no bullet
                // parts.
                addSpecial(NBTUtils.getSpecialBulletPath(itemStack) + i, state, pRand);
            }

        } catch (Exception e) {
            // Any exception is only printed, so a failed rebuild keeps whatever parts were added
            // before it and does not rethrow.
            e.printStackTrace();
        }
    }
}
