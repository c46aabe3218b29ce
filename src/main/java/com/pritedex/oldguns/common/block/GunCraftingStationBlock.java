/*
 * Opens the gun crafting station's menu when the block is used with an empty hand: the server
 * builds the menu provider and opens it, and both sides report success.
 */
package com.pritedex.oldguns.common.block;

import com.pritedex.oldguns.common.container.GunCraftingStationContainer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The gun crafting station: using it opens its menu on the server, titled with the block's name.
 */
public class GunCraftingStationBlock extends Block {

    public GunCraftingStationBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // Menus are opened only on the server; the client just gets the success result.
        if (!level.isClientSide) {
            player.openMenu(state.getMenuProvider(level, pos));
        }
        // sidedSuccess gives SUCCESS on the client, which swings the arm, and CONSUME on the
        // server.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) {
        // The menu is built from the window id and the player's inventory alone.
        return new SimpleMenuProvider((windowId, inv, player) -> new GunCraftingStationContainer(windowId, inv), getName());
    }
}
