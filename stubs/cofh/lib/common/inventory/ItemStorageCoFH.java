// Stand-in for CoFH Core: one item slot with a filter on what it takes.
package cofh.lib.common.inventory;

import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;

public class ItemStorageCoFH {

    private final Predicate<ItemStack> validator;
    private ItemStack item = ItemStack.f_41583_;

    public ItemStorageCoFH() {
        this(stack -> true);
    }

    public ItemStorageCoFH(Predicate<ItemStack> validator) {
        this.validator = validator;
    }

    public boolean isItemValid(ItemStack stack) {
        return validator.test(stack);
    }

    public ItemStack getItemStack() {
        return item;
    }

    public void setItemStack(ItemStack stack) {
        item = stack;
    }

    public boolean isEmpty() {
        return item.m_41619_();
    }

    /** Grows or shrinks the held stack; a stack that runs out leaves the slot empty. */
    public void modify(int amount) {
        if (isEmpty()) {
            return;
        }
        item.m_41769_(amount);
        if (item.m_41619_()) {
            setItemStack(ItemStack.f_41583_);
        }
    }
}
