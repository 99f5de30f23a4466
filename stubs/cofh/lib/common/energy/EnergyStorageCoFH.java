// Stand-in for CoFH Core: an energy store with a capacity.
package cofh.lib.common.energy;

import net.minecraftforge.energy.IEnergyStorage;

public class EnergyStorageCoFH implements IEnergyStorage {

    private final int capacity;
    private int energy;

    public EnergyStorageCoFH(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public int receiveEnergy(int maxReceive, boolean simulate) {
        int received = Math.max(0, Math.min(maxReceive, capacity - energy));
        if (!simulate) {
            energy += received;
        }
        return received;
    }

    @Override
    public int extractEnergy(int maxExtract, boolean simulate) {
        int extracted = Math.max(0, Math.min(maxExtract, energy));
        if (!simulate) {
            energy -= extracted;
        }
        return extracted;
    }

    @Override public int getEnergyStored() { return energy; }
    @Override public int getMaxEnergyStored() { return capacity; }
    @Override public boolean canExtract() { return true; }
    @Override public boolean canReceive() { return true; }
}
