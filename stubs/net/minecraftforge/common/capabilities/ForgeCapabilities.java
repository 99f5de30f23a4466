// Stand-in for Forge 47: Forge's own capabilities.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.energy.IEnergyStorage;

public final class ForgeCapabilities {

    public static final Capability<IEnergyStorage> ENERGY = new Capability<>();

    private ForgeCapabilities() {}
}
