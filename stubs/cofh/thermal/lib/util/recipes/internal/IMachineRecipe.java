// Stand-in for Thermal: a machine recipe, as a machine reads it.
package cofh.thermal.lib.util.recipes.internal;

import java.util.List;

import cofh.thermal.lib.common.block.entity.MachineBlockEntity;

import net.minecraft.world.item.ItemStack;

public interface IMachineRecipe {

    int getEnergy(MachineBlockEntity machine);

    List<ItemStack> getOutputItems(MachineBlockEntity machine);

    List<Float> getOutputItemChances(MachineBlockEntity machine);

    /** How many items to take from each of the machine's input slots. */
    List<Integer> getInputItemCounts(MachineBlockEntity machine);

    /** How much fluid to take from each of the machine's input tanks. */
    List<Integer> getInputFluidCounts(MachineBlockEntity machine);
}
