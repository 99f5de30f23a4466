// Stand-in for Thermal: an augment item and its data.
package cofh.thermal.lib.common.item;

import java.util.List;

import cofh.core.util.helpers.AugmentDataHelper;
import cofh.lib.api.item.IAugmentItem;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class AugmentItem extends Item implements IAugmentItem {

    private final CompoundTag augmentData;

    public AugmentItem(Properties properties, CompoundTag augmentData) {
        super(properties);
        this.augmentData = augmentData;
    }

    @Override
    public CompoundTag getAugmentData(ItemStack augment) {
        return augmentData;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_(augmentData.m_128461_(AugmentDataHelper.TAG_TYPE)).m_130940_(ChatFormatting.GRAY));
    }
}
