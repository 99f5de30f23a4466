/*
 * Draws the dark room GUI: a sword input slot, a 3x3 output grid and a progress arrow. Their
 * coordinates match the slot positions set by the menu. The texture and info panel are set in the
 * constructor.
 */
package com.welvimex.virtualmachines.deep;

import cofh.core.util.helpers.GuiHelper;
import cofh.thermal.core.client.gui.ThermalGuiHelper;
import cofh.thermal.lib.client.gui.MachineScreen;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * Dark Room GUI.
 */
public class MachineVirtualDarkRoomScreen extends MachineScreen<MachineVirtualDarkRoomMenu> {

    public static final ResourceLocation TEXTURE = new ResourceLocation("virtualmachines", "textures/gui/dark_room.png");

    public MachineVirtualDarkRoomScreen(MachineVirtualDarkRoomMenu container, Inventory inv, Component title) {

        super(container, inv, container.tile, title);

        texture = TEXTURE;
        info = GuiHelper.generatePanelInfo("info.virtualmachines.virtual_dark_room");

        name = "virtual_dark_room";
    }

    @Override
    public void m_7856_() {

        super.m_7856_();

        // Same position as the menu's sword slot, at x 38, y 35.
        addElement(GuiHelper.createInputSlot(this, 38, 35, tile));

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                // Uses the same formula as the menu's output slots, so the last cell sits at x
                // 128, y 53.
                addElement(GuiHelper.createOutputSlot(this, 92 + col * 18, 17 + row * 18, tile));
            }
        }

        // The arrow sits between the sword at x 38 and the output grid starting at x 92.
        addElement(ThermalGuiHelper.createDefaultProgress(this, 62, 35, GuiHelper.PROG_ARROW_RIGHT, tile));
    }

}
