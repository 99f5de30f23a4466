/*
 * Tests the four deep augments: their tooltips, which machines accept them in augment slots, and
 * the rule that one kind of deep augment fits only once per machine. Machines are placed in the
 * test level and their last three inventory slots are probed with isItemValid, alongside augments
 * built on the spot in the Thermal style.
 */
package com.welvimex.virtualmachines.deep.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cofh.core.util.helpers.AugmentDataHelper;
import cofh.lib.common.inventory.ItemStorageCoFH;
import cofh.thermal.lib.common.block.entity.MachineBlockEntity;
import cofh.thermal.lib.common.item.AugmentItem;

import com.welvimex.virtualmachines.ModTestBase;

import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

class VMDeepItemsTest extends ModTestBase {

    private final Item xp = VMDeepItems.MACHINE_EXPERIENCE_AUGMENT.get();
    private final Item rancher = VMDeepItems.MACHINE_RANCHER_AUGMENT.get();
    private final Item permamorb = VMDeepItems.MACHINE_PERMAMORB_AUGMENT.get();
    private final Item nether = VMDeepItems.MACHINE_NETHER_AUGMENT.get();

    /** Another mod's augment of the given type, with a plain Thermal attribute. */
    private static ItemStack thermalAugment(String type) {
        // The type string is what decides acceptance below: Upgrade is taken by every machine,
        // Dynamo by none.
        return new ItemStack(new AugmentItem(new Item.Properties(),
                AugmentDataHelper.builder().type(type).mod("MachinePower", 1.0f).build()));
    }

    /**
     * The augment slots are the last three; for an inventory of n slots, i of 0, 1 and 2 gives
     * n-3, n-2 and n-1.
     */
    private ItemStorageCoFH augmentSlot(MachineBlockEntity machine, int i) {
        return machine.getItemInv().get(machine.getItemInv().getSlots() - 3 + i);
    }

    @Test
    void augmentTooltipShowsDetailsOnlyWhileShiftIsHeld() {
        for (RegistryObject<Item> augment : List.of(VMDeepItems.MACHINE_EXPERIENCE_AUGMENT, VMDeepItems.MACHINE_RANCHER_AUGMENT,
                VMDeepItems.MACHINE_PERMAMORB_AUGMENT, VMDeepItems.MACHINE_NETHER_AUGMENT)) {
            ItemStack stack = new ItemStack(augment.get());
            assertEquals(List.of("Augment", "Hold Shift for details"), tooltip(stack));
            String desc = "item.virtualmachines." + augment.getId().m_135815_() + ".desc";
            // shiftKeyDown is static, so it is reset before asserting, leaving it off for later
            // tests even if the assertion fails.
            Screen.shiftKeyDown = true;
            List<String> shifted = tooltip(stack);
            Screen.shiftKeyDown = false;
            assertEquals(List.of("Augment", Component.m_237115_(desc).getString()), shifted);
            // An untranslated key would come back as the key itself, so this catches a missing
            // translation.
            assertFalse(shifted.contains(desc), desc + " has no text");
        }
    }

    @Test
    void eachMachineTakesOnlyItsOwnVmAugmentsAndOtherMachineAugments() {
        // Farm and fisher take no deep augment, while the rest take the experience augment plus
        // their own.
        Map<Block, List<Item>> allowed = Map.of(
                VMDeepBlocks.MACHINE_VIRTUAL_FARM.get(), List.of(),
                VMDeepBlocks.MACHINE_VIRTUAL_FISHER.get(), List.of(),
                VMDeepBlocks.MACHINE_VIRTUAL_DARK_ROOM.get(), List.of(xp, nether),
                VMDeepBlocks.MACHINE_VIRTUAL_ANIMAL_FARM.get(), List.of(xp, rancher, permamorb),
                VMDeepBlocks.MACHINE_VIRTUAL_MOB_SPAWNER.get(), List.of(xp, permamorb),
                VMDeepBlocks.MACHINE_VIRTUAL_MOB_FARM.get(), List.of(xp, permamorb));
        int x = 0;
        for (Map.Entry<Block, List<Item>> machine : allowed.entrySet()) {
            ItemStorageCoFH slot = augmentSlot(place(machine.getKey(), new BlockPos(x += 2, 64, 0)), 0);
            String name = machine.getKey().getDescriptionId();
            for (Item augment : List.of(xp, rancher, permamorb, nether)) {
                // Each of the four deep augments must be accepted exactly when it is listed for
                // this machine.
                assertEquals(machine.getValue().contains(augment), slot.isItemValid(new ItemStack(augment)), name + " " + augment);
            }
            assertTrue(slot.isItemValid(thermalAugment("Upgrade")), name);
            // passes the VM rule, so only Thermal's own rule refuses it
            assertFalse(slot.isItemValid(thermalAugment("Dynamo")), name);
            assertFalse(slot.isItemValid(new ItemStack(Items.STONE)), name);
        }
    }

    @Test
    void aVmAugmentFitsOnceButDifferentOnesCombine() {
        MachineBlockEntity farm = place(VMDeepBlocks.MACHINE_VIRTUAL_ANIMAL_FARM.get(), new BlockPos(0, 64, 0));
        augmentSlot(farm, 0).setItemStack(new ItemStack(xp));
        ItemStorageCoFH next = augmentSlot(farm, 1);
        // The experience augment already sits in slot 0, so slot 1 refuses a second one but takes
        // the rancher.
        assertFalse(next.isItemValid(new ItemStack(xp)));
        assertTrue(next.isItemValid(new ItemStack(rancher)));
        next.setItemStack(new ItemStack(rancher));
        assertTrue(augmentSlot(farm, 2).isItemValid(new ItemStack(permamorb)));
        // With experience and rancher in place, slot 2 still takes the permamorb, but not another
        // rancher.
        assertFalse(augmentSlot(farm, 2).isItemValid(new ItemStack(rancher)));
    }
}
