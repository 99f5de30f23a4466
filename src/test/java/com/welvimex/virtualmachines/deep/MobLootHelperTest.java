package com.welvimex.virtualmachines.deep;

import static org.junit.jupiter.api.Assertions.*;

import com.welvimex.virtualmachines.ModTestBase;

import java.util.Arrays;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootTable;

import org.junit.jupiter.api.Test;

class MobLootHelperTest extends ModTestBase {

    private static final BlockPos AT = new BlockPos(0, 64, 0);

    @Test
    void livingMobRollsItsOwnLootTable() {
        level.m_7654_().m_278653_().register(new ResourceLocation("minecraft", "entities/zombie"),
                new LootTable(new LootTable.Pool(1, new LootTable.Entry("bone", 1, 3, 3))));
        assertTrue(MobLootHelper.hasValidLootTable(level, EntityType.ZOMBIE));
        List<ItemStack> loot = MobLootHelper.rollMobLoot(level, EntityType.ZOMBIE, AT);
        assertEquals("[3 minecraft:bone]", loot.toString());
    }

    @Test
    void nonLivingTypesMissingTablesAndNullGiveNothing() {
        for (EntityType<?> type : Arrays.asList(EntityType.ARROW, EntityType.ARMOR_STAND, null)) {
            assertFalse(MobLootHelper.hasValidLootTable(level, type));
            assertTrue(MobLootHelper.rollMobLoot(level, type, AT).isEmpty());
        }
    }
}
