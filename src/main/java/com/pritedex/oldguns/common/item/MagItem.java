package com.pritedex.oldguns.common.item;

import com.pritedex.oldguns.common.container.MagContainer;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A magazine. Its rounds are the stack's BULLETS component. Using it opens its container, titled
 * with the magazine's name.
 */
public class MagItem extends Item {

    public MagItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!level.isClientSide) {
            player.openMenu(new SimpleMenuProvider((windowId, inv, p) -> new MagContainer(windowId, inv), stack.getHoverName()));
        }
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
    }

    public enum BulletType {
        SMALL, MEDIUM, BIG, SHOTGUN
    }
}
