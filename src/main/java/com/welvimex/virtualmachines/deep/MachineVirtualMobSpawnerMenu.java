/*
 * Builds the container for the spawner screen: it reads the block entity at the given position,
 * wraps its item inventory, and binds slot 0 (morb input), slot 1 (charge), the augment slots from
 * index 2 and then the player inventory, matching the order in which the block entity adds its
 * slots.
 */
package com.welvimex.virtualmachines.deep;

import cofh.core.common.inventory.BlockEntityCoFHMenu;
import cofh.lib.common.inventory.SlotCoFH;
import cofh.lib.common.inventory.wrapper.InvWrapperCoFH;
import cofh.thermal.lib.common.block.entity.Reconfigurable4WayBlockEntity;

import com.welvimex.virtualmachines.deep.registry.VMDeepMenus;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class MachineVirtualMobSpawnerMenu extends BlockEntityCoFHMenu {

    public final Reconfigurable4WayBlockEntity tile;

    public MachineVirtualMobSpawnerMenu(int windowId, Level level, BlockPos pos, Inventory inventory, Player player) {
        super(VMDeepMenus.MACHINE_VIRTUAL_MOB_SPAWNER.get(), windowId, level, pos, inventory, player);

        tile = (Reconfigurable4WayBlockEntity) level.m_7702_(pos);

        InvWrapperCoFH tileInv = new InvWrapperCoFH(tile.getItemInv());

        // Placed at 80, 35, where the screen draws its input slot frame.
        m_38897_(new SlotCoFH(tileInv, 0, 80, 35));
        m_38897_(new SlotCoFH(tileInv, 1, 8, 53));

        bindAugmentSlots(tileInv, 2, tile.augSize());
        bindPlayerInventory(inventory);
    }

}
