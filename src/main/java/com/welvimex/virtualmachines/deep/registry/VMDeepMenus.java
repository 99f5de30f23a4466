/*
 * Registers the menu types for the six virtual machines, each built with IForgeMenuType.create so
 * that the factory receives a data buffer along with the window id and inventory. Every factory
 * reads one BlockPos from that buffer and passes it to the machine's menu constructor, together
 * with values taken from the inventory's f_35978_ field. Whatever opens these menus must write
 * that position into the buffer first, because the factory reads nothing else from it.
 */
package com.welvimex.virtualmachines.deep.registry;

import com.welvimex.virtualmachines.deep.MachineVirtualAnimalFarmMenu;
import com.welvimex.virtualmachines.deep.MachineVirtualDarkRoomMenu;
import com.welvimex.virtualmachines.deep.MachineVirtualFarmMenu;
import com.welvimex.virtualmachines.deep.MachineVirtualFisherMenu;
import com.welvimex.virtualmachines.deep.MachineVirtualMobFarmMenu;
import com.welvimex.virtualmachines.deep.MachineVirtualMobSpawnerMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class VMDeepMenus {

    private VMDeepMenus() {}

    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "virtualmachines");

    /**
     * The lambda runs with the buffer sent when the screen is opened. Reading the BlockPos first
     * only works if it is the first thing written to that buffer.
     */
    public static final RegistryObject<MenuType<MachineVirtualFarmMenu>> MACHINE_VIRTUAL_FARM = MENUS.register("machine_virtual_farm", () -> IForgeMenuType.create((windowId, inv, data) -> {
        BlockPos pos = data.m_130135_();
        // inv.f_35978_ is used twice: once through m_9236_() and once directly, as the last
        // constructor argument.
        return new MachineVirtualFarmMenu(windowId, inv.f_35978_.m_9236_(), pos, inv, inv.f_35978_);
    }));

    public static final RegistryObject<MenuType<MachineVirtualFisherMenu>> MACHINE_VIRTUAL_FISHER = MENUS.register("machine_virtual_fisher", () -> IForgeMenuType.create((windowId, inv, data) -> {
        BlockPos pos = data.m_130135_();
        return new MachineVirtualFisherMenu(windowId, inv.f_35978_.m_9236_(), pos, inv, inv.f_35978_);
    }));

    public static final RegistryObject<MenuType<MachineVirtualDarkRoomMenu>> MACHINE_VIRTUAL_DARK_ROOM = MENUS.register("machine_virtual_dark_room", () -> IForgeMenuType.create((windowId, inv, data) -> {
        BlockPos pos = data.m_130135_();
        return new MachineVirtualDarkRoomMenu(windowId, inv.f_35978_.m_9236_(), pos, inv, inv.f_35978_);
    }));

    public static final RegistryObject<MenuType<MachineVirtualAnimalFarmMenu>> MACHINE_VIRTUAL_ANIMAL_FARM = MENUS.register("machine_virtual_animal_farm", () -> IForgeMenuType.create((windowId, inv, data) -> {
        BlockPos pos = data.m_130135_();
        return new MachineVirtualAnimalFarmMenu(windowId, inv.f_35978_.m_9236_(), pos, inv, inv.f_35978_);
    }));

    public static final RegistryObject<MenuType<MachineVirtualMobSpawnerMenu>> MACHINE_VIRTUAL_MOB_SPAWNER = MENUS.register("machine_virtual_mob_spawner", () -> IForgeMenuType.create((windowId, inv, data) -> {
        BlockPos pos = data.m_130135_();
        return new MachineVirtualMobSpawnerMenu(windowId, inv.f_35978_.m_9236_(), pos, inv, inv.f_35978_);
    }));

    /**
     * Same factory shape as the other five menus. Only the menu class and the registry name
     * differ, and the name matches the mob farm's block, item and block entity type.
     */
    public static final RegistryObject<MenuType<MachineVirtualMobFarmMenu>> MACHINE_VIRTUAL_MOB_FARM = MENUS.register("machine_virtual_mob_farm", () -> IForgeMenuType.create((windowId, inv, data) -> {
        BlockPos pos = data.m_130135_();
        return new MachineVirtualMobFarmMenu(windowId, inv.f_35978_.m_9236_(), pos, inv, inv.f_35978_);
    }));

}
