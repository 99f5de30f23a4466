/*
 * Builds the container for the animal farm by mapping the block entity's item inventory onto
 * screen slots. It looks up the block entity at the given position, wraps its inventory, and
 * places slots by inventory index: tools at 0 and 2 to 4 in a 2 by 2 grid, the morb at 1, nine
 * take-only outputs at 5 to 13, the charge slot at 14 and augments from 15, followed by the player
 * inventory. These indices have to follow the block entity's slot order.
 */
package com.welvimex.virtualmachines.deep;

import cofh.core.common.inventory.BlockEntityCoFHMenu;
import cofh.lib.common.inventory.SlotCoFH;
import cofh.lib.common.inventory.SlotRemoveOnly;
import cofh.lib.common.inventory.wrapper.InvWrapperCoFH;
import cofh.thermal.lib.common.block.entity.Reconfigurable4WayBlockEntity;

import com.welvimex.virtualmachines.deep.registry.VMDeepMenus;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class MachineVirtualAnimalFarmMenu extends BlockEntityCoFHMenu {

    public final Reconfigurable4WayBlockEntity tile;

    public MachineVirtualAnimalFarmMenu(int windowId, Level level, BlockPos pos, Inventory inventory, Player player) {
        super(VMDeepMenus.MACHINE_VIRTUAL_ANIMAL_FARM.get(), windowId, level, pos, inventory, player);

        // The cast assumes the block entity at pos extends Reconfigurable4WayBlockEntity, and the
        // screen reads this field for its elements.
        tile = (Reconfigurable4WayBlockEntity) level.m_7702_(pos);
        InvWrapperCoFH tileInv = new InvWrapperCoFH(tile.getItemInv());

        m_38897_(new SlotCoFH(tileInv, 0, 30, 35));  // tool 1
        m_38897_(new SlotCoFH(tileInv, 2, 48, 35));  // tool 2
        m_38897_(new SlotCoFH(tileInv, 3, 30, 53));  // tool 3
        m_38897_(new SlotCoFH(tileInv, 4, 48, 53));  // tool 4
        m_38897_(new SlotCoFH(tileInv, 1, 70, 24));  // morb input

        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 3; ++col) {
                // Outputs are walked row by row; for example, row 1, column 2 is index 10, drawn
                // at x 128 and y 35.
                m_38897_(new SlotRemoveOnly(tileInv, 5 + col + row * 3, 92 + col * 18, 17 + row * 18));
            }
        }

        // Index 14 is the charge slot that the block entity adds after the outputs.
        m_38897_(new SlotCoFH(tileInv, 14, 8, 53));

        bindAugmentSlots(tileInv, 15, tile.augSize());

        bindPlayerInventory(inventory);
    }

}
