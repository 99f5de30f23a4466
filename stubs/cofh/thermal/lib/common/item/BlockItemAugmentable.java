// Stand-in for Thermal: a machine's block item, which holds the number of augment slots and the rule for them.
package cofh.thermal.lib.common.item;

import java.util.List;
import java.util.function.BiPredicate;
import java.util.function.IntSupplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public class BlockItemAugmentable extends BlockItem {

    protected IntSupplier numSlots = () -> 0;
    protected BiPredicate<ItemStack, List<ItemStack>> augValidator = (augment, augments) -> true;

    public BlockItemAugmentable(Block block, Properties properties) {
        super(block, properties);
    }

    public BlockItemAugmentable setNumSlots(IntSupplier numSlots) {
        this.numSlots = numSlots;
        return this;
    }

    public BlockItemAugmentable setAugValidator(BiPredicate<ItemStack, List<ItemStack>> augValidator) {
        this.augValidator = augValidator;
        return this;
    }
}
