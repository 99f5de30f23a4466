// Stand-in for CoFH Core: item helpers.
package cofh.core.util.helpers;

import net.minecraft.world.item.ItemStack;

public final class ItemHelper {

    private ItemHelper() {}

    public static boolean itemsEqualWithTags(ItemStack a, ItemStack b) {
        return ItemStack.isSameItemSameTags(a, b);
    }
}
