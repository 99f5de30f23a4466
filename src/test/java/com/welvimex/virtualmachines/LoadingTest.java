/*
 * Checks what mod loading leaves behind: how many blocks, items, block entity types and menu types
 * carry the mod's id, and that the COMMON config holds its default. It also checks that the
 * virtual farm is the only JEI catalyst for both insolator categories, and which Thermal-family
 * mods report as present.
 */
package com.welvimex.virtualmachines;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welvimex.virtualmachines.compat.TEIntegration;
import com.welvimex.virtualmachines.deep.registry.VMDeepItems;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

import org.junit.jupiter.api.Test;

class LoadingTest extends ModTestBase {

    /**
     * Counts the keys of a registry whose m_135827_ value is the mod id, so entries from vanilla
     * and other mods don't affect the totals.
     */
    private static long ours(ForgeRegistry<?> registry) {
        return registry.getKeys().stream().filter(id -> id.m_135827_().equals("virtualmachines")).count();
    }

    @Test
    void loadingRegistersEveryObjectUnderTheModId() {
        // Six each of blocks, block entity types and menu types, one per machine; the 15 items are
        // more than the six block items.
        assertEquals(6, ours(ForgeRegistries.BLOCKS));
        assertEquals(15, ours(ForgeRegistries.ITEMS));
        assertEquals(6, ours(ForgeRegistries.BLOCK_ENTITY_TYPES));
        assertEquals(6, ours(ForgeRegistries.MENU_TYPES));
        // The COMMON config is registered, so the host's load gives it its defaults.
        assertEquals(75, VMConfig.COMMON.morbReuseKeepChance.get());
    }

    @Test
    void jeiShowsTheVirtualFarmAsInsolatorCatalyst() {
        for (String type : List.of("insolator", "insolator_catalyst")) {
            List<ItemStack> catalysts = ModLoader.JEI_CATALYSTS.get(new ResourceLocation("thermal", type));
            assertEquals(1, catalysts.size());
            assertSame(VMDeepItems.MACHINE_VIRTUAL_FARM.get(), catalysts.get(0).m_41720_());
        }
    }

    @Test
    void reportsWhichThermalModsAreLoaded() {
        // Thermal and CoFH Core report present while Foundation and Expansion don't, in this test
        // setup.
        assertTrue(TEIntegration.thermalPresent());
        assertTrue(TEIntegration.cofhCorePresent());
        assertFalse(TEIntegration.thermalFoundationPresent());
        assertFalse(TEIntegration.thermalExpansionPresent());
    }
}
