/*
 * Checks the virtual fisher block entity by placing machines in the test level, putting a rod in
 * inventory slot 0 and water in tank 0, then advancing ticks and reading the outputs, the rod, the
 * tank and bait slot 1. Process energy is set to 20 so each tick finishes one catch, which lets
 * catch counts be compared with tick counts directly.
 */
package com.welvimex.virtualmachines.deep;

import static org.junit.jupiter.api.Assertions.*;

import cofh.thermal.core.util.managers.device.FisherManager;

import com.welvimex.virtualmachines.ModTestBase;
import com.welvimex.virtualmachines.VMConfig;
import com.welvimex.virtualmachines.deep.registry.VMDeepBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.fluids.FluidStack;

import org.junit.jupiter.api.Test;

class MachineVirtualFisherTest extends ModTestBase {

    /**
     * Sets the shared config before placing, so every machine built here uses 20 energy a cycle;
     * distinct x values keep the machines from overlapping.
     */
    private MachineVirtualFisherBlockEntity fisher(int x, ItemStack rod, int water) {
        VMConfig.COMMON.fisherProcessEnergy.set(20);
        MachineVirtualFisherBlockEntity fisher = place(VMDeepBlocks.MACHINE_VIRTUAL_FISHER.get(), new BlockPos(x, 64, 0));
        fisher.getItemInv().get(0).setItemStack(rod);
        fisher.getTank(0).fill(new FluidStack(Fluids.f_76193_, water));
        return fisher;
    }

    private static int caught(MachineVirtualFisherBlockEntity fisher) {
        return fisher.outputSlots().stream().mapToInt(s -> s.getItemStack().m_41613_()).sum();
    }

    /**
     * Stone fills all outputs, then slot 10 is reset to lastCount: 64 leaves no room at all, while
     * 63 leaves one free place that a fish still cannot merge into.
     */
    private static void fillOutputs(MachineVirtualFisherBlockEntity fisher, int lastCount) {
        fisher.outputSlots().forEach(s -> s.setItemStack(new ItemStack(Items.STONE, 64)));
        fisher.getItemInv().get(10).setItemStack(new ItemStack(Items.STONE, lastCount));
    }

    @Test
    void fisherCatchesFishWearsTheRodDrawsWaterAndUsesBait() {
        FisherManager.instance().addBoost(Items.f_42402_);
        MachineVirtualFisherBlockEntity fisher = fisher(0, new ItemStack(Items.f_42523_), 8000);
        fisher.getItemInv().get(1).setItemStack(new ItemStack(Items.f_42402_, 64));
        tick(20);
        assertEquals(5, fisher.getBlockState().getLightEmission());
        // 20 fish of four kinds fit the 9 slots only when equal catches merge
        assertEquals(20, caught(fisher));
        assertEquals(20, fisher.getItemInv().get(0).getItemStack().m_41773_());
        // 8000 minus 6000 is 2000 over 20 catches, so each catch draws 100 water.
        assertEquals(6000, fisher.getTank(0).getAmount());
        int bait = fisher.getItemInv().get(1).getItemStack().m_41613_();
        // Bait is used by chance, so only a range is checked: at least one and at most 19 of the
        // 20 cycles used bait.
        assertTrue(bait > 44 && bait < 64);
    }

    @Test
    void fisherIdlesWithoutRodEnoughWaterOrOutputRoom() {
        MachineVirtualFisherBlockEntity noRod = fisher(0, ItemStack.f_41583_, 8000);
        // 99 is one short of the 100 water a catch draws, so this machine can never start.
        MachineVirtualFisherBlockEntity dry = fisher(4, new ItemStack(Items.f_42523_), 99);
        MachineVirtualFisherBlockEntity full = fisher(8, new ItemStack(Items.f_42523_), 8000);
        fillOutputs(full, 64);
        tick(5);
        assertFalse(noRod.isActive() || dry.isActive() || full.isActive());
        assertEquals(99, dry.getTank(0).getAmount());
    }

    @Test
    void wornoutRodBreaksAndACatchWithoutRoomIsLost() {
        ItemStack rod = new ItemStack(Items.f_42523_);
        rod.m_41721_(63);
        MachineVirtualFisherBlockEntity fisher = fisher(0, rod, 8000);
        fillOutputs(fisher, 63);
        tick(3);
        assertTrue(fisher.getItemInv().get(0).isEmpty());
        // 575 is exactly the stone already present, so the fish was dropped rather than stored,
        // while the tank shows that one cycle's 100 water was still drawn.
        assertEquals(64 * 9 - 1, caught(fisher));
        assertEquals(7900, fisher.getTank(0).getAmount());
        assertFalse(fisher.isActive());
    }
}
