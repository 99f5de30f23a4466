// Stand-in for Thermal: the insolator's recipes and catalysts, which data adds.
package cofh.thermal.core.util.managers.machine;

import java.util.HashMap;
import java.util.Map;

import cofh.lib.common.inventory.ItemStorageCoFH;
import cofh.thermal.core.util.recipes.machine.InsolatorCatalyst;
import cofh.thermal.lib.util.managers.SingleItemRecipeManager;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class InsolatorRecipeManager extends SingleItemRecipeManager {

    private static final InsolatorRecipeManager INSTANCE = new InsolatorRecipeManager();
    private final Map<Item, InsolatorCatalyst> catalysts = new HashMap<>();

    private InsolatorRecipeManager() {
        super(20);
    }

    public static InsolatorRecipeManager instance() {
        return INSTANCE;
    }

    public void addCatalyst(InsolatorCatalyst catalyst) {
        catalysts.put(catalyst.getItem(), catalyst);
    }

    public boolean validCatalyst(ItemStack stack) {
        return !stack.m_41619_() && catalysts.containsKey(stack.m_41720_());
    }

    public InsolatorCatalyst getCatalyst(ItemStorageCoFH slot) {
        return slot.isEmpty() ? null : catalysts.get(slot.getItemStack().m_41720_());
    }
}
