// Stand-in for CoFH Core: the block state properties of CoFH's blocks.
package cofh.lib.util.constants;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.Property;

public final class BlockStatePropertiesCoFH {

    public static final Property<Boolean> ACTIVE = new Property<>("active");
    public static final Property<Direction> FACING_HORIZONTAL = new Property<>("facing");

    private BlockStatePropertiesCoFH() {}
}
