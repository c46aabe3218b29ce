package com.pritedex.oldguns.registries;

import com.pritedex.oldguns.OldGuns;

import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's blocks. Entries come with the issues that need them.
 */
public class BlockRegistries {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(OldGuns.MODID);
}
