/*
 * Tests ModdedCropHelper's fallback for plantable items: which stacks it accepts, and the recipes
 * it builds for a seed, with loot registered in the test, and for a sapling.
 */
package com.welvimex.virtualmachines.deep;

import static org.junit.jupiter.api.Assertions.*;

import cofh.thermal.lib.util.recipes.internal.BaseMachineRecipe;

import com.welvimex.virtualmachines.ModTestBase;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class ModdedCropHelperTest extends ModTestBase {

    private static final BlockPos AT = new BlockPos(0, 64, 0);

    @Test
    void acceptsSeedsSaplingsAndPlantBlockItemsOnly() {
        assertTrue(ModdedCropHelper.isFallbackInput(new ItemStack(Items.WHEAT_SEEDS)));
        assertTrue(ModdedCropHelper.isFallbackInput(new ItemStack(Items.OAK_SAPLING)));
        assertFalse(ModdedCropHelper.isFallbackInput(new ItemStack(Items.STONE)));
        assertFalse(ModdedCropHelper.isFallbackInput(new ItemStack(Items.IRON_HOE)));
        // A stack with zero count is refused even for a seed.
        assertFalse(ModdedCropHelper.isFallbackInput(new ItemStack(Items.WHEAT_SEEDS, 0)));
    }

    @Test
    void cropRecipeUsesOneSeedForTheRipeDropsCappedAtFour() {
        // The table yields 9 wheat per roll, so the 4 asserted below can only come from a cap.
        level.m_7654_().m_278653_().register(new ResourceLocation("minecraft", "blocks/wheat"),
                new LootTable(new LootTable.Pool(1, new LootTable.Entry("wheat", 1, 9, 9))));
        // Five seeds are offered, but the recipe input must still be a single seed.
        BaseMachineRecipe recipe = ModdedCropHelper.buildRecipe(level, AT, new ItemStack(Items.WHEAT_SEEDS, 5));
        ItemStack input = recipe.getInputItems().get(0);
        assertEquals(List.of(Items.WHEAT_SEEDS, 1), List.of(input.m_41720_(), input.m_41613_()));
        List<ItemStack> outputs = recipe.getOutputItems(null);
        assertEquals(1, outputs.size());
        assertSame(ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", "wheat")), outputs.get(0).m_41720_());
        assertEquals(4, outputs.get(0).m_41613_());
    }

    @Test
    void saplingRecipeGivesTwoToFourLogsAndMaybeTheSapling() {
        // The sapling outputs are random, so twenty builds sample their range.
        for (int i = 0; i < 20; i++) {
            List<ItemStack> outputs = ModdedCropHelper.buildRecipe(level, AT, new ItemStack(Items.OAK_SAPLING, 3)).getOutputItems(null);
            // The first output is always the same item, checked by identity.
            assertSame(Items.f_41837_, outputs.get(0).m_41720_());
            int logs = outputs.get(0).m_41613_();
            assertTrue(logs >= 2 && logs <= 4, "logs " + logs);
            // A second output, when present, must be exactly one oak sapling, and there are never
            // more than two outputs.
            assertTrue(outputs.size() == 1 || outputs.get(1).m_41720_() == Items.OAK_SAPLING && outputs.get(1).m_41613_() == 1);
            assertTrue(outputs.size() <= 2);
        }
    }
}
