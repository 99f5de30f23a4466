// Stand-in for Thermal: the fisher's bait, which data adds.
package cofh.thermal.core.util.managers.device;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class FisherManager {

    private static final FisherManager INSTANCE = new FisherManager();
    private final Set<Item> boosts = new HashSet<>();

    public static FisherManager instance() {
        return INSTANCE;
    }

    public void addBoost(Item bait) {
        boosts.add(bait);
    }

    public boolean validBoost(ItemStack stack) {
        return !stack.m_41619_() && boosts.contains(stack.m_41720_());
    }
}
