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
 * Virtual Farm menu. Inventory indices are 0 and 2 to 9 for seeds, 1 for the catalyst, 10 to 13
 * for tools, 14 to 31 for output, 32 for charge, and 33 onward for augments. Menu slots are added
 * in a different order from those indices.
 */
public class MachineVirtualFarmMenu extends BlockEntityCoFHMenu {

    public final Reconfigurable4WayBlockEntity tile;

    public MachineVirtualFarmMenu(int windowId, Level level, BlockPos pos, Inventory inventory, Player player) {

        super(VMDeepMenus.MACHINE_VIRTUAL_FARM.get(), windowId, level, pos, inventory, player);

        // The cast assumes the block entity at pos is a Reconfigurable4WayBlockEntity.
        this.tile = (Reconfigurable4WayBlockEntity) level.m_7702_(pos);

        // Every slot index below refers to this wrapped inventory of the block entity.
        InvWrapperCoFH tileInv = new InvWrapperCoFH(tile.getItemInv());

        // 3x3 seed grid: the first seed slot is index 0 and the other eight, added after the
        // catalyst, are 2 to 9.
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 3; ++col) {
                int seed = row * 3 + col;
                // For example, row 1, column 0 gives seed 3, which maps to index 4 because the
                // catalyst takes index 1.
                m_38897_(new SlotCoFH(tileInv, seed == 0 ? 0 : seed + 1, 95 + col * 18, 19 + row * 18));
            }
        }

        m_38897_(new SlotCoFH(tileInv, 1, 34, 11));          // catalyst

        // 2x2 tool grid, indices 10 to 13.
        for (int row = 0; row < 2; ++row) {
            for (int col = 0; col < 2; ++col) {
                // Row 1, column 1 gives 10 + 2 + 1 = 13, the last tool.
                m_38897_(new SlotCoFH(tileInv, 10 + row * 2 + col, 34 + col * 18, 37 + row * 18));
            }
        }

        // 9x2 output grid, indices 14 to 31; these slots only allow taking items out.
        for (int row = 0; row < 2; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Row 1, column 8 gives 14 + 9 + 8 = 31, the last output.
                m_38897_(new SlotRemoveOnly(tileInv, 14 + row * 9 + col, 8 + col * 18, 77 + row * 18));
            }
        }

        m_38897_(new SlotCoFH(tileInv, 32, 8, 53));          // charge slot

        // Augment slots begin after the charge slot at index 32.
        bindAugmentSlots(tileInv, 33, tile.augSize());
        bindPlayerInventory(inventory);
    }

    /**
     * The farm's screen is 208 high, so the player inventory sits 42 lower than in the other menus.
     */
    @Override
    protected int getPlayerInventoryVerticalOffset() {

        // This is the 84 used by the other menus plus 42, which is 126.
        return 126;
    }
}
