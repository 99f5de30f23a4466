/*
 * Tests the morb item directly through its interaction methods: capturing a living target into a
 * morb, releasing it onto a block face, naming and tooltips, and the refusals. Capture and release
 * each first put the held stack in the player's main hand, then call the item. Config values such
 * as the reuse keep chance and boss capture are set inside tests to make the outcomes exact.
 */
package com.welvimex.virtualmachines.item;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welvimex.virtualmachines.ModTestBase;
import com.welvimex.virtualmachines.VMConfig;
import com.welvimex.virtualmachines.registry.VMItems;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;

import org.junit.jupiter.api.Test;

class ItemMorbTest extends ModTestBase {

    private static final ResourceLocation ZOMBIE = new ResourceLocation("minecraft", "zombie");
    private final ItemMorb standard = VMItems.MORB_STANDARD.get();
    private final ItemMorb reusable = VMItems.MORB_REUSABLE.get();

    /**
     * Returns the mob already in the level, so tests can check whether capture removes it or a
     * refusal keeps it.
     */
    private LivingEntity spawn(EntityType<? extends LivingEntity> type) {
        LivingEntity mob = type.m_20615_(level);
        level.m_7967_(mob);
        return mob;
    }

    /**
     * The stack is put in the main hand first because capture may swap the held item, as the
     * single-morb case below shows.
     */
    private InteractionResult capture(ItemStack held, LivingEntity target) {
        player.m_21008_(MAIN_HAND, held);
        return held.m_41720_().m_6880_(held, player, target, MAIN_HAND);
    }

    /**
     * Uses the east face of the block at (2, 64, 5), so a release lands one block east of it.
     */
    private InteractionResult release(ItemStack held) {
        player.m_21008_(MAIN_HAND, held);
        return held.m_41720_().m_6225_(new UseOnContext(player, MAIN_HAND, new BlockPos(2, 64, 5), Direction.EAST));
    }

    @Test
    void captureStoresTheMobAndHandsOutOneFilledMorb() {
        ItemStack morbs = new ItemStack(standard, 3);
        LivingEntity zombie = spawn(EntityType.ZOMBIE);
        assertEquals(InteractionResult.CONSUME, capture(morbs, zombie));
        assertTrue(zombie.isRemoved());
        // An empty level shows the mob was removed and no morb was dropped.
        assertTrue(level.getEntities().isEmpty());
        assertEquals(2, morbs.m_41613_());
        assertFalse(ItemMorb.hasEntity(morbs));
        // The held stack stays empty while a separate single filled morb is handed out.
        ItemStack filled = player.m_150109_().m_8020_(1);
        assertEquals(1, filled.m_41613_());
        assertEquals(ZOMBIE, ItemMorb.getEntityId(filled));

        // a single morb is swapped for the filled one in the hand
        capture(new ItemStack(standard), spawn(EntityType.ZOMBIE));
        assertEquals(ZOMBIE, ItemMorb.getEntityId(player.m_21120_(MAIN_HAND)));
    }

    @Test
    void captureWithAFullInventoryDropsTheFilledMorb() {
        // Slots 1 to 35 are filled with full stacks of stone, leaving no room for the filled morb.
        for (int i = 1; i < 36; i++) {
            player.m_150109_().m_6836_(i, new ItemStack(Items.STONE, 64));
        }
        ItemStack morbs = new ItemStack(standard, 2);
        capture(morbs, spawn(EntityType.ZOMBIE));
        assertEquals(1, morbs.m_41613_());
        // The captured mob was removed, so the only entity left is the dropped morb.
        ItemEntity dropped = (ItemEntity) level.getEntities().get(0);
        assertEquals(ZOMBIE, ItemMorb.getEntityId(dropped.getItem()));
    }

    @Test
    void releaseSpawnsTheMobOneBlockOutFromTheFace() {
        ItemStack filled = morb(standard, EntityType.ZOMBIE, 1);
        assertEquals("Zombie Morb", standard.m_7626_(filled).getString());
        assertEquals(List.of("minecraft:zombie"), tooltip(filled));
        assertEquals(InteractionResult.CONSUME, release(filled));
        Entity zombie = level.getEntities().get(0);
        assertSame(EntityType.ZOMBIE, zombie.m_6095_());
        // One block east of (2, 64, 5) is block (3, 64, 5), and its centre gives 3.5 and 5.5.
        assertEquals(List.of(3.5, 64.0, 5.5), List.of(zombie.x, zombie.y, zombie.z));
        // A standard morb is used up on release.
        assertTrue(filled.m_41619_());
    }

