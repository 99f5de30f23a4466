// Stand-in for Thermal: a recipe of energy, experience, inputs and outputs with their chances.
package cofh.thermal.lib.util.recipes.internal;

import java.util.List;

import cofh.thermal.lib.common.block.entity.MachineBlockEntity;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

public class BaseMachineRecipe implements IMachineRecipe {

    protected final int energy;
    protected final float experience;
    protected final List<ItemStack> inputItems;
    protected final List<FluidStack> inputFluids;
    protected final List<ItemStack> outputItems;
    protected final List<Float> outputItemChances;
    protected final List<FluidStack> outputFluids;

    public BaseMachineRecipe(int energy, float experience) {
        this(energy, experience, null, null, null, null, null);
    }

    public BaseMachineRecipe(int energy, float experience, List<ItemStack> inputItems, List<FluidStack> inputFluids,
                             List<ItemStack> outputItems, List<Float> outputItemChances, List<FluidStack> outputFluids) {
        this.energy = energy;
        this.experience = experience;
        this.inputItems = inputItems == null ? List.of() : inputItems;
        this.inputFluids = inputFluids == null ? List.of() : inputFluids;
        this.outputItems = outputItems == null ? List.of() : outputItems;
        this.outputItemChances = outputItemChances == null ? List.of() : outputItemChances;
        this.outputFluids = outputFluids == null ? List.of() : outputFluids;
    }

    public List<ItemStack> getInputItems() {
        return inputItems;
    }

    @Override
    public int getEnergy(MachineBlockEntity machine) {
        return energy;
    }

    @Override
    public List<ItemStack> getOutputItems(MachineBlockEntity machine) {
        return outputItems;
    }

    @Override
    public List<Float> getOutputItemChances(MachineBlockEntity machine) {
        return outputItemChances;
    }

    /** The input items' counts in the recipe's order, taken from the input slots in order. */
    @Override
    public List<Integer> getInputItemCounts(MachineBlockEntity machine) {
        return inputItems.stream().map(ItemStack::m_41613_).toList();
    }

    /** The input fluids are drawn from the input tanks in order. */
    @Override
    public List<Integer> getInputFluidCounts(MachineBlockEntity machine) {
        return inputFluids.stream().map(FluidStack::getAmount).toList();
    }
}
