/*
 * Builds the server-side container for the fisher, binding the block entity's item inventory to
 * screen slots by fixed index. Index 0 is the rod, 1 the bait, 2 to 10 the output grid, 11 the
 * charge slot, and augments start at 12, matching the order the block entity adds them.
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

public class MachineVirtualFisherMenu extends BlockEntityCoFHMenu {

    public final Reconfigurable4WayBlockEntity tile;

    public MachineVirtualFisherMenu(int windowId, Level level, BlockPos pos, Inventory inventory, Player player) {

        super(VMDeepMenus.MACHINE_VIRTUAL_FISHER.get(), windowId, level, pos, inventory, player);

        // Assumes the block entity at this position is a Reconfigurable4WayBlockEntity; the cast
        // throws if it is not.
        this.tile = (Reconfigurable4WayBlockEntity) level.m_7702_(pos);

        InvWrapperCoFH tileInv = new InvWrapperCoFH(tile.getItemInv());

        // Positions match the input slots drawn by MachineVirtualFisherScreen.
        m_38897_(new SlotCoFH(tileInv, 0, 38, 46));          // rod input
        m_38897_(new SlotCoFH(tileInv, 1, 38, 23));          // bait catalyst

        int slot = 2;
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 3; ++j) {
                // The index runs from 2 to 10, with each column 18 pixels apart. For example, i =
                // 1 and j = 2 gives index 7 at (128, 35). These slots only allow removal.
                m_38897_(new SlotRemoveOnly(tileInv, slot + i * 3 + j, 92 + j * 18, 17 + i * 18));
            }
        }

        // Index 11 is the charge slot, added after the outputs.
        m_38897_(new SlotCoFH(tileInv, 11, 8, 53));          // charge slot

        // Augments follow the charge slot, starting at index 12.
        bindAugmentSlots(tileInv, 12, tile.augSize());
        bindPlayerInventory(inventory);
    }
}
