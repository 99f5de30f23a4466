// Stand-in for Thermal: a phytogenic insolator catalyst.
package cofh.thermal.core.util.recipes.machine;

import cofh.thermal.lib.util.recipes.internal.IRecipeCatalyst;

import net.minecraft.world.item.Item;

public class InsolatorCatalyst implements IRecipeCatalyst {

    private final Item item;
    private final int primaryMod;
    private final float useChance;

    public InsolatorCatalyst(Item item, int primaryMod, float useChance) {
        this.item = item;
        this.primaryMod = primaryMod;
        this.useChance = useChance;
    }

    public Item getItem() { return item; }
    @Override public int getPrimaryMod() { return primaryMod; }
    @Override public float getUseChance() { return useChance; }
}
