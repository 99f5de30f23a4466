/*
 * Draws the fisher's GUI on the client. It adds slot frames at the same coordinates the menu uses,
 * so what is drawn lines up with the real slots. It also shows the tank as a clearable large input
 * gauge and overlays two progress arrows. Texture, info panel text and name are set in the
 * constructor before init runs.
 */
package com.welvimex.virtualmachines.deep;

import cofh.core.util.helpers.GuiHelper;
import cofh.thermal.core.client.gui.ThermalGuiHelper;
import cofh.thermal.lib.client.gui.MachineScreen;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * Virtual Fisher GUI: rod + bait inputs, clearable water tank and a 3x3 output grid.
 */
public class MachineVirtualFisherScreen extends MachineScreen<MachineVirtualFisherMenu> {

    /**
     * Background texture for this GUI, taken from the mod's own resources.
     */
    public static final ResourceLocation TEXTURE = new ResourceLocation("virtualmachines",
            "textures/gui/fishery.png");

    public MachineVirtualFisherScreen(MachineVirtualFisherMenu container, Inventory inv, Component titleIn) {

        super(container, inv, container.tile, titleIn);

        this.texture = TEXTURE;
        // Builds the info panel from this translation key.
        this.info = GuiHelper.generatePanelInfo("info.virtualmachines.virtual_fisher");
        this.name = "virtual_fisher";
    }

    @Override
    public void m_7856_() {

        super.m_7856_();

        // Input slots (left column).
        addElement(GuiHelper.createInputSlot(this, 38, 46, tile));   // rod
        // The bait frame sits above the rod frame at the same x, matching menu indexes 1 and 0.
        addElement(GuiHelper.createInputSlot(this, 38, 23, tile));   // bait

        // 3x3 output grid at x=92, y=17.
        for (int r = 0; r < 3; ++r) {
            for (int c = 0; c < 3; ++c) {
                // Uses the same 18-pixel spacing from (92, 17) as the menu's output slots.
                addElement(GuiHelper.createOutputSlot(this, 92 + c * 18, 17 + r * 18, tile));
            }
        }

        // Clearable water tank on the right edge.
        addElement(GuiHelper.setClearable(
                GuiHelper.createLargeInputFluidStorage(this, 152, 9, tile.getTank(0), tile),
                tile, 0));

        // The fluid arrow and the item arrow share the same position (62, 34), so they draw on top
        // of each other.
        addElement(ThermalGuiHelper.createDefaultFluidProgress(this, 62, 34, GuiHelper.PROG_ARROW_FLUID_RIGHT, tile));
        addElement(ThermalGuiHelper.createDefaultProgress(this, 62, 34, GuiHelper.PROG_ARROW_RIGHT, tile));
    }
}
