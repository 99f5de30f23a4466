// Stand-in for CoFH Core: a menu slot that asks its storage what it takes.
package cofh.lib.common.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;

public class SlotCoFH extends Slot {

    /**
     * This stub keeps the vanilla Slot mayPlace, which accepts every stack, unlike CoFH, which
     * asks the container's canPlaceItem.
     */
    public SlotCoFH(Container container, int index, int x, int y) {
        super(container, index, x, y);
    }
}
