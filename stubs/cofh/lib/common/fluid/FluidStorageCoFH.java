// Stand-in for CoFH Core: one tank with a capacity and a filter on what it takes.
package cofh.lib.common.fluid;

import java.util.function.Predicate;

import net.minecraftforge.fluids.FluidStack;

public class FluidStorageCoFH {

    private final int capacity;
    private final Predicate<FluidStack> validator;
    private FluidStack fluid = FluidStack.EMPTY;

    public FluidStorageCoFH(int capacity, Predicate<FluidStack> validator) {
        this.capacity = capacity;
        this.validator = validator;
    }

    /** Takes what fits of a fluid it accepts; returns the amount taken. */
    public int fill(FluidStack resource) {
        if (!validator.test(resource) || !fluid.isEmpty() && fluid.getFluid() != resource.getFluid()) {
            return 0;
        }
        int filled = Math.min(resource.getAmount(), capacity - fluid.getAmount());
        fluid = new FluidStack(resource.getFluid(), fluid.getAmount() + filled);
        return filled;
    }

    public void modify(int amount) {
        fluid = new FluidStack(fluid.getFluid(), Math.max(0, Math.min(capacity, fluid.getAmount() + amount)));
    }

    public int getAmount() {
        return fluid.getAmount();
    }
}
