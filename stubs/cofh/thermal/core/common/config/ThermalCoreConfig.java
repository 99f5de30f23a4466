// Stand-in for Thermal: its core config, as far as the mod reads it.
package cofh.thermal.core.common.config;

public final class ThermalCoreConfig {

    public static int machineAugments = 3;

    private ThermalCoreConfig() {}
}
