// Stand-in for Minecraft 1.20.1: a player's 36 slots, the first nine the hotbar, then the offhand as slot 36.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {

    /**
     * Minecraft puts the offhand at 40, after four armour slots.
     */
    public static final int OFFHAND_SLOT = 36;

    public final Player f_35978_;
    private final ItemStack[] items = new ItemStack[36];
    private ItemStack offhand = ItemStack.f_41583_;
    public int selected;

    public Inventory(Player player) {
        f_35978_ = player;
        Arrays.fill(items, ItemStack.f_41583_);
    }

    @Override
    public int m_6643_() {
        return items.length + 1;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return slot == OFFHAND_SLOT ? offhand : items[slot];
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        if (slot == OFFHAND_SLOT) {
            offhand = stack;
        } else {
            items[slot] = stack;
        }
    }

    /** Merges into matching stacks first, then fills empty slots; the stack keeps what did not fit. */
    public boolean m_36054_(ItemStack stack) {
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int i = 0; i < items.length && !stack.m_41619_(); i++) {
                ItemStack held = items[i];
                if (pass == 0 && !held.m_41619_() && ItemStack.isSameItemSameTags(held, stack)) {
                    int moved = Math.min(stack.m_41613_(), held.m_41741_() - held.m_41613_());
                    held.m_41769_(moved);
                    stack.m_41774_(moved);
                } else if (pass == 1 && held.m_41619_()) {
                    items[i] = stack.m_41777_();
                    stack.m_41764_(0);
                }
            }
        }
        return stack.m_41619_();
    }

    /**
     * Lets each held item tick, as the player's inventory does every game tick: each section counts
     * its own slots, so the offhand ticks as slot 0.
     */
    public void tick() {
        for (int i = 0; i < items.length; i++) {
            if (!items[i].m_41619_()) {
                items[i].m_41720_().m_6883_(items[i], f_35978_.m_9236_(), f_35978_, i, i == selected);
            }
        }
        if (!offhand.m_41619_()) {
            // Always false here; Minecraft passes selected == 0 for the offhand.
            offhand.m_41720_().m_6883_(offhand, f_35978_.m_9236_(), f_35978_, 0, false);
        }
    }
}
