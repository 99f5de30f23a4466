// Stand-in for JEI 15's API: where a plug-in names the items that make a category's recipes.
package mezz.jei.api.registration;

import mezz.jei.api.recipe.RecipeType;

import net.minecraft.world.item.ItemStack;

public interface IRecipeCatalystRegistration {

    void addRecipeCatalyst(ItemStack ingredient, RecipeType<?>... recipeTypes);
}
