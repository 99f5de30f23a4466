/*
 * Runs once when the mod is constructed. It attaches each of the seven deferred registers to the
 * mod event bus and registers the COMMON config spec.
 */
package com.welvimex.virtualmachines;

import com.welvimex.virtualmachines.deep.registry.VMDeepBlockEntities;
import com.welvimex.virtualmachines.deep.registry.VMDeepBlocks;
import com.welvimex.virtualmachines.deep.registry.VMDeepItems;
import com.welvimex.virtualmachines.deep.registry.VMDeepMenus;
import com.welvimex.virtualmachines.registry.VMBlockEntities;
import com.welvimex.virtualmachines.registry.VMBlocks;
import com.welvimex.virtualmachines.registry.VMItems;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod's entry point: hooks every deferred register to the mod event bus and registers the
 * COMMON config.
 */
@Mod(VirtualMachines.MOD_ID)
public class VirtualMachines {

    public static final String MOD_ID = "virtualmachines";

    public VirtualMachines() {
        // Attaching in the constructor puts each register on the bus before Forge fires its
        // registry events.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        VMBlocks.BLOCKS.register(modEventBus);
        VMItems.ITEMS.register(modEventBus);
        VMBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        VMDeepBlocks.BLOCKS.register(modEventBus);
        VMDeepItems.ITEMS.register(modEventBus);
        VMDeepBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        VMDeepMenus.MENUS.register(modEventBus);

        // Reading COMMON_SPEC here runs VMConfig's static setup, so the spec is complete when it
        // is registered.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, VMConfig.COMMON_SPEC);
    }
}
