// Stand-in for Minecraft 1.20.1: a menu slot bound to one slot of a container.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {

    public final Container container;
    private final int slot;
    public final int x, y;
    public int index;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public int getContainerSlot() {
        return slot;
    }

    public ItemStack getItem() {
        return container.m_8020_(slot);
    }

    public void set(ItemStack stack) {
        container.m_6836_(slot, stack);
    }

    /**
     * The game's base slot accepts any stack, while this one asks the container's canPlaceItem.
     */
    public boolean mayPlace(ItemStack stack) {
        return container.canPlaceItem(slot, stack);
    }
}
