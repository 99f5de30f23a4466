/*
 * Tests the virtual dark room as a placed, charged machine with a sword in slot 0 and a cycle
 * energy of 20, so one cycle runs per tick. Drops are checked against the HOSTILE and NETHER name
 * sets. fillOutputs leaves an exact amount of room in the output slots.
 */
package com.welvimex.virtualmachines.deep;

import static org.junit.jupiter.api.Assertions.*;

import com.welvimex.virtualmachines.ModTestBase;
import com.welvimex.virtualmachines.VMConfig;
import com.welvimex.virtualmachines.deep.registry.VMDeepBlocks;
import com.welvimex.virtualmachines.deep.registry.VMDeepItems;

import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class MachineVirtualDarkRoomTest extends ModTestBase {

    private static final Set<String> HOSTILE = Set.of("rotten_flesh", "bone", "arrow", "string", "spider_eye", "gunpowder",
            "slime_ball", "redstone", "glowstone_dust");
    private static final Set<String> NETHER = Set.of("blaze_rod", "coal", "magma_cream", "ghast_tear", "gold_nugget");

    private MachineVirtualDarkRoomBlockEntity room(int x, ItemStack sword) {
        VMConfig.COMMON.darkRoomProcessEnergy.set(20);
        MachineVirtualDarkRoomBlockEntity room = place(VMDeepBlocks.MACHINE_VIRTUAL_DARK_ROOM.get(), new BlockPos(x, 64, 0));
        room.getItemInv().get(0).setItemStack(sword);
        return room;
    }

    private static List<String> drops(MachineVirtualDarkRoomBlockEntity room) {
        // Maps each non-empty output slot to the short id string that the name sets hold.
        return room.outputSlots().stream().filter(s -> !s.isEmpty())
                .map(s -> ForgeRegistries.ITEMS.getKey(s.getItemStack().m_41720_()).m_135815_()).toList();
    }

    private static void fillOutputs(MachineVirtualDarkRoomBlockEntity room, int lastCount) {
        // Every output slot gets 64 stone, then slot 9, also an output slot, is set to lastCount,
        // so 63 leaves room for exactly one more stone.
        room.outputSlots().forEach(s -> s.setItemStack(new ItemStack(Items.STONE, 64)));
        room.getItemInv().get(9).setItemStack(new ItemStack(Items.STONE, lastCount));
    }

    @Test
    void darkRoomRollsHostileLootAndWearsTheSwordByItsConfig() {
        VMConfig.COMMON.darkRoomSwordDamage.set(3);
        MachineVirtualDarkRoomBlockEntity room = room(0, new ItemStack(Items.IRON_SWORD));
        // Twenty ticks are twenty cycles at 3 damage each, hence 60. Drops of the same item merge
        // into one stack, so no name repeats, and no experience is stored without the augment.
        tick(20);
        assertEquals(14, room.getBlockState().getLightEmission());
        assertEquals(60, room.getItemInv().get(0).getItemStack().m_41773_());
        List<String> drops = drops(room);
        assertFalse(drops.isEmpty());
        assertTrue(HOSTILE.containsAll(drops));
        assertEquals(drops.size(), Set.copyOf(drops).size());
        assertEquals(0, room.getXpStorage().getStored());
    }

    @Test
    void darkRoomIdlesWithoutSwordOrOutputRoom() {
        MachineVirtualDarkRoomBlockEntity noSword = room(0, ItemStack.f_41583_);
        MachineVirtualDarkRoomBlockEntity full = room(4, new ItemStack(Items.IRON_SWORD));
        fillOutputs(full, 64);
        tick(5);
        assertFalse(noSword.isActive() || full.isActive());
    }

    @Test
    void wornoutSwordBreaksAndDropsWithoutRoomAreLost() {
        ItemStack sword = new ItemStack(Items.IRON_SWORD);
        sword.m_41721_(245);
        MachineVirtualDarkRoomBlockEntity room = room(0, sword);
        // One stone's worth of room in slot 9 is enough for the room to run, but none of its drops
        // is stone, so they are lost. An iron sword has 250 durability, so at 245 damage and the
        // default 1 per cycle it breaks after five cycles, within the eight ticks.
        fillOutputs(room, 63);
        tick(8);
        assertTrue(room.getItemInv().get(0).isEmpty());
        assertEquals(Set.of("stone"), Set.copyOf(drops(room)));
        assertEquals(63, room.getItemInv().get(9).getItemStack().m_41613_());
        assertFalse(room.isActive());
    }

    @Test
    void experienceAndNetherAugmentsWorkOnlyWhileInstalled() {
        MachineVirtualDarkRoomBlockEntity room = room(0, new ItemStack(Items.IRON_SWORD));
        room.getItemInv().get(11).setItemStack(new ItemStack(VMDeepItems.MACHINE_EXPERIENCE_AUGMENT.get()));
        room.getItemInv().get(12).setItemStack(new ItemStack(VMDeepItems.MACHINE_NETHER_AUGMENT.get()));
        // Ten cycles at the default 1 to 3 experience give 10 to 30.
        tick(10);
        float xp = room.getXpStorage().getStored();
        assertTrue(xp >= 10 && xp <= 30);
        assertTrue(drops(room).stream().anyMatch(NETHER::contains));

        room.getItemInv().get(11).setItemStack(ItemStack.f_41583_);
        room.getItemInv().get(12).setItemStack(ItemStack.f_41583_);
        // Outputs are cleared so a lack of room isn't what stops the machine. With the experience
        // augment out, capacity is 0 and nothing further is stored.
        room.outputSlots().forEach(s -> s.setItemStack(ItemStack.f_41583_));
        assertEquals(0, room.getXpStorage().getCapacity());
        tick(30);
        assertEquals(0, room.getXpStorage().getStored());
        assertTrue(HOSTILE.containsAll(drops(room)));
    }
}
