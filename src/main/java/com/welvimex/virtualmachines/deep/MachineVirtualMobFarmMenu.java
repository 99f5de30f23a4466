/*
 * Builds the mob farm's container, binding the block entity's inventory by fixed index. Index 0 is
 * the sword, 1 the morb, 2 to 10 the remove-only output grid, 11 charge, and augments from 12, all
 * matching the order the block entity adds them.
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

public class MachineVirtualMobFarmMenu extends BlockEntityCoFHMenu {

    public final Reconfigurable4WayBlockEntity tile;

    public MachineVirtualMobFarmMenu(int windowId, Level level, BlockPos pos, Inventory inv, Player player) {

        super(VMDeepMenus.MACHINE_VIRTUAL_MOB_FARM.get(), windowId, level, pos, inv, player);

        // Casts the block entity at this position, which throws if it is a different type.
        this.tile = (Reconfigurable4WayBlockEntity) level.m_7702_(pos);

        InvWrapperCoFH tileInv = new InvWrapperCoFH(tile.getItemInv());

        // Positions match the input slots drawn by MachineVirtualMobFarmScreen.
        this.m_38897_(new SlotCoFH(tileInv, 0, 38, 35));     // sword
        this.m_38897_(new SlotCoFH(tileInv, 1, 66, 25));     // morb catalyst

        // 3x3 output grid.
        int slot = 2;
        for (int i = 0; i < 3; ++i) {
            for (int j = 0; j < 3; ++j) {
                // Indexes 2 to 10, laid out in rows of three from (92, 17) with 18-pixel spacing.
                this.m_38897_(new SlotRemoveOnly(tileInv, slot + i * 3 + j, 92 + j * 18, 17 + i * 18));
            }
        }

        // Charge slot.
        this.m_38897_(new SlotCoFH(tileInv, 11, 8, 53));

        // Augment slots start at 12, right after the charge slot.
        bindAugmentSlots(tileInv, 12, tile.augSize());
        bindPlayerInventory(inv);
    }
}
