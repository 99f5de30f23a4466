// Stand-in for Thermal: which augments a machine takes.
package cofh.thermal.lib.util;

import java.util.List;
import java.util.function.BiPredicate;

import cofh.core.util.helpers.AugmentDataHelper;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public final class ThermalAugmentRules {

    /** Machines take any augment but a dynamo's. */
    public static final BiPredicate<ItemStack, List<ItemStack>> MACHINE_VALIDATOR = (augment, augments) -> {
        CompoundTag data = AugmentDataHelper.getAugmentData(augment);
        return data == null || !"Dynamo".equals(data.m_128461_(AugmentDataHelper.TAG_TYPE));
    };

    private ThermalAugmentRules() {}
}
