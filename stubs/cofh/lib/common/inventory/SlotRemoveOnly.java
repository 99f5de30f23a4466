// Stand-in for CoFH Core: a menu slot that items can only be taken from.
package cofh.lib.common.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class SlotRemoveOnly extends SlotCoFH {

    public SlotRemoveOnly(Container container, int index, int x, int y) {
        super(container, index, x, y);
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return false;
    }
}
