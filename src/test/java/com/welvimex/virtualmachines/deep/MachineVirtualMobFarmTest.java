/*
 * Exercises the virtual mob farm, where a sword in slot 0 and a filled morb in slot 1 drive each
 * cycle, loot goes to the outputs, and augments in the upper slots change what is consumed or
 * stored. Each test places machines at separate x positions, ticks the level and checks slot
 * contents, light level, activity and stored experience. With process energy 20, one tick is one
 * cycle.
 */
package com.welvimex.virtualmachines.deep;

import static org.junit.jupiter.api.Assertions.*;

import com.welvimex.virtualmachines.ModTestBase;
import com.welvimex.virtualmachines.VMConfig;
import com.welvimex.virtualmachines.deep.registry.VMDeepBlocks;
import com.welvimex.virtualmachines.deep.registry.VMDeepItems;
import com.welvimex.virtualmachines.item.ItemMorb;
import com.welvimex.virtualmachines.registry.VMItems;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootTable;

import org.junit.jupiter.api.Test;

class MachineVirtualMobFarmTest extends ModTestBase {

    /**
     * The energy config is global, so it is set on every build to keep cycle timing at one tick
     * regardless of what ran before.
     */
    private MachineVirtualMobFarmBlockEntity farm(int x, ItemStack sword, ItemStack morb) {
        VMConfig.COMMON.mobFarmProcessEnergy.set(20);
        MachineVirtualMobFarmBlockEntity farm = place(VMDeepBlocks.MACHINE_VIRTUAL_MOB_FARM.get(), new BlockPos(x, 64, 0));
        farm.getItemInv().get(0).setItemStack(sword);
        farm.getItemInv().get(1).setItemStack(morb);
        return farm;
    }

    private static ItemStack zombies(int count) {
        return morb(VMItems.MORB_STANDARD.get(), EntityType.ZOMBIE, count);
    }

    @Test
    void mobFarmRollsLootOnceOrTwiceACycleAndUsesSwordMorbAndXp() {
        // one rotten flesh a roll, so each cycle's gain counts its rolls
        level.m_7654_().m_278653_().register(new ResourceLocation("minecraft:entities/zombie"),
                new LootTable(new LootTable.Pool(1, new LootTable.Entry("rotten_flesh", 1, 1, 1))));
        MachineVirtualMobFarmBlockEntity farm = farm(0, new ItemStack(Items.IRON_SWORD), zombies(10));
        farm.getItemInv().get(12).setItemStack(new ItemStack(VMDeepItems.MACHINE_EXPERIENCE_AUGMENT.get()));
        Set<Integer> rolls = new HashSet<>();
        // Each pass runs one cycle and records how much rotten flesh slot 2 gained; with one flesh
        // per roll, the set collects the roll counts seen over eight cycles, which must include
        // both 1 and 2 and nothing else.
        for (int cycle = 0; cycle < 8; cycle++) {
            int before = stack(farm, 2).m_41613_();
            tick(1);
            rolls.add(stack(farm, 2).m_41613_() - before);
        }
        assertEquals(Set.of(1, 2), rolls);
        assertEquals(10, farm.getBlockState().getLightEmission());
        // Ten morbs less eight cycles leaves two, one morb per cycle.
        assertEquals(2, stack(farm, 1).m_41613_());
        assertEquals(8, stack(farm, 0).m_41773_());
        float xp = farm.getXpStorage().getStored();
        // Eight cycles bound the total between 8 and 40, that is between 1 and 5 per cycle on
        // average.
        assertTrue(xp >= 8 && xp <= 40);
    }

    @Test
    void mobFarmIdlesWithoutSwordMorbOrOutputRoomOrOnceItsSwordBreaks() {
        ItemStack empty = new ItemStack(VMItems.MORB_STANDARD.get(), 3);
        MachineVirtualMobFarmBlockEntity emptyMorb = farm(0, new ItemStack(Items.IRON_SWORD), empty);
        // setItemStack places the blank morb anyway, so the idle check covers a morb that the slot
        // itself would refuse.
        assertFalse(emptyMorb.getItemInv().get(1).isItemValid(empty));
        MachineVirtualMobFarmBlockEntity noSword = farm(4, ItemStack.f_41583_, zombies(3));
        MachineVirtualMobFarmBlockEntity full = farm(8, new ItemStack(Items.IRON_SWORD), zombies(3));
        full.outputSlots().forEach(s -> s.setItemStack(new ItemStack(Items.STONE, 64)));
        ItemStack worn = new ItemStack(Items.IRON_SWORD);
        // The worn sword lasts exactly one cycle: its morbs go from 4 to 3 and it then breaks,
        // leaving the farm idle like the others.
        worn.m_41721_(249);
        MachineVirtualMobFarmBlockEntity breaking = farm(12, worn, zombies(4));
        tick(5);
        for (MachineVirtualMobFarmBlockEntity farm : new MachineVirtualMobFarmBlockEntity[] {emptyMorb, noSword, full, breaking}) {
            assertFalse(farm.isActive());
            assertEquals(3, stack(farm, 1).m_41613_());
        }
        assertTrue(stack(breaking, 0).m_41619_());
    }

    @Test
    void morbIsKeptBlankWhenReusableAndWholeWhilePermamorbIsIn() {
        // A keep chance of 100 makes the reusable morb's survival certain, so the counts below are
        // exact.
        VMConfig.COMMON.morbReuseKeepChance.set(100);
        ItemStack sword = new ItemStack(Items.IRON_SWORD);
        MachineVirtualMobFarmBlockEntity reusable = farm(0, sword, morb(VMItems.MORB_REUSABLE.get(), EntityType.ZOMBIE, 1));
        MachineVirtualMobFarmBlockEntity perma = farm(4, sword.m_41777_(), zombies(3));
        perma.getItemInv().get(13).setItemStack(new ItemStack(VMDeepItems.MACHINE_PERMAMORB_AUGMENT.get()));
        // Over two ticks the lone reusable morb runs once and is kept blank, which cannot run
        // again, while the permamorb farm runs twice and loses nothing.
        tick(2);
        assertEquals(VMItems.MORB_REUSABLE.get(), stack(reusable, 1).m_41720_());
        assertEquals(1, stack(reusable, 1).m_41613_());
        assertFalse(ItemMorb.hasEntity(stack(reusable, 1)));
        assertEquals(3, stack(perma, 1).m_41613_());
        assertTrue(ItemMorb.hasEntity(stack(perma, 1)));
        perma.getItemInv().get(13).setItemStack(ItemStack.f_41583_);
        // from a stack, only the used morb comes out blank, into the outputs
        MachineVirtualMobFarmBlockEntity stacked = farm(8, sword.m_41777_(), morb(VMItems.MORB_REUSABLE.get(), EntityType.ZOMBIE, 3));
        // With the permamorb removed, one more tick costs perma one morb and splits the stacked
        // farm into two filled morbs left in slot 1 and one blank in the outputs.
        tick(1);
        assertEquals(2, stack(perma, 1).m_41613_());
        assertEquals(2, stack(stacked, 1).m_41613_());
        assertTrue(ItemMorb.hasEntity(stack(stacked, 1)));
        assertEquals(1, stacked.outputSlots().stream().filter(s -> s.getItemStack().m_41720_() == VMItems.MORB_REUSABLE.get()).count());
    }
}
