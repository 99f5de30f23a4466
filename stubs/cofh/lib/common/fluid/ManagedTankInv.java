// Stand-in for CoFH Core: a block entity's tanks, numbered in the order they are added, each in a group.
package cofh.lib.common.fluid;

import java.util.ArrayList;
import java.util.List;

import cofh.lib.api.StorageGroup;

public class ManagedTankInv {

    private final List<FluidStorageCoFH> tanks = new ArrayList<>();
    private final List<FluidStorageCoFH> inputs = new ArrayList<>();

    public void addTank(FluidStorageCoFH tank, StorageGroup group) {
        tanks.add(tank);
        if (group == StorageGroup.INPUT) {
            inputs.add(tank);
        }
    }

    public FluidStorageCoFH getTank(int tank) {
        return tanks.get(tank);
    }

    public List<FluidStorageCoFH> inputTanks() {
        return inputs;
    }
}
