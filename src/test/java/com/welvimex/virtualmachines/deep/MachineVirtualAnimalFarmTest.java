/*
 * Tests the virtual animal farm on placed, charged machines, each with shears in slot 0, a morb in
 * slot 1 and a cycle energy of 20, so one cycle completes per tick. Assertions trace morb counts
 * and sum output items across all output slots. Without augments each cycle uses one morb, wears
 * one tool and rolls the captured mob's loot. Augments in slots 15 and 16 switch in experience,
 * animal produce or a morb that is never used up.
 */
package com.welvimex.virtualmachines.deep;

import static org.junit.jupiter.api.Assertions.*;

import com.welvimex.virtualmachines.ModTestBase;
import com.welvimex.virtualmachines.VMConfig;
import com.welvimex.virtualmachines.deep.registry.VMDeepBlocks;
import com.welvimex.virtualmachines.deep.registry.VMDeepItems;
import com.welvimex.virtualmachines.item.ItemMorb;
import com.welvimex.virtualmachines.registry.VMItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class MachineVirtualAnimalFarmTest extends ModTestBase {

    private static final Item MUTTON = ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft:mutton"));

    /**
     * Each farm is placed four blocks further along x, so several farms run side by side in one
     * level.
     */
    private MachineVirtualAnimalFarmBlockEntity farm(int x, ItemStack morb) {
        VMConfig.COMMON.animalFarmProcessEnergy.set(20);
        MachineVirtualAnimalFarmBlockEntity farm = place(VMDeepBlocks.MACHINE_VIRTUAL_ANIMAL_FARM.get(), new BlockPos(x, 64, 0));
        farm.getItemInv().get(0).setItemStack(new ItemStack(Items.SHEARS));
        farm.getItemInv().get(1).setItemStack(morb);
        return farm;
    }

    /**
     * Sums stack sizes across every output slot, since one item may be split over several.
     */
    private static int count(MachineVirtualAnimalFarmBlockEntity farm, Item item) {
        return farm.outputSlots().stream().filter(s -> s.getItemStack().m_41720_() == item)
                .mapToInt(s -> s.getItemStack().m_41613_()).sum();
    }

    private static ItemStack sheep(int count) {
        return morb(VMItems.MORB_STANDARD.get(), EntityType.SHEEP, count);
    }

    private static Item item(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", id));
    }

    @Test
    void animalFarmRollsTheMobsLootWearsOneToolUsesTheMorbAndStoresXp() {
        MachineVirtualAnimalFarmBlockEntity farm = farm(0, sheep(5));
        farm.getItemInv().get(2).setItemStack(new ItemStack(Items.IRON_SWORD));
        farm.getItemInv().get(3).setItemStack(new ItemStack(Items.IRON_AXE));
        farm.getItemInv().get(15).setItemStack(new ItemStack(VMDeepItems.MACHINE_EXPERIENCE_AUGMENT.get()));
        // Three ticks run three cycles: the morbs drop from 5 to 2, and three durability points
        // spread over the three tools. Out come 3 of Items.f_41870_ and 3 to 6 mutton, and
        // experience lands between 3 and 9, which is three rolls of the default 1 to 3.
        tick(3);
        assertEquals(8, farm.getBlockState().getLightEmission());
        assertEquals(2, stack(farm, 1).m_41613_());
        assertEquals(3, stack(farm, 0).m_41773_() + stack(farm, 2).m_41773_() + stack(farm, 3).m_41773_());
        assertEquals(3, count(farm, Items.f_41870_));
        assertTrue(count(farm, MUTTON) >= 3 && count(farm, MUTTON) <= 6);
        float xp = farm.getXpStorage().getStored();
        assertTrue(xp >= 3 && xp <= 9);
    }

    @Test
    void animalFarmIdlesWithoutToolMorbOrOutputRoomOrOnceItsToolBreaks() {
        // Slot 1's validity check refuses the blank morb, but setItemStack places it anyway, so
        // this farm holds three blank morbs and must idle.
        ItemStack empty = new ItemStack(VMItems.MORB_STANDARD.get(), 3);
        MachineVirtualAnimalFarmBlockEntity emptyMorb = farm(0, empty);
        assertFalse(emptyMorb.getItemInv().get(1).isItemValid(empty));
        MachineVirtualAnimalFarmBlockEntity noTool = farm(4, sheep(3));
        noTool.getItemInv().get(0).setItemStack(ItemStack.f_41583_);
        MachineVirtualAnimalFarmBlockEntity full = farm(8, sheep(3));
        full.outputSlots().forEach(s -> s.setItemStack(new ItemStack(Items.STONE, 64)));
        MachineVirtualAnimalFarmBlockEntity breaking = farm(12, morb(VMItems.MORB_STANDARD.get(), EntityType.COW, 4));
        // Vanilla shears have 238 durability, so at damage 237 the first cycle breaks them. That
        // cycle uses one of the four cow morbs, leaving 3 like the idle farms, and the farm then
        // stops without a tool.
        stack(breaking, 0).m_41721_(237);
        tick(5);
        for (MachineVirtualAnimalFarmBlockEntity farm : new MachineVirtualAnimalFarmBlockEntity[] {emptyMorb, noTool, full, breaking}) {
            assertFalse(farm.isActive());
            assertEquals(3, stack(farm, 1).m_41613_());
        }
        assertTrue(breaking.getItemInv().get(0).isEmpty());
    }

    @Test
    void morbIsKeptBlankWhenReusableAndWholeWhilePermamorbIsIn() {
        VMConfig.COMMON.morbReuseKeepChance.set(100);
        MachineVirtualAnimalFarmBlockEntity reusable = farm(0, morb(VMItems.MORB_REUSABLE.get(), EntityType.SHEEP, 1));
        MachineVirtualAnimalFarmBlockEntity perma = farm(4, sheep(3));
        perma.getItemInv().get(16).setItemStack(new ItemStack(VMDeepItems.MACHINE_PERMAMORB_AUGMENT.get()));
        tick(2);
        // After two ticks the lone reusable morb sits blank in slot 1: the first cycle released
        // its sheep and the second idled, as with any blank morb.
        assertEquals(VMItems.MORB_REUSABLE.get(), stack(reusable, 1).m_41720_());
        assertEquals(1, stack(reusable, 1).m_41613_());
        assertFalse(ItemMorb.hasEntity(stack(reusable, 1)));
        // With the permamorb augment in slot 16, no morb is used and the mob stays captured.
        assertEquals(3, stack(perma, 1).m_41613_());
        assertTrue(ItemMorb.hasEntity(stack(perma, 1)));
        perma.getItemInv().get(16).setItemStack(ItemStack.f_41583_);
        // from a stack, only the used morb comes out blank, into the outputs
        MachineVirtualAnimalFarmBlockEntity stacked = farm(8, morb(VMItems.MORB_REUSABLE.get(), EntityType.SHEEP, 3));
        // One more tick after removing the augment: the perma farm now uses a morb, 3 to 2. The
        // three reusable morbs lose one, which comes back blank into the outputs rather than into
        // slot 1.
        tick(1);
        assertEquals(2, stack(perma, 1).m_41613_());
        assertEquals(2, stack(stacked, 1).m_41613_());
        assertTrue(ItemMorb.hasEntity(stack(stacked, 1)));
        assertEquals(1, count(stacked, VMItems.MORB_REUSABLE.get()));
    }

    @Test
    void rancherAugmentGivesEachAnimalsProduceAndOtherMobsTheirLootOnlyWhileInstalled() {
        List<String> mobs = List.of("sheep", "cow", "chicken", "mooshroom", "ravager");
        List<MachineVirtualAnimalFarmBlockEntity> farms = new ArrayList<>();
        // Five farms with nine morbs each and the rancher augment in slot 15; four ticks use four
        // morbs, leaving five.
        for (String mob : mobs) {
            farms.add(farm(farms.size() * 4, ItemMorb.withEntity(new ItemStack(VMItems.MORB_STANDARD.get(), 9),
                    new ResourceLocation("minecraft", mob))));
            farms.get(farms.size() - 1).getItemInv().get(15).setItemStack(new ItemStack(VMDeepItems.MACHINE_RANCHER_AUGMENT.get()));
        }
        tick(4);
        MachineVirtualAnimalFarmBlockEntity sheep = farms.get(0);
        // With the augment, sheep give 1 to 2 of Items.f_41870_ per cycle and no mutton, and cows
        // and mooshrooms give one produce item per cycle. The ravager still drops its own loot.
        assertTrue(count(sheep, Items.f_41870_) >= 4 && count(sheep, Items.f_41870_) <= 8);
        assertEquals(0, count(sheep, MUTTON));
        assertEquals(4, count(farms.get(1), Items.f_42455_));
        assertEquals(0, count(farms.get(1), item("beef")));
        MachineVirtualAnimalFarmBlockEntity chicken = farms.get(2);
        assertTrue(count(chicken, Items.f_42521_) >= 4 && count(chicken, Items.f_42521_) <= 8);
        assertTrue(count(chicken, Items.f_42402_) <= 4);
        assertEquals(0, count(chicken, item("chicken")));
        assertEquals(4, count(farms.get(3), Items.f_42400_));
        assertEquals(0, count(farms.get(3), item("beef")));
        assertEquals(4, count(farms.get(4), item("saddle")));
        for (MachineVirtualAnimalFarmBlockEntity farm : farms) {
            assertEquals(5, stack(farm, 1).m_41613_());
        }
        // Taking the augment out switches the sheep back to its loot, and its next three cycles
        // yield at least one mutton each.
        sheep.getItemInv().get(15).setItemStack(ItemStack.f_41583_);
        tick(3);
        assertTrue(count(sheep, MUTTON) >= 3);
    }
}
