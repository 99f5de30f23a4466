/*
 * Runs only on the physical client, on the mod bus, during client setup. There it binds each of
 * the six machine menu types to the screen constructor that opens for it.
 */
package com.welvimex.virtualmachines.client;

import com.welvimex.virtualmachines.VirtualMachines;
import com.welvimex.virtualmachines.deep.MachineVirtualAnimalFarmScreen;
import com.welvimex.virtualmachines.deep.MachineVirtualDarkRoomScreen;
import com.welvimex.virtualmachines.deep.MachineVirtualFarmScreen;
import com.welvimex.virtualmachines.deep.MachineVirtualFisherScreen;
import com.welvimex.virtualmachines.deep.MachineVirtualMobFarmScreen;
import com.welvimex.virtualmachines.deep.MachineVirtualMobSpawnerScreen;
import com.welvimex.virtualmachines.deep.registry.VMDeepMenus;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Client setup: ties each machine's screen to its menu type.
 */
@Mod.EventBusSubscriber(modid = VirtualMachines.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class VMClientSetup {

    private VMClientSetup() {}

    /**
     * Called once by the bus; the menu types' get() works here because registration has finished
     * before client setup.
     */
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // One line per menu type from VMDeepMenus, six in all, matching the count the loading test
        // expects; a new machine menu needs its own line here.
        MenuScreens.m_96206_(VMDeepMenus.MACHINE_VIRTUAL_FARM.get(), MachineVirtualFarmScreen::new);
        MenuScreens.m_96206_(VMDeepMenus.MACHINE_VIRTUAL_FISHER.get(), MachineVirtualFisherScreen::new);
        MenuScreens.m_96206_(VMDeepMenus.MACHINE_VIRTUAL_DARK_ROOM.get(), MachineVirtualDarkRoomScreen::new);
        MenuScreens.m_96206_(VMDeepMenus.MACHINE_VIRTUAL_ANIMAL_FARM.get(), MachineVirtualAnimalFarmScreen::new);
        MenuScreens.m_96206_(VMDeepMenus.MACHINE_VIRTUAL_MOB_SPAWNER.get(), MachineVirtualMobSpawnerScreen::new);
        MenuScreens.m_96206_(VMDeepMenus.MACHINE_VIRTUAL_MOB_FARM.get(), MachineVirtualMobFarmScreen::new);
    }
}
