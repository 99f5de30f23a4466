// Stand-in for CoFH Core: reads an augment's attribute mods.
package cofh.core.util.helpers;

import net.minecraft.nbt.CompoundTag;

public final class AugmentableHelper {

    private AugmentableHelper() {}

    public static float getAttributeMod(CompoundTag augmentData, String key) {
        return augmentData.getFloat(key);
    }
}
