/*
 * Holds the block deferred register and its single block, the gun crafting station, whose
 * strength(2.5F) sets both its break time and its blast resistance to 2.5. The register must be
 * attached to the mod event bus for the block to exist.
 */
package com.pritedex.oldguns.registries;

import com.pritedex.oldguns.OldGuns;
import com.pritedex.oldguns.common.block.GunCraftingStationBlock;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's blocks.
 */
public class BlockRegistries {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(OldGuns.MODID);

    public static final DeferredBlock<GunCraftingStationBlock> GUN_CRAFTING_STATION = BLOCKS.register("gun_crafting_station",
            () -> new GunCraftingStationBlock(BlockBehaviour.Properties.of().strength(2.5F)));
}
