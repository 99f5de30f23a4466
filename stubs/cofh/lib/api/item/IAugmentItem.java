// Stand-in for CoFH Core: an item that carries augment data.
package cofh.lib.api.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public interface IAugmentItem {

    CompoundTag getAugmentData(ItemStack augment);
}
