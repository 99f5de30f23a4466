/*
 * Deferred register for block entity types in the virtualmachines namespace; no entries are added
 * here.
 */
package com.welvimex.virtualmachines.registry;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public final class VMBlockEntities
{
    private VMBlockEntities() {}

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "virtualmachines");
}
