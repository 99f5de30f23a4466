package com.welvimex.virtualmachines.deep;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;

/**
 * Shared mob-drop machinery: constructs an entity for a given {@link EntityType}, runs the
 * mob's loot table with a FakePlayer as the attributing killer, and returns the resulting stacks.
 */
public final class MobLootHelper {

    private MobLootHelper() { }

    /**
     * Returns whether this entity type is a living entity with a non-empty loot table.
     */
    public static boolean hasValidLootTable(ServerLevel level, EntityType<?> type) {
        // The entity is only made to read its loot table id, and is always discarded so it never
        // joins the world.
        if (type == null) return false;
        Entity entity = type.m_20615_(level);
        if (!(entity instanceof LivingEntity living)) {
            if (entity != null) entity.m_146870_();
            return false;
        }
        try {
            ResourceLocation rl = living.m_5743_();
            // The empty-table id counts as no loot before any lookup.
            if (rl.equals(BuiltInLootTables.f_78712_)) return false;
            // A missing id resolves to the shared empty table, so identity against it detects
            // unknown tables.
            return level.m_7654_().m_278653_().m_278676_(rl) != LootTable.f_79105_;
        } finally {
            living.m_146870_();
        }
    }

    /**
     * Rolls the mob's loot table as if a fake player killed it at the given position.
     * Returns an empty list when the type is not a living entity, has no loot table,
     * or when the table rolls nothing.
     */
    public static List<ItemStack> rollMobLoot(ServerLevel level, EntityType<?> type, BlockPos at) {
        if (type == null) return Collections.emptyList();
        Entity entity = type.m_20615_(level);
        if (!(entity instanceof LivingEntity living)) {
            if (entity != null) entity.m_146870_();
            return Collections.emptyList();
        }
        try {
            // Positions the temporary entity so location-based loot conditions see the given
            // block.
            living.m_7678_(at.m_123341_() + 0.5, at.m_123342_(), at.m_123343_() + 0.5, 0F, 0F);

            ResourceLocation lootTableLoc = living.m_5743_();
            if (lootTableLoc.equals(BuiltInLootTables.f_78712_)) {
                return Collections.emptyList();
            }

            // The finally block discards the entity even when the roll throws.
            return rollWithFakePlayer(level, living, at, lootTableLoc);
        } finally {
            living.m_146870_();
        }
    }

    private static List<ItemStack> rollWithFakePlayer(ServerLevel level, LivingEntity living,
                                                     BlockPos at,
                                                     ResourceLocation lootTableLoc) {
        FakePlayer fakePlayer = FakePlayerFactory.getMinecraft(level);
        // The fake player stands one block above the target position.
        fakePlayer.m_6027_(at.m_123341_() + 0.5, at.m_123342_() + 1, at.m_123343_() + 0.5);

        // A player-attack damage source lets killed-by-player loot conditions pass.
        DamageSource src = level.m_269111_().m_269075_(fakePlayer);

        LootParams params = new LootParams.Builder(level)
                .m_287286_(LootContextParams.f_81455_, living)
                .m_287286_(LootContextParams.f_81460_, Vec3.m_82512_(at))
                .m_287286_(LootContextParams.f_81457_, src)
                .m_287286_(LootContextParams.f_81458_, fakePlayer)
                .m_287286_(LootContextParams.f_81459_, fakePlayer)
                .m_287286_(LootContextParams.f_81456_, fakePlayer)
                .m_287239_(fakePlayer.m_36336_())
                .m_287235_(LootContextParamSets.f_81415_);

        LootTable table = level.m_7654_().m_278653_().m_278676_(lootTableLoc);

        // Let Forge global loot modifiers rewrite the roll. If anything throws, fall back to
        // the plain table roll.
        try {
            // Forge loot modifiers take a LootContext; a separate one is built from the same
            // params.
            LootContext ctx = new LootContext.Builder(params).m_287259_(lootTableLoc);
            ObjectArrayList<ItemStack> collected = new ObjectArrayList<>();
            table.m_287228_(params, collected::add);
            return new ArrayList<>(ForgeHooks.modifyLoot(lootTableLoc, collected, ctx));
        } catch (Throwable t) {
            return table.m_287195_(params);
        }
    }

}
