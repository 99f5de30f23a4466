/*
 * Tests the virtual farm with seeds in the seed grid from slot 0, tools in slots 10 to 13, 4000 mB
 * in tank 0 and outputs from slot 14. Without a recipe it grows wheat seeds slowly into their
 * drops. A registered insolator recipe and catalyst make it take that recipe's seed, fluid and
 * catalyst. Each harvest shown needs a tool and wears one.
 */
package com.welvimex.virtualmachines.deep;

import static org.junit.jupiter.api.Assertions.*;

import cofh.thermal.core.util.managers.machine.InsolatorRecipeManager;
import cofh.thermal.core.util.recipes.machine.InsolatorCatalyst;
import cofh.thermal.core.util.recipes.machine.InsolatorRecipe;

import com.welvimex.virtualmachines.ModTestBase;
import com.welvimex.virtualmachines.deep.registry.VMDeepBlocks;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class MachineVirtualFarmTest extends ModTestBase {

    private MachineVirtualFarmBlockEntity farm(int x, ItemStack seed, ItemStack... tools) {
        MachineVirtualFarmBlockEntity farm = place(VMDeepBlocks.MACHINE_VIRTUAL_FARM.get(), new BlockPos(x, 64, 0));
        farm.getItemInv().get(0).setItemStack(seed);
        for (int i = 0; i < tools.length; i++) {
            farm.getItemInv().get(10 + i).setItemStack(tools[i]);
        }
        farm.getTank(0).fill(new FluidStack(Fluids.f_76193_, 4000));
        return farm;
    }

    @Test
    void farmGrowsSeedsIntoRipeDropsAndWearsTheHoe() {
        MachineVirtualFarmBlockEntity farm = farm(0, new ItemStack(Items.WHEAT_SEEDS, 4), new ItemStack(Items.IRON_HOE));
        // The default wheat cycle finishes on the 1000th tick: after 999 the farm is lit and slot
        // 14 is still empty. One more tick yields wheat and 1 to 3 seeds, using one seed and one
        // point of hoe durability.
        tick(999);
        assertEquals(7, farm.getBlockState().getLightEmission());
        assertTrue(stack(farm, 14).m_41619_());
        tick(1);
        assertEquals(3, stack(farm, 0).m_41613_());
        assertEquals(1, stack(farm, 10).m_41773_());
        assertEquals(new ResourceLocation("minecraft:wheat"), ForgeRegistries.ITEMS.getKey(stack(farm, 14).m_41720_()));
        assertEquals(Items.WHEAT_SEEDS, stack(farm, 15).m_41720_());
        assertTrue(stack(farm, 15).m_41613_() >= 1 && stack(farm, 15).m_41613_() <= 3);
    }

    @Test
    void farmIdlesWithoutAHoeAxeOrShears() {
        MachineVirtualFarmBlockEntity farm = farm(0, new ItemStack(Items.WHEAT_SEEDS, 4));
        // 1100 ticks is past the 1000 a wheat cycle takes, so only the missing tool keeps the
        // seeds untouched.
        tick(1100);
        assertFalse(farm.isActive());
        assertEquals(4, stack(farm, 0).m_41613_());
    }

    @Test
    void insolatorRecipeTakesItsOwnSeedAndWaterWithItsCatalystAndWearsOneTool() {
        Item seed = ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft:sculk_catalyst"));
        InsolatorRecipeManager.instance().addRecipe(new InsolatorRecipe(40, 0f, List.of(new ItemStack(seed)),
                List.of(new FluidStack(Fluids.f_76193_, 500)), List.of(new ItemStack(Items.f_41837_, 3)), List.of(1.0f)));
        Item catalyst = ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft:glowstone_dust"));
        InsolatorRecipeManager.instance().addCatalyst(new InsolatorCatalyst(catalyst, 2, 1.0f));
        MachineVirtualFarmBlockEntity farm = farm(0, new ItemStack(Items.WHEAT_SEEDS, 4),
                new ItemStack(Items.IRON_HOE), new ItemStack(Items.IRON_AXE), new ItemStack(Items.SHEARS));
        // Slot 3 of the seed grid accepts the recipe's seed once the recipe is registered.
        assertTrue(farm.getItemInv().get(3).isItemValid(new ItemStack(seed)));
        farm.getItemInv().get(3).setItemStack(new ItemStack(seed, 2));
        farm.getItemInv().get(1).setItemStack(new ItemStack(catalyst, 2));
        // Two ticks run one recipe cycle: 4000 - 500 leaves 3500 mB, and the recipe's 3 outputs
        // plus the catalyst's 2 give 5.
        tick(2);
        // the recipe in seed slot 3 wins over the fallback wheat seeds in slot 0, and only its seed is taken
        assertEquals(1, stack(farm, 3).m_41613_());
        assertEquals(4, stack(farm, 0).m_41613_());
        assertEquals(3500, farm.getTank(0).getAmount());
        // the catalyst in slot 1 adds two to the output and, at a use chance of 1, is used
        assertEquals(5, stack(farm, 14).m_41613_());
        assertEquals(1, stack(farm, 1).m_41613_());
        assertEquals(1, stack(farm, 10).m_41773_() + stack(farm, 11).m_41773_() + stack(farm, 12).m_41773_());

        ItemStack worn = new ItemStack(Items.IRON_HOE);
        // An iron hoe has 250 durability, so at 249 damage it breaks on its next use. With the axe
        // and shears removed it is the only tool, so the second recipe cycle takes the last seed
        // and breaks the hoe. The farm then idles, although wheat seeds remain in slot 0.
        worn.m_41721_(249);
        farm.getItemInv().get(10).setItemStack(worn);
        farm.getItemInv().get(11).setItemStack(ItemStack.f_41583_);
        farm.getItemInv().get(12).setItemStack(ItemStack.f_41583_);
        tick(4);
        assertTrue(stack(farm, 10).m_41619_());
        assertTrue(stack(farm, 3).m_41619_());
        assertFalse(farm.isActive());
    }
}
