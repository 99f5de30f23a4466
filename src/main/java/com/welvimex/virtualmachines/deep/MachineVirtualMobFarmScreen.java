/*
 * Draws the mob farm GUI on the client. Its slot frames use the same coordinates the menu gives
 * the sword, morb and output slots. Unlike the fisher screen it has no tank gauge and only one
 * progress arrow.
 */
package com.welvimex.virtualmachines.deep;

import cofh.core.util.helpers.GuiHelper;
import cofh.thermal.core.client.gui.ThermalGuiHelper;
import cofh.thermal.lib.client.gui.MachineScreen;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class MachineVirtualMobFarmScreen extends MachineScreen<MachineVirtualMobFarmMenu> {

    public static final ResourceLocation TEXTURE = new ResourceLocation("virtualmachines",
            "textures/gui/mob_farm.png");

    public MachineVirtualMobFarmScreen(MachineVirtualMobFarmMenu container, Inventory inv, Component titleIn) {

        super(container, inv, container.tile, titleIn);

        this.texture = TEXTURE;
        this.info = GuiHelper.generatePanelInfo("info.virtualmachines.virtual_mob_farm");
        this.name = "virtual_mob_farm";
    }

    @Override
    public void m_7856_() {

        super.m_7856_();

        // Input slots — sword (x=38, y=35) and morb catalyst (x=66, y=25).
        addElement(GuiHelper.createInputSlot(this, 38, 35, tile));   // sword
        addElement(GuiHelper.createInputSlot(this, 66, 25, tile));   // morb

        // 3x3 output grid at x=92, y=17.
        for (int r = 0; r < 3; ++r) {
            for (int c = 0; c < 3; ++c) {
                // The same 18-pixel grid from (92, 17) as the menu.
                addElement(GuiHelper.createOutputSlot(this, 92 + c * 18, 17 + r * 18, tile));
            }
        }

        // Only the item progress arrow is shown, since this machine has no tank.
        addElement(ThermalGuiHelper.createDefaultProgress(this, 62, 44, GuiHelper.PROG_ARROW_RIGHT, tile));
    }
}
