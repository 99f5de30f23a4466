/*
 * Opens each deep machine's menu through the block's use action and checks the menu type, the
 * screen class and its element count, and how the menu's slots map to the machine inventory. Every
 * machine slot must be bound exactly once to its own stack, output slots must be take-only, and
 * the player inventory must start at the expected y.
 */
package com.welvimex.virtualmachines.deep;

import static org.junit.jupiter.api.Assertions.*;

import cofh.lib.common.inventory.ItemStorageCoFH;
import cofh.lib.common.inventory.SlotRemoveOnly;
import cofh.thermal.lib.client.gui.MachineScreen;
import cofh.thermal.lib.common.block.entity.MachineBlockEntity;

import com.welvimex.virtualmachines.ModTestBase;
import com.welvimex.virtualmachines.deep.registry.VMDeepBlocks;
import com.welvimex.virtualmachines.deep.registry.VMDeepMenus;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.Test;

class MenuTest extends ModTestBase {

    /**
     * Shared across open calls so each machine is placed 4 blocks further along x than the
     * previous one, starting at x 4.
     */
    private int x;

    @Test
    void eachMachineOpensItsMenuBoundToItsInventoryAndItsScreen() {
        // The last two arguments are the screen's element count and the y of the first player slot
        // for that machine.
        open(VMDeepBlocks.MACHINE_VIRTUAL_FARM.get(), VMDeepMenus.MACHINE_VIRTUAL_FARM.get(), MachineVirtualFarmScreen.class, 35, 126);
        open(VMDeepBlocks.MACHINE_VIRTUAL_FISHER.get(), VMDeepMenus.MACHINE_VIRTUAL_FISHER.get(), MachineVirtualFisherScreen.class, 14, 84);
        open(VMDeepBlocks.MACHINE_VIRTUAL_DARK_ROOM.get(), VMDeepMenus.MACHINE_VIRTUAL_DARK_ROOM.get(),
                MachineVirtualDarkRoomScreen.class, 11, 84);
        open(VMDeepBlocks.MACHINE_VIRTUAL_ANIMAL_FARM.get(), VMDeepMenus.MACHINE_VIRTUAL_ANIMAL_FARM.get(),
                MachineVirtualAnimalFarmScreen.class, 15, 84);
        open(VMDeepBlocks.MACHINE_VIRTUAL_MOB_FARM.get(), VMDeepMenus.MACHINE_VIRTUAL_MOB_FARM.get(),
                MachineVirtualMobFarmScreen.class, 12, 84);
        open(VMDeepBlocks.MACHINE_VIRTUAL_MOB_SPAWNER.get(), VMDeepMenus.MACHINE_VIRTUAL_MOB_SPAWNER.get(),
                MachineVirtualMobSpawnerScreen.class, 3, 84);
    }

    private void open(Block block, MenuType<?> type, Class<?> screenClass, int elements, int playerY) {
        BlockPos pos = new BlockPos(x += 4, 64, 0);
        MachineBlockEntity machine = place(block, pos);
        for (int i = 0; i < machine.getItemInv().getSlots(); i++) {
            // Filling every slot gives each one a stack of its own, so the identity check below
            // can tell the slots apart.
            machine.getItemInv().get(i).setItemStack(new ItemStack(Items.STONE));
        }
        block.use(level.m_8055_(pos), level, pos, player, InteractionHand.MAIN_HAND);
        assertEquals(type, player.containerMenu.getType());
        MachineScreen<?> screen = (MachineScreen<?>) Minecraft.getInstance().screen;
        assertEquals(screenClass, screen.getClass());
        assertEquals(elements, screen.elements.size());

        Set<Integer> bound = new HashSet<>();
        for (Slot slot : player.containerMenu.slots) {
            // Slots of the player's container are skipped; only machine slots are checked.
            if (slot.container == player.m_150109_()) {
                continue;
            }
            ItemStorageCoFH storage = machine.getItemInv().get(slot.getContainerSlot());
            // add returns false on a repeat, so two menu slots bound to one machine slot fail
            // here.
            assertTrue(bound.add(slot.getContainerSlot()));
            assertSame(storage.getItemStack(), slot.getItem());
            // only the block entity's output slots are bound as take-only slots
            assertEquals(machine.outputSlots().contains(storage), slot instanceof SlotRemoveOnly);
        }
        // Together with the repeat check, this proves a one-to-one binding.
        assertEquals(machine.getItemInv().getSlots(), bound.size());
        // the player's inventory is bound after the machine's slots
        assertEquals(playerY, player.containerMenu.slots.get(bound.size()).y);
    }
}
