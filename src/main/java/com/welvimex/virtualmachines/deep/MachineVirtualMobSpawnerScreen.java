/*
 * Draws the spawner's client GUI on top of the shared menu, using the block entity the menu looked
 * up for the tile-bound widgets and the info key for its help panel.
 */
package com.welvimex.virtualmachines.deep;

import cofh.core.util.helpers.GuiHelper;
import cofh.thermal.core.client.gui.ThermalGuiHelper;
import cofh.thermal.lib.client.gui.MachineScreen;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class MachineVirtualMobSpawnerScreen extends MachineScreen<MachineVirtualMobSpawnerMenu> {

    public static final ResourceLocation TEXTURE = new ResourceLocation("virtualmachines", "textures/gui/mob_spawner.png");

    public MachineVirtualMobSpawnerScreen(MachineVirtualMobSpawnerMenu container, Inventory inv, Component title) {
        super(container, inv, container.tile, title);

        texture = TEXTURE;
        info = GuiHelper.generatePanelInfo("info.virtualmachines.virtual_mob_spawner");
        name = "virtual_mob_spawner";
    }


    @Override
    public void m_7856_() {

        super.m_7856_();

        // Drawn at 80, 35, the same spot where the menu places the morb slot, so frame and slot
        // line up.
        addElement(GuiHelper.createInputSlot(this, 80, 35, tile));

        // The progress arrow sits right of the input and the speed flame above it; both read the
        // tile's state to animate.
        addElement(ThermalGuiHelper.createDefaultProgress(this, 105, 35, GuiHelper.PROG_ARROW_RIGHT, tile));
        addElement(ThermalGuiHelper.createDefaultSpeed(this, 80, 16, GuiHelper.SCALE_FLAME, tile));
    }

}
