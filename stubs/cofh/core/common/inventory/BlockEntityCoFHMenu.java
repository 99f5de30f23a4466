// Stand-in for CoFH Core: a block entity's menu, with augment slots and the player's inventory.
package cofh.core.common.inventory;

import cofh.lib.common.inventory.SlotCoFH;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.level.Level;

public class BlockEntityCoFHMenu extends AbstractContainerMenu {

    protected final Player player;

    public BlockEntityCoFHMenu(MenuType<?> type, int windowId, Level level, BlockPos pos, Inventory inventory, Player player) {
        super(type, windowId);
        this.player = player;
    }

    /** The augment slots sit in the augment panel, beside the screen. */
    protected void bindAugmentSlots(Container inventory, int startIndex, int numSlots) {
        for (int i = 0; i < numSlots; ++i) {
            m_38897_(new SlotCoFH(inventory, startIndex + i, -18, 8 + i * 18));
        }
    }

    protected int getPlayerInventoryVerticalOffset() {
        return 84;
    }

    protected void bindPlayerInventory(Inventory inventory) {
        int y = getPlayerInventoryVerticalOffset();
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                m_38897_(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, y + row * 18));
            }
        }
        for (int col = 0; col < 9; ++col) {
            m_38897_(new Slot(inventory, col, 8 + col * 18, y + 58));
        }
    }
}