    @Test
    void reusableMorbIsKeptEmptyByTheKeepChance() {
        ItemStack filled = morb(reusable, EntityType.ZOMBIE, 1);
        assertEquals(List.of("minecraft:zombie", "Reusable"), tooltip(filled));
        // At 100 the reusable morb is always kept, emptied.
        VMConfig.COMMON.morbReuseKeepChance.set(100);
        release(filled);
        assertEquals(1, filled.m_41613_());
        assertFalse(ItemMorb.hasEntity(filled));
        assertEquals("Reusable Morb", reusable.m_7626_(filled).getString());
        assertEquals(List.of("Empty", "Reusable"), tooltip(filled));

        VMConfig.COMMON.morbReuseKeepChance.set(0);
        ItemStack other = morb(reusable, EntityType.ZOMBIE, 1);
        release(other);
        assertTrue(other.m_41619_());
        // Both releases put a zombie in the level, whether or not the morb was kept.
        assertEquals(2, level.getEntities().size());

        // from a stack, only the used morb is emptied, into the inventory; the others keep their mob
        VMConfig.COMMON.morbReuseKeepChance.set(100);
        ItemStack stacked = morb(reusable, EntityType.ZOMBIE, 3);
        release(stacked);
        assertEquals(2, stacked.m_41613_());
        assertEquals(ZOMBIE, ItemMorb.getEntityId(stacked));
        // The emptied morb comes out as a separate single stack, while the held stack keeps the
        // zombie.
        ItemStack emptied = player.m_150109_().m_8020_(1);
        assertSame(reusable, emptied.m_41720_());
        assertEquals(1, emptied.m_41613_());
        assertFalse(ItemMorb.hasEntity(emptied));
    }

    @Test
    void captureRefusesPlayersBossesAndFilledMorbs() {
        ItemStack empty = new ItemStack(standard);
        // A player target is passed over without any message.
        assertEquals(InteractionResult.PASS, capture(empty, new ServerPlayer(level)));
        LivingEntity wither = spawn(EntityType.WITHER);
        assertEquals(InteractionResult.FAIL, capture(empty, wither));
        // The refusal sends one red chat message, the first the player has received.
        MutableComponent message = (MutableComponent) player.messages.get(0);
        assertEquals("This creature is too powerful to be captured.", message.getString());
        assertTrue(message.formats.contains(ChatFormatting.RED));
        assertFalse(wither.isRemoved());
        assertFalse(ItemMorb.hasEntity(empty));

        ItemStack filled = morb(standard, EntityType.ZOMBIE, 1);
        LivingEntity sheep = spawn(EntityType.SHEEP);
        // A morb already holding a mob ignores a new target and keeps its zombie.
        assertEquals(InteractionResult.PASS, capture(filled, sheep));
        assertFalse(sheep.isRemoved());
        assertEquals(ZOMBIE, ItemMorb.getEntityId(filled));

        VMConfig.COMMON.allowBossCapture.set(true);
        // Once boss capture is allowed, the same empty morb takes the wither, and the filled morb
        // ends up in the hand as for any single morb.
        assertEquals(InteractionResult.CONSUME, capture(empty, wither));
        assertEquals(new ResourceLocation("minecraft", "wither"), ItemMorb.getEntityId(player.m_21120_(MAIN_HAND)));
    }

    /**
     * Builds a standard morb whose stored id is the given raw string, so malformed and unknown ids
     * can be tried.
     */
    private ItemStack holding(String id) {
        ItemStack stack = new ItemStack(standard);
        stack.m_41784_().m_128359_("id", id);
        return stack;
    }

    @Test
    void releaseFailsAndKeepsTheMorbWhenTheIdIsBadOrUnknown() {
        // An empty morb passes instead of failing.
        assertEquals(InteractionResult.PASS, release(new ItemStack(standard)));
        ItemStack unparsable = holding("Not An Id!");
        assertEquals(List.of(), tooltip(unparsable));
        assertEquals("Morb", standard.m_7626_(unparsable).getString());
        // unparsable, unregistered, and a type that cannot be created this way
        for (String id : List.of("Not An Id!", "minecraft:unicorn", "minecraft:player")) {
            ItemStack stack = holding(id);
            assertEquals(InteractionResult.FAIL, release(stack));
            assertEquals(1, stack.m_41613_());
        }
        assertTrue(level.getEntities().isEmpty());
    }
}
