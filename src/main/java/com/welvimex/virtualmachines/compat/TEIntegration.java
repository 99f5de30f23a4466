/*
 * Records once, when the class is first loaded, whether the Thermal, Thermal Foundation, Thermal
 * Expansion and CoFH Core mods are loaded, and exposes each flag through a static getter; the
 * private constructor keeps the class from being instantiated.
 */
package com.welvimex.virtualmachines.compat;

import net.minecraftforge.fml.ModList;

public final class TEIntegration {

    private TEIntegration() {

    }

    /**
     * Each flag is read from the mod list a single time during static initialization and never
     * changes afterwards.
     */
    private static final boolean THERMAL_PRESENT = ModList.get().isLoaded("thermal");
    private static final boolean THERMAL_FOUNDATION_PRESENT = ModList.get().isLoaded("thermal_foundation");
    private static final boolean THERMAL_EXPANSION_PRESENT = ModList.get().isLoaded("thermal_expansion");
    private static final boolean COFH_CORE_PRESENT = ModList.get().isLoaded("cofh_core");

    public static boolean thermalPresent() {
        return THERMAL_PRESENT;
    }

    public static boolean thermalFoundationPresent() {
        return THERMAL_FOUNDATION_PRESENT;
    }

    public static boolean thermalExpansionPresent() {
        return THERMAL_EXPANSION_PRESENT;
    }

    public static boolean cofhCorePresent() {
        return COFH_CORE_PRESENT;
    }

}
