/*
 * Shared setup for the machine tests: the mod loads once per test class. Before each test the
 * configs are reloaded to their defaults, the Shift flag is cleared, and a new level and player
 * are made. Helpers place a charged machine, advance the level, read slots, build filled morbs and
 * render tooltips as strings.
 */
package com.welvimex.virtualmachines;

import cofh.thermal.lib.common.block.entity.MachineBlockEntity;

import com.welvimex.virtualmachines.item.ItemMorb;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/**
 * Loads the mod through the stand-in host once, and gives each test a new level, a player and the
 * config at its defaults.
 */
public abstract class ModTestBase {

    protected ServerLevel level;
    protected ServerPlayer player;

    @BeforeAll
    static void loadMod() throws Exception {
        ModLoader.load();
    }

    @BeforeEach
    void newWorld() {
        // Tests change config values with set(), so reloading here keeps one test's values out of
        // the next.
        ModLoader.loadConfigs();
        Screen.shiftKeyDown = false;
        level = new ServerLevel(7);
        player = new ServerPlayer(level);
    }

    /** Places the machine block; the level makes its block entity, which is filled with energy. */
    @SuppressWarnings("unchecked")
    protected <T extends MachineBlockEntity> T place(Block block, BlockPos pos) {
        level.setBlock(pos, block.defaultBlockState());
        // The cast is unchecked: the caller's variable type decides T, and a mismatch fails with
        // ClassCastException there.
        T machine = (T) level.m_7702_(pos);
        machine.getEnergyStorage().receiveEnergy(50000, false);
        return machine;
    }

    protected void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }

    protected static ItemStack stack(MachineBlockEntity machine, int slot) {
        return machine.getItemInv().get(slot).getItemStack();
    }

    protected static ItemStack morb(Item morb, EntityType<?> type, int count) {
        // Tags count morbs with the entity type's registry key, so the whole stack holds the same
        // mob.
        return ItemMorb.withEntity(new ItemStack(morb, count), ForgeRegistries.ENTITY_TYPES.getKey(type));
    }

    protected List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        // Calls the item's tooltip method directly with a normal flag, then flattens each
        // component to its plain string for assertions.
        stack.m_41720_().m_7373_(stack, level, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }
}
