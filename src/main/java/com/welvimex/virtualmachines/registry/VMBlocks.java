/*
 * Deferred register for blocks in the virtualmachines namespace; no blocks are added here.
 */
package com.welvimex.virtualmachines.registry;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public final class VMBlocks
{
    private VMBlocks() {}

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "virtualmachines");
}
