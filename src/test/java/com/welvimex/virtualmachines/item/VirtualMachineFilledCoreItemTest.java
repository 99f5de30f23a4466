/*
 * Tests the filled virtual machine core item. Its energy store takes charge up to 160000, at most
 * 5000 per call, and gives none back. A player inventory tick swaps a fully charged core for a
 * finished VIRTUAL_MACHINE_CORE, in a main slot or in the offhand, while a half charged core is
 * left as it is. Both tests reach the store through energy(), and the first also checks what
 * m_142522_, m_142158_ and m_142159_ give before and during charging.
 */
package com.welvimex.virtualmachines.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.welvimex.virtualmachines.ModTestBase;
import com.welvimex.virtualmachines.registry.VMItems;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;

import org.junit.jupiter.api.Test;

class VirtualMachineFilledCoreItemTest extends ModTestBase {

    private final ItemStack core = new ItemStack(VMItems.VIRTUAL_MACHINE_CORE_FILLED.get());

    /**
     * Resolves the capability again on every call; orElseThrow fails the test if the stack exposes
     * no energy storage.
     */
    private IEnergyStorage energy() {
        return core.getCapability(ForgeCapabilities.ENERGY).resolve().orElseThrow();
    }

    @Test
    void chargesToFullThenTurnsIntoAFinishedCoreInTheInventory() {
        Item item = core.m_41720_();
        assertFalse(item.m_142522_(core));
        player.m_150109_().m_6836_(3, core);
        // Each call asks for 8000, but the store takes at most 5000, so 16 calls hold 80000, half
        // of 160000.
        for (int i = 0; i < 16; i++) {
            energy().receiveEnergy(8000, false);
        }
        assertEquals(7, item.m_142158_(core));
        assertEquals(0x49BFFF, item.m_142159_(core));
        player.m_150109_().tick();
        assertSame(core, player.m_150109_().m_8020_(3)); // half charged: left alone
        int calls = 16;
        // Calls 17 to 32 each add 5000 and are counted; the 33rd finds the store full, returns 0
        // and ends the loop, so calls ends at 32.
        while (energy().receiveEnergy(8000, false) > 0) {
            calls++;
        }
        assertEquals(32, calls);
        assertEquals(160000, energy().getEnergyStored());
        // At full charge m_142158_ has risen from 7 to 13.
        assertEquals(13, item.m_142158_(core));
        player.m_150109_().tick();
        assertSame(VMItems.VIRTUAL_MACHINE_CORE.get(), player.m_150109_().m_8020_(3).m_41720_());

        // in the offhand it ticks as slot 0 of its own section, and main slot 0 is left alone
        ItemStack stone = new ItemStack(Items.STONE);
        player.m_150109_().m_6836_(0, stone);
        // The same fully charged stack goes into the offhand, so one inventory tick is enough to
        // convert it there.
        player.m_21008_(InteractionHand.OFF_HAND, core);
        player.m_150109_().tick();
        assertSame(stone, player.m_150109_().m_8020_(0));
        assertSame(VMItems.VIRTUAL_MACHINE_CORE.get(), player.m_21120_(InteractionHand.OFF_HAND).m_41720_());
    }

    @Test
    void receiveIsCappedPerCallAndByRoomAndNothingComesOut() {
        IEnergyStorage energy = energy();
        // Simulated: the 5000 cap per call still applies, but nothing is stored.
        assertEquals(5000, energy.receiveEnergy(8000, true));
        assertEquals(0, energy.getEnergyStored());
        assertEquals(3000, energy.receiveEnergy(3000, false));
        // From 3000, 31 calls of 5000 land exactly on 158000, which leaves 2000 of room for the
        // next call.
        while (energy.getEnergyStored() < 158000) {
            energy.receiveEnergy(5000, false);
        }
        assertEquals(158000, energy.getEnergyStored());
        assertEquals(2000, energy.receiveEnergy(5000, false));
        assertEquals(0, energy.extractEnergy(1000, false));
        assertEquals(160000, energy.getEnergyStored());
    }
}
