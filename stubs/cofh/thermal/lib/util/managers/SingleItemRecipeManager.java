// Stand-in for Thermal: recipes found by their one input item.
package cofh.thermal.lib.util.managers;

import java.util.HashMap;
import java.util.Map;

import cofh.thermal.lib.common.block.entity.MachineBlockEntity;
import cofh.thermal.lib.util.recipes.internal.BaseMachineRecipe;
import cofh.thermal.lib.util.recipes.internal.IMachineRecipe;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public abstract class SingleItemRecipeManager {

    protected final Map<Item, IMachineRecipe> recipeMap = new HashMap<>();
    protected final int basePower;

    protected SingleItemRecipeManager(int basePower) {
        this.basePower = basePower;
    }

    public void addRecipe(BaseMachineRecipe recipe) {
        recipeMap.put(recipe.getInputItems().get(0).m_41720_(), recipe);
    }

    public boolean validRecipe(ItemStack input) {
        return getRecipe(input) != null;
    }

    /** The recipe for what the machine's first input slot holds. */
    public IMachineRecipe getRecipe(MachineBlockEntity machine) {
        return getRecipe(machine.inputSlots().get(0).getItemStack());
    }

    protected IMachineRecipe getRecipe(ItemStack input) {
        return input.m_41619_() ? null : recipeMap.get(input.m_41720_());
    }

    public int getBasePower() {
        return basePower;
    }
}
