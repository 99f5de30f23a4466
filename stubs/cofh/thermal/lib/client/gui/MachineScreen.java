// Stand-in for Thermal: a machine's screen: its texture, info panel, name and elements.
package cofh.thermal.lib.client.gui;

import java.util.ArrayList;
import java.util.List;

import cofh.core.client.gui.element.ElementBase;
import cofh.thermal.lib.common.block.entity.Reconfigurable4WayBlockEntity;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class MachineScreen<T extends AbstractContainerMenu> extends AbstractContainerScreen<T> {

    public ResourceLocation texture;
    public List<String> info;
    public String name;
    protected final Reconfigurable4WayBlockEntity tile;
    public final List<ElementBase> elements = new ArrayList<>();

    public MachineScreen(T menu, Inventory inventory, Reconfigurable4WayBlockEntity tile, Component title) {
        super(menu, inventory, title);
        this.tile = tile;
    }

    protected ElementBase addElement(ElementBase element) {
        elements.add(element);
        return element;
    }
}
