package com.welvimex.virtualmachines.deep;

import cofh.core.util.helpers.GuiHelper;
import cofh.thermal.core.client.gui.ThermalGuiHelper;
import cofh.thermal.lib.client.gui.MachineScreen;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * Virtual Farm GUI: 9-slot seed grid, 2x2 tool grid, 18-slot output grid.
 */
public class MachineVirtualFarmScreen extends MachineScreen<MachineVirtualFarmMenu> {

    public static final ResourceLocation TEXTURE = new ResourceLocation("virtualmachines", "textures/gui/farm.png");

    public MachineVirtualFarmScreen(MachineVirtualFarmMenu container, Inventory inv, Component title) {

        super(container, inv, container.tile, title);

        texture = TEXTURE;
        info = GuiHelper.generatePanelInfo("info.virtualmachines.virtual_farm");
        name = "virtual_farm";

        // Taller and shifted panel to fit the two-row output grid above the player inventory.
        f_97727_ = 208;
        f_97731_ = 114;
    }

    @Override
    public void m_7856_() {

        super.m_7856_();

        // 3x3 seed slots at relative x 95, y 19
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 3; ++col) {
                // Element order on the screen does not match the inventory index order of seeds,
                // catalyst and tools.
                addElement(GuiHelper.createInputSlot(this, 95 + col * 18, 19 + row * 18, tile));
            }
        }

        // 2x2 tool slots at relative x 34, y 37
        for (int row = 0; row < 2; ++row) {
            for (int col = 0; col < 2; ++col) {
                // The 2x2 tool grid at 34,37 sits below the catalyst slot at 34,11.
                addElement(GuiHelper.createInputSlot(this, 34 + col * 18, 37 + row * 18, tile));
            }
        }

        // 1x1 catalyst slot at relative x 34, y 11
        addElement(GuiHelper.createInputSlot(this, 34, 11, tile));

        // 9x2 output slots at relative x 8, y 77
        for (int row = 0; row < 2; ++row) {
            for (int col = 0; col < 9; ++col) {
                // 18 output slots: 9 columns by 2 rows, 18 pixels apart.
                addElement(GuiHelper.createOutputSlot(this, 8 + col * 18, 77 + row * 18, tile));
            }
        }

        // Water tank at relative x 152, y 9
        addElement(GuiHelper.setClearable(
                GuiHelper.createLargeInputFluidStorage(this, 152, 9, tile.getTank(0), tile),
                tile, 0));

        // Progress bars
        addElement(ThermalGuiHelper.createDefaultFluidProgress(this, 62, 16, GuiHelper.PROG_ARROW_FLUID_RIGHT, tile));
        // The fluid and item progress arrows share one position at 62,16 and are drawn on top of
        // each other.
        addElement(ThermalGuiHelper.createDefaultProgress(this, 62, 16, GuiHelper.PROG_ARROW_RIGHT, tile));
    }

}
