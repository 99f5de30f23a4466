// Stand-in for CoFH Core: fluid helpers.
package cofh.core.util.helpers;

import java.util.function.Predicate;

import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.fluids.FluidStack;

public final class FluidHelper {

    public static final Predicate<FluidStack> IS_WATER = fluid -> fluid.getFluid() == Fluids.f_76193_;

    private FluidHelper() {}
}
