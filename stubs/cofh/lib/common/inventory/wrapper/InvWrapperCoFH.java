// Stand-in for CoFH Core: a block entity's item slots seen as a container, for its menu.
package cofh.lib.common.inventory.wrapper;

import cofh.lib.common.inventory.ManagedItemInv;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class InvWrapperCoFH implements Container {

    private final ManagedItemInv inventory;

    public InvWrapperCoFH(ManagedItemInv inventory) {
        this.inventory = inventory;
    }

    @Override
    public int m_6643_() {
        return inventory.getSlots();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return inventory.get(slot).getItemStack();
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        inventory.get(slot).setItemStack(stack);
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        return inventory.get(slot).isItemValid(stack);
    }
}
