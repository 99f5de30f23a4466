/*
 * Binds the dark room block entity's item inventory to container slots in the order the block
 * entity adds them. These are the sword input, a 3x3 grid of take-only output slots, the charge
 * slot and the augment slots, followed by the player inventory. The block entity is fetched from
 * the level at the given position and cast, so that position must hold a compatible block entity.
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

/**
 * Full 9-slot output grid.
 */
public class MachineVirtualDarkRoomMenu extends BlockEntityCoFHMenu {

    /**
     * Kept public because the screen hands it to its superclass.
     */
    public final Reconfigurable4WayBlockEntity tile;

    public MachineVirtualDarkRoomMenu(int windowId, Level level, BlockPos pos, Inventory inventory, Player player) {

        super(VMDeepMenus.MACHINE_VIRTUAL_DARK_ROOM.get(), windowId, level, pos, inventory, player);

        tile = (Reconfigurable4WayBlockEntity) level.m_7702_(pos);
        InvWrapperCoFH tileInv = new InvWrapperCoFH(tile.getItemInv());

        // Slots: 0 sword; 1..9 output grid; 10 charge; 11..N augments
        m_38897_(new SlotCoFH(tileInv, 0, 38, 35));

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                // Row-major indexing: row 1, column 2 gives index 1 + 2 + 3 = 6, drawn at x 128, y
                // 35.
                m_38897_(new SlotRemoveOnly(tileInv, 1 + col + row * 3, 92 + col * 18, 17 + row * 18));
            }
        }

        m_38897_(new SlotCoFH(tileInv, 10, 8, 53));
        // Augments begin at index 11, just after the charge slot at 10.
        bindAugmentSlots(tileInv, 11, tile.augSize());

        bindPlayerInventory(inventory);
    }

}
