/*
 * Draws the animal farm GUI on top of its menu. The constructor sets the texture, info panel and
 * name, and init adds slot backgrounds and a progress arrow. The tool grid, the morb slot at 70,24
 * and the 3 by 3 output grid repeat the menu's pixel coordinates, so moving a slot means changing
 * both classes.
 */
package com.welvimex.virtualmachines.deep;

import cofh.core.util.helpers.GuiHelper;
import cofh.thermal.core.client.gui.ThermalGuiHelper;
import cofh.thermal.lib.client.gui.MachineScreen;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class MachineVirtualAnimalFarmScreen extends MachineScreen<MachineVirtualAnimalFarmMenu> {

    public static final ResourceLocation TEXTURE = new ResourceLocation("virtualmachines",
            "textures/gui/animal_farm.png");

    public MachineVirtualAnimalFarmScreen(MachineVirtualAnimalFarmMenu container, Inventory inv, Component titleIn) {
        super(container, inv, container.tile, titleIn);

        texture = TEXTURE;
        info = GuiHelper.generatePanelInfo("info.virtualmachines.virtual_animal_farm");
        name = "virtual_animal_farm";
    }

    @Override
    public void m_7856_() {
        super.m_7856_();

        for (int row = 0; row < 2; ++row) {
            for (int col = 0; col < 2; ++col) {
                // The 2 by 2 grid matches the menu's tool slots; for example, row 1, column 0
                // gives 30,53, where the menu places the third tool.
                addElement(GuiHelper.createInputSlot(this, 30 + col * 18, 35 + row * 18, tile));
            }
        }

        addElement(GuiHelper.createInputSlot(this, 70, 24, tile));

        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 3; ++col) {
                addElement(GuiHelper.createOutputSlot(this, 92 + col * 18, 17 + row * 18, tile));
            }
        }

        // The progress arrow sits between the inputs and the outputs and is bound to the tile.
        addElement(ThermalGuiHelper.createDefaultProgress(this, 66, 44, GuiHelper.PROG_ARROW_RIGHT, tile));
    }

}
