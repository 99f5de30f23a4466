/*
 * Hooks into JEI so that the Virtual Farm item is listed as a catalyst on Thermal's insolator
 * recipe pages. JEI finds the class through its annotation and identifies it by the plugin id.
 * During catalyst registration one farm stack is built and attached to two recipe types that are
 * keyed by Thermal's namespace.
 */
package com.welvimex.virtualmachines.compat.jei;

import cofh.thermal.core.util.recipes.machine.InsolatorCatalyst;
import cofh.thermal.core.util.recipes.machine.InsolatorRecipe;

import com.welvimex.virtualmachines.deep.registry.VMDeepItems;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Registers the Virtual Farm as a recipe catalyst for Thermal's insolator
 * and insolator catalyst recipe types.
 */
@JeiPlugin
public class VMJeiPlugin implements IModPlugin {

    private static final ResourceLocation UID = new ResourceLocation("virtualmachines", "jei");

    /**
     * Both types are rebuilt from Thermal's namespace, a path and the recipe class, so they have
     * to match the ids Thermal uses for its JEI categories, or the catalyst shows on no page.
     */
    public static final RecipeType<InsolatorRecipe> INSOLATOR_TYPE =
            RecipeType.create("thermal", "insolator", InsolatorRecipe.class);
    public static final RecipeType<InsolatorCatalyst> INSOLATOR_CATALYST_TYPE =
            RecipeType.create("thermal", "insolator_catalyst", InsolatorCatalyst.class);

    @Override
    public ResourceLocation getPluginUid() {
        return UID;
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // One stack serves both registrations, since JEI only needs an item to display as the
        // catalyst icon.
        ItemStack farm = new ItemStack(VMDeepItems.MACHINE_VIRTUAL_FARM.get());
        registration.addRecipeCatalyst(farm, INSOLATOR_TYPE);
        registration.addRecipeCatalyst(farm, INSOLATOR_CATALYST_TYPE);
    }

}
