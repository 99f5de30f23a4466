/*
 * Tests the virtual mob spawner, which takes a filled morb from slot 0 and each cycle releases its
 * mob into the world at a free spot beside or above the block. Machines are placed at separate x
 * positions with process energy 20, ticked, and then judged by the cows found in the level, the
 * morb count, light level and stored experience.
 */
package com.welvimex.virtualmachines.deep;

import static org.junit.jupiter.api.Assertions.*;

import com.welvimex.virtualmachines.ModTestBase;
import com.welvimex.virtualmachines.VMConfig;
import com.welvimex.virtualmachines.deep.registry.VMDeepBlocks;
import com.welvimex.virtualmachines.deep.registry.VMDeepItems;
import com.welvimex.virtualmachines.item.ItemMorb;
import com.welvimex.virtualmachines.registry.VMItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class MachineVirtualMobSpawnerTest extends ModTestBase {

    private static final BlockPos POS = new BlockPos(0, 64, 0);

    private MachineVirtualMobSpawnerBlockEntity spawner(BlockPos pos, ItemStack morb) {
        VMConfig.COMMON.mobSpawnerProcessEnergy.set(20);
        MachineVirtualMobSpawnerBlockEntity spawner = place(VMDeepBlocks.MACHINE_VIRTUAL_MOB_SPAWNER.get(), pos);
        spawner.getItemInv().get(0).setItemStack(morb);
        return spawner;
    }

    private static ItemStack cows(Item morb) {
        return morb(morb, EntityType.COW, 3);
    }

    /**
     * Maps every cow to the block it stands in; x and z are floored so fractional and negative
     * positions land in the right block, while y is truncated.
     */
    private List<BlockPos> cows() {
        return level.getEntities().stream().filter(e -> e.m_6095_() == EntityType.COW)
                .map(e -> new BlockPos((int) Math.floor(e.x), (int) e.y, (int) Math.floor(e.z))).toList();
    }

    @Test
    void spawnerReleasesTheMobBesideOrAboveItAndStoresXp() {
        MachineVirtualMobSpawnerBlockEntity spawner = spawner(POS, cows(VMItems.MORB_STANDARD.get()));
        spawner.getItemInv().get(2).setItemStack(new ItemStack(VMDeepItems.MACHINE_EXPERIENCE_AUGMENT.get()));
        tick(1);
        assertEquals(10, spawner.getBlockState().getLightEmission());
        assertEquals(1, cows().size());
        // The only allowed places are the block above and the four horizontal neighbours.
        assertTrue(List.of(POS.m_7494_(), POS.m_121945_(Direction.NORTH), POS.m_121945_(Direction.SOUTH),
                POS.m_121945_(Direction.WEST), POS.m_121945_(Direction.EAST)).contains(cows().get(0)));
        assertEquals(2, spawner.getItemInv().get(0).getItemStack().m_41613_());
        float xp = spawner.getXpStorage().getStored();
        // A single spawn stores between 1 and 5 experience with the augment in slot 2.
        assertTrue(xp >= 1 && xp <= 5);
    }

    @Test
    void spawnerIdlesWhileEverySpotLacksTwoBlocksOfAirOrTheMorbIsEmpty() {
        MachineVirtualMobSpawnerBlockEntity spawner = spawner(POS, cows(VMItems.MORB_STANDARD.get()));
        for (Direction side : List.of(Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST)) {
            // Stone on all four sides leaves only the spot above as a candidate.
            level.setBlock(POS.m_121945_(side), Blocks.STONE.defaultBlockState());
        }
        // the spot above is air but has stone over it
        level.setBlock(POS.m_7494_().m_7494_(), Blocks.STONE.defaultBlockState());
        ItemStack empty = new ItemStack(VMItems.MORB_REUSABLE.get(), 3);
        MachineVirtualMobSpawnerBlockEntity emptyMorb = spawner(new BlockPos(8, 64, 0), empty);
        // The slot refuses a blank reusable morb, yet setItemStack puts it in, so the machine must
        // also idle on it.
        assertFalse(emptyMorb.getItemInv().get(0).isItemValid(empty));
        tick(5);
        assertFalse(spawner.isActive() || emptyMorb.isActive());
        assertTrue(cows().isEmpty());
        // No cycle ran, so all three morbs remain.
        assertEquals(3, spawner.getItemInv().get(0).getItemStack().m_41613_());

        level.setBlock(POS.m_121945_(Direction.EAST), Blocks.AIR.defaultBlockState());
        tick(1);
        // Clearing the east block gives exactly one valid spot, and the next tick spawns there and
        // nowhere else.
        assertEquals(List.of(POS.m_121945_(Direction.EAST)), cows());
    }

    @Test
    void morbIsKeptBlankWhenReusableAndWholeWhilePermamorbIsIn() {
        VMConfig.COMMON.morbReuseKeepChance.set(100);
        MachineVirtualMobSpawnerBlockEntity reusable = spawner(POS, morb(VMItems.MORB_REUSABLE.get(), EntityType.COW, 1));
        MachineVirtualMobSpawnerBlockEntity perma = spawner(new BlockPos(8, 64, 0), cows(VMItems.MORB_STANDARD.get()));
        perma.getItemInv().get(3).setItemStack(new ItemStack(VMDeepItems.MACHINE_PERMAMORB_AUGMENT.get()));
        // Two ticks: the reusable spawner spawns once and keeps its blank morb, and the permamorb
        // spawner spawns twice without losing a morb, so three cows in all.
        tick(2);
        ItemStack kept = reusable.getItemInv().get(0).getItemStack();
        assertEquals(VMItems.MORB_REUSABLE.get(), kept.m_41720_());
        assertEquals(1, kept.m_41613_());
        assertFalse(ItemMorb.hasEntity(kept));
        assertEquals(3, perma.getItemInv().get(0).getItemStack().m_41613_());
        assertEquals(3, cows().size());
        perma.getItemInv().get(3).setItemStack(ItemStack.f_41583_);
        // from a stack, only the used morb comes out blank, dropped at the spawn spot
        MachineVirtualMobSpawnerBlockEntity stacked = spawner(new BlockPos(16, 64, 0), cows(VMItems.MORB_REUSABLE.get()));
        // One more tick: perma, now without its augment, uses a morb, and the stacked reusable
        // spawner keeps two filled morbs and drops the used one blank.
        tick(1);
        assertEquals(2, perma.getItemInv().get(0).getItemStack().m_41613_());
        assertEquals(2, stacked.getItemInv().get(0).getItemStack().m_41613_());
        assertTrue(ItemMorb.hasEntity(stacked.getItemInv().get(0).getItemStack()));
        ItemStack blank = level.getEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem())
                .findFirst().orElseThrow();
        assertEquals(VMItems.MORB_REUSABLE.get(), blank.m_41720_());
        assertFalse(ItemMorb.hasEntity(blank));
    }
}
