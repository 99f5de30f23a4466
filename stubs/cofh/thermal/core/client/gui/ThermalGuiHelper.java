// Stand-in for Thermal: makers of machine screen elements.
package cofh.thermal.core.client.gui;

import cofh.core.client.gui.element.ElementBase;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class ThermalGuiHelper {

    private ThermalGuiHelper() {}

    /**
     * Texture and tile are ignored here; Thermal's element follows the machine's progress.
     */
    public static ElementBase createDefaultProgress(Screen gui, int x, int y, String texture, BlockEntity tile) {
        return new ElementBase("progress", x, y);
    }

    public static ElementBase createDefaultFluidProgress(Screen gui, int x, int y, String texture, BlockEntity tile) {
        return new ElementBase("fluid_progress", x, y);
    }

    public static ElementBase createDefaultSpeed(Screen gui, int x, int y, String texture, BlockEntity tile) {
        return new ElementBase("speed", x, y);
    }
}
