// Stand-in for CoFH Core: makers of screen elements, and the info panel's text.
package cofh.core.util.helpers;

import java.util.ArrayList;
import java.util.List;

import cofh.core.client.gui.element.ElementBase;
import cofh.lib.common.fluid.FluidStorageCoFH;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.locale.Language;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class GuiHelper {

    public static final String PROG_ARROW_RIGHT = "cofh_core:textures/gui/elements/progress_arrow_right.png";
    public static final String PROG_ARROW_FLUID_RIGHT = "cofh_core:textures/gui/elements/progress_arrow_fluid_right.png";
    public static final String SCALE_FLAME = "cofh_core:textures/gui/elements/scale_flame.png";

    private GuiHelper() {}

    /** The translated texts of key.0, key.1 and on, while such keys exist. */
    public static List<String> generatePanelInfo(String key) {
        List<String> info = new ArrayList<>();
        for (int i = 0; Language.getInstance().has(key + "." + i); ++i) {
            info.add(Language.getInstance().getOrDefault(key + "." + i));
        }
        return info;
    }

    public static ElementBase createInputSlot(Screen gui, int x, int y, BlockEntity tile) {
        return new ElementBase("input_slot", x, y);
    }

    public static ElementBase createOutputSlot(Screen gui, int x, int y, BlockEntity tile) {
        return new ElementBase("output_slot", x, y);
    }

    public static ElementBase createLargeInputFluidStorage(Screen gui, int x, int y, FluidStorageCoFH tank, BlockEntity tile) {
        return new ElementBase("input_tank", x, y);
    }

    /**
     * Gives the element back unchanged and ignores the tile and the tank index, whereas CoFH
     * Core's version makes the tank element clearable from the screen.
     */
    public static ElementBase setClearable(ElementBase element, BlockEntity tile, int tank) {
        return element;
    }
}
