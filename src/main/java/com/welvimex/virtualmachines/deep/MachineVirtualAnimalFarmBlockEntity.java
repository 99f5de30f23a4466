/*
 * Runs a Thermal-style machine that simulates farming a mob held in a morb. Each cycle it requires
 * a tool, a filled morb and some output room, and on completion it rolls drops into nine output
 * slots. Three augment flags change the cycle: rancher swaps loot for fixed drops on a few vanilla
 * animals, experience adds stored XP, and permamorb keeps the morb from being used up. cacheRecipe
 * gives the base machine an energy-only recipe, processFinish does the actual work, and the menu
 * relies on the slot index order set in the constructor.
 */
package com.welvimex.virtualmachines.deep;

import cofh.core.util.helpers.AugmentDataHelper;
import cofh.core.util.helpers.AugmentableHelper;
import cofh.core.util.helpers.ItemHelper;
import cofh.lib.api.StorageGroup;
import cofh.lib.common.inventory.ItemStorageCoFH;
import cofh.thermal.core.common.config.ThermalCoreConfig;
import cofh.thermal.lib.common.block.entity.MachineBlockEntity;
import cofh.thermal.lib.util.recipes.internal.BaseMachineRecipe;

import com.welvimex.virtualmachines.VMConfig;
import com.welvimex.virtualmachines.deep.registry.VMDeepBlockEntities;
import com.welvimex.virtualmachines.deep.registry.VMDeepItems;
import com.welvimex.virtualmachines.item.ItemMorb;
import com.welvimex.virtualmachines.registry.VMItems;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BiPredicate;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class MachineVirtualAnimalFarmBlockEntity extends MachineBlockEntity {

    /**
     * The menu lays these out as a 3 by 3 grid at inventory indices 5 to 13.
     */
    public static final int OUTPUT_SLOT_COUNT = 9;

    protected final ItemStorageCoFH[] toolSlots = new ItemStorageCoFH[4];
    protected ItemStorageCoFH morbSlot;

    /**
     * Augment flags are cleared in resetAttributes and set again from each installed augment's
     * data.
     */
    protected boolean augmentRancher = false;
    protected boolean augmentPermamorb = false;
    protected boolean augmentExperience = false;

    public MachineVirtualAnimalFarmBlockEntity(BlockPos pos, BlockState state) {
        super(VMDeepBlockEntities.MACHINE_VIRTUAL_ANIMAL_FARM.get(), pos, state);

        // Slots are assigned the ItemHandler indices 0..4 in the order added —
        // index 0 is the primary tool slot, 1 is the morb slot, 2..4 the remaining tool slots.

        toolSlots[0] = new ItemStorageCoFH(MachineVirtualAnimalFarmBlockEntity::isValidTool);
        inventory.addSlot(toolSlots[0], StorageGroup.INPUT);

        morbSlot = new ItemStorageCoFH(MachineVirtualAnimalFarmBlockEntity::isValidMorb);
        inventory.addSlot(morbSlot, StorageGroup.CATALYST);

        for (int i = 1; i < 4; i++) {
            toolSlots[i] = new ItemStorageCoFH(MachineVirtualAnimalFarmBlockEntity::isValidTool);
            inventory.addSlot(toolSlots[i], StorageGroup.INPUT);
        }

        inventory.addSlots(StorageGroup.OUTPUT, OUTPUT_SLOT_COUNT);

        // With five input slots and nine outputs before it, the charge slot lands at index 14, and
        // augment slots follow from 15, which the menu hardcodes.
        inventory.addSlot(chargeSlot, StorageGroup.INTERNAL);

        addAugmentSlots(ThermalCoreConfig.machineAugments);
        // Handlers are built only after every slot has been added, so they cover the full
        // inventory.
        initHandlers();
    }

    // region HELPERS
    public static boolean isValidTool(ItemStack stack) {
        // Any sword, shears or axe is accepted whatever its durability, while a morb is accepted
        // only if it holds a captured entity, so empty morbs cannot be inserted.
        return stack.m_41720_() instanceof SwordItem
                || stack.m_41720_() instanceof ShearsItem
                || stack.m_41720_() instanceof AxeItem;
    }

    public static boolean isValidMorb(ItemStack stack) {
        return stack.m_41720_() instanceof ItemMorb && ItemMorb.hasEntity(stack);
    }
    // endregion

    // region MACHINE HOOKS
    @Override
    protected int getBaseProcessTick() {
        return VMConfig.COMMON.animalFarmProcessTick.get();
    }

    @Override
    protected int getBaseXpStorage() {
        return 5000;
    }

    @Override
    protected Predicate<ItemStack> augValidator() {
        // The validator is built from the three augment tags and tested against the augments
        // already installed, so whether an augment is accepted can depend on the others present;
        // items without augment data fail before it runs.
        BiPredicate<ItemStack, List<ItemStack>> validator = VMDeepItems.vmAugmentValidator(
                VMDeepItems.AUG_TAG_EXPERIENCE, VMDeepItems.AUG_TAG_RANCHER, VMDeepItems.AUG_TAG_PERMAMORB);
        return item -> AugmentDataHelper.hasAugmentData(item) &&
                validator.test(item, getAugmentsAsList());
    }

    @Override
    protected boolean cacheRecipe() {
        // curRecipe is cleared first, so any failed check below leaves the machine with no recipe
        // and it stays idle.
        curRecipe = null;

        if (f_58857_ == null)
            return false;
        if (!hasAnyTool())
            return false;
        if (morbSlot.isEmpty() || !ItemMorb.hasEntity(morbSlot.getItemStack()))
            return false;
        if (!hasAnyOutputSpace())
            return false;
        // The loot-table check runs only on a server level and only when rancher is off; otherwise
        // a morb passes without it.
        if (!augmentRancher && f_58857_ instanceof ServerLevel sl) {
            EntityType<?> entityType = ItemMorb.getEntityType(morbSlot.getItemStack());
            if (!MobLootHelper.hasValidLootTable(sl, entityType))
                return false;
        }

        // Energy per cycle comes from config, and the input count lists are left empty, so the
        // recipe consumes nothing from the slots; tool wear and morb use happen in processFinish
        // instead.
        curRecipe = new BaseMachineRecipe(VMConfig.COMMON.animalFarmProcessEnergy.get(), 1.0F);
        itemInputCounts = Collections.emptyList();
        fluidInputCounts = Collections.emptyList();
        return true;
    }

    @Override
    protected boolean validateInputs() {
        // Validation reruns the whole cache, so removing a tool or the morb, or filling the
        // outputs, stops the machine on its next check.
        return cacheRecipe();
    }
    // endregion

    // region AUGMENTS
    @Override
    protected void resetAttributes() {
        // The flags are cleared before the augments are reapplied, so removing an augment turns
        // its flag off.
        super.resetAttributes();
        augmentRancher = false;
        augmentPermamorb = false;
        augmentExperience = false;
    }

    @Override
    protected void setAttributesFromAugment(CompoundTag augmentData) {
        super.setAttributesFromAugment(augmentData);
        // Any positive modifier turns a flag on, and flags are never cleared here, so a single
        // qualifying augment is enough.
        if (AugmentableHelper.getAttributeMod(augmentData, VMDeepItems.AUG_TAG_RANCHER) > 0)
            augmentRancher = true;
        if (AugmentableHelper.getAttributeMod(augmentData, VMDeepItems.AUG_TAG_PERMAMORB) > 0)
            augmentPermamorb = true;
        if (AugmentableHelper.getAttributeMod(augmentData, VMDeepItems.AUG_TAG_EXPERIENCE) > 0)
            augmentExperience = true;
    }
    // endregion

    @Override
    protected void processFinish() {
        // Drops, XP and wear are only applied on the server.
        if (!(f_58857_ instanceof ServerLevel server))
            return;

        ItemStack morb = morbSlot.getItemStack();
        EntityType<?> type = ItemMorb.getEntityType(morb);
        if (type == null)
            return;

        ResourceLocation id = ItemMorb.getEntityId(morb);

        // The drop list is rolled a second time for the loop, so the counts that get pushed come
        // from the second call; ids that rancherDrop does not know return null and fall back to
        // normal mob loot.
        if (augmentRancher && id != null && rancherDrop(id, server) != null) {
            for (ItemStack drop : rancherDrop(id, server))
                pushOutput(drop);
        } else {
            for (ItemStack drop : MobLootHelper.rollMobLoot(server, type, f_58858_))
                pushOutput(drop);
        }

        if (augmentExperience) {
            // The amount is rolled from the configured minimum and maximum, and only a positive
            // roll is added to XP storage.
            int xp = VMConfig.rollInclusive(server.f_46441_,
                    VMConfig.COMMON.animalFarmXpMin.get(),
                    VMConfig.COMMON.animalFarmXpMax.get());
            if (xp > 0)
                xpStorage.receiveXPFloat(xp, false);
        }

        // Each completed cycle wears exactly one tool by one point.
        damageRandomTool(server);

        // The morb is handled last because the entity type and id above are read from it first.
        if (!augmentPermamorb)
            consumeMorb(morb, server);

        markDirtyFast();
    }

    /**
     * Fixed drops by entity id, where nextInt(2) yields 0 or 1: a sheep gives 1 or 2 of one item,
     * a chicken gives 1 or 2 of one item plus 0 or 1 of another, and a cow or mooshroom gives one
     * item; any other id returns null.
     */
    private static ItemStack[] rancherDrop(ResourceLocation id, ServerLevel server) {
        return switch (id.toString()) {
            case "minecraft:sheep" -> new ItemStack[]{
                    new ItemStack(Items.f_41870_, 1 + server.f_46441_.m_188503_(2))
            };
            case "minecraft:cow" -> new ItemStack[]{
                    new ItemStack(Items.f_42455_)
            };
            case "minecraft:chicken" -> new ItemStack[]{
                    new ItemStack(Items.f_42521_, 1 + server.f_46441_.m_188503_(2)),
                    new ItemStack(Items.f_42402_, server.f_46441_.m_188503_(2))
            };
            case "minecraft:mooshroom" -> new ItemStack[]{
                    new ItemStack(Items.f_42400_)
            };
            default -> null;
        };
    }

    private void consumeMorb(ItemStack morb, ServerLevel server) {
        // The cast holds because the slot validator only admits ItemMorb stacks.
        ItemMorb morbItem = (ItemMorb) morb.m_41720_();
        if (morbItem.isReusable()) {
            // Chance is a percentage: with a config value of 25, rolls 0..24 of 0..99 keep the
            // used morb as a blank reusable one; the rest of a stack stay filled, so that blank
            // goes to the outputs.
            if (server.f_46441_.m_188503_(100) < VMConfig.COMMON.morbReuseKeepChance.get()) {
                ItemStack blank = new ItemStack(VMItems.MORB_REUSABLE.get());
                if (morb.m_41613_() > 1) {
                    morbSlot.modify(-1);
                    pushOutput(blank);
                } else {
                    // A lone morb is replaced in place by the blank, so the slot keeps a reusable
                    // empty shell instead of going empty.
                    morbSlot.setItemStack(blank);
                }
            } else {
                morbSlot.modify(-1);
            }
        } else {
            morbSlot.modify(-1);
        }
    }

    /**
     * Only damageable tools are candidates; with three candidates, nextInt(3) picks one of
     * positions 0 to 2 with equal chance.
     */
    private void damageRandomTool(ServerLevel server) {
        List<ItemStorageCoFH> available = new ArrayList<>();
        for (ItemStorageCoFH t : toolSlots) {
            if (!t.isEmpty() && t.getItemStack().m_41763_())
                available.add(t);
        }
        if (available.isEmpty())
            return;

        ItemStorageCoFH chosen = available.get(server.f_46441_.m_188503_(available.size()));
        ItemStack stack = chosen.getItemStack();
        // If the new damage reaches max damage the tool is removed; for example, max 250 with
        // current damage 249 gives 250, and the slot is emptied.
        int newDmg = stack.m_41773_() + 1;
        if (newDmg >= stack.m_41776_()) {
            chosen.setItemStack(ItemStack.f_41583_);
        } else {
            stack.m_41721_(newDmg);
            // The changed stack is written back through the slot rather than only mutated in
            // place.
            chosen.setItemStack(stack);
        }
    }

    private boolean hasAnyTool() {
        for (ItemStorageCoFH t : toolSlots) {
            if (!t.isEmpty())
                return true;
        }
        return false;
    }

    private boolean hasAnyOutputSpace() {
        // Returns true at the first output slot that is empty or below its max stack size, so a
        // single free unit anywhere lets a cycle start even if a given drop will not fit.
        for (ItemStorageCoFH slot : outputSlots()) {
            if (slot.getItemStack().m_41619_())
                return true;
            if (slot.getItemStack().m_41613_() < slot.getItemStack().m_41741_())
                return true;
        }
        return false;
    }

    private void pushOutput(ItemStack stack) {
        if (stack.m_41619_())
            return;
        // A drop goes to the first empty slot or to the first matching stack it fits into whole;
        // partial merges are not tried, so 8 onto a stack of 60 with max 64 skips that slot, and a
        // drop that fits nowhere is not placed.
        for (ItemStorageCoFH slot : outputSlots()) {
            ItemStack existing = slot.getItemStack();
            if (existing.m_41619_()) {
                // A copy is stored so the slot does not share the caller's stack.
                slot.setItemStack(stack.m_41777_());
                return;
            }
            if (ItemHelper.itemsEqualWithTags(existing, stack)
                    && existing.m_41613_() + stack.m_41613_() <= existing.m_41741_()) {
                ItemStack merged = existing.m_41777_();
                merged.m_41769_(stack.m_41613_());
                slot.setItemStack(merged);
                return;
            }
        }
    }

    // region GUI
    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
        // The menu finds this block entity again by the level and position.
        return new MachineVirtualAnimalFarmMenu(containerId, f_58857_, f_58858_, playerInventory, player);
    }
    // endregion

}
