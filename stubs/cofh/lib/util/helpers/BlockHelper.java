// Stand-in for CoFH Core: block helpers.
package cofh.lib.util.helpers;

import java.util.function.ToIntFunction;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public final class BlockHelper {

    private BlockHelper() {}

    /** The given light level while the property is true, else none. */
    public static ToIntFunction<BlockState> lightValue(Property<Boolean> property, int lightValue) {
        return state -> Boolean.TRUE.equals(state.getValue(property)) ? lightValue : 0;
    }
}
