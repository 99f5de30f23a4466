// Stand-in for CoFH Core: builds and reads augment data: a "Type" and attribute mods.
package cofh.core.util.helpers;

import cofh.lib.api.item.IAugmentItem;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public final class AugmentDataHelper {

    public static final String TAG_TYPE = "Type";

    private AugmentDataHelper() {}

    public static Builder builder() {
        return new Builder();
    }

    public static CompoundTag getAugmentData(ItemStack stack) {
        return stack.m_41720_() instanceof IAugmentItem augment ? augment.getAugmentData(stack) : null;
    }

    public static boolean hasAugmentData(ItemStack stack) {
        CompoundTag data = getAugmentData(stack);
        return data != null && !data.isEmpty();
    }

    public static class Builder {

        private final CompoundTag data = new CompoundTag();

        public Builder type(String type) {
            data.m_128359_(TAG_TYPE, type);
            return this;
        }

        public Builder mod(String key, float value) {
            data.putFloat(key, value);
            return this;
        }

        public CompoundTag build() {
            return data.copy();
        }
    }
}
