// Stand-in for Thermal: a phytogenic insolator recipe.
package cofh.thermal.core.util.recipes.machine;

import java.util.List;

import cofh.thermal.lib.util.recipes.internal.BaseMachineRecipe;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

public class InsolatorRecipe extends BaseMachineRecipe {

    public InsolatorRecipe(int energy, float experience, List<ItemStack> inputItems, List<FluidStack> inputFluids,
                           List<ItemStack> outputItems, List<Float> outputItemChances) {
        super(energy, experience, inputItems, inputFluids, outputItems, outputItemChances, null);
    }
}
