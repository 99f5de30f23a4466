/*
 * Checks that MobLootHelper reports no loot table and rolls an empty list for entity types that
 * are not living, and for a null type.
 */
package com.welvimex.virtualmachines.deep;

import static org.junit.jupiter.api.Assertions.*;

import com.welvimex.virtualmachines.ModTestBase;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;

import org.junit.jupiter.api.Test;

class MobLootHelperTest extends ModTestBase {

    private static final BlockPos AT = new BlockPos(0, 64, 0);

    @Test
    void nonLivingTypesMissingTablesAndNullGiveNothing() {
        // null is in the list to show both calls accept it without throwing.
        for (EntityType<?> type : Arrays.asList(EntityType.ARROW, EntityType.ARMOR_STAND, null)) {
            assertFalse(MobLootHelper.hasValidLootTable(level, type));
            assertTrue(MobLootHelper.rollMobLoot(level, type, AT).isEmpty());
        }
    }
}
