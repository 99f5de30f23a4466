/*
 * Runs a mob farm that needs a weapon and a morb holding an entity. Each cycle it rolls that
 * entity's loot one or two times into nine outputs, wears the weapon, and may bank experience and
 * use up the morb. cacheRecipe gates on the weapon, a filled morb, output room and, on the server,
 * a valid loot table, and it builds a recipe with no item or fluid inputs. processFinish does the
 * work. Two augment flags, reset and then set again from the augments, turn on the experience roll
 * and skip morb consumption.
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

import java.util.Collections;
import java.util.List;
import java.util.function.BiPredicate;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Virtual Mob Farm: holds a Mob Morb + weapon, rolls the loot table
 * of the morb's entity type 1-2 times per cycle, tracks weapon durability,
 * and (augment-gated) banks XP into its experience storage.
 */
public class MachineVirtualMobFarmBlockEntity extends MachineBlockEntity {

    /**
     * The outputs take indexes 2 to 10, after the sword at 0 and the morb at 1.
     */
    public static final int OUTPUT_SLOT_COUNT = 9;

    protected ItemStorageCoFH swordSlot;
    protected ItemStorageCoFH morbSlot;

    /**
     * Set only by setAttributesFromAugment and cleared by resetAttributes; when true, the morb is
     * never consumed.
     */
    protected boolean augmentPermamorb = false;
    /**
     * When true, each cycle rolls experience into xpStorage.
     */
    protected boolean augmentExperience = false;

    public MachineVirtualMobFarmBlockEntity(BlockPos pos, BlockState state) {

        super(VMDeepBlockEntities.MACHINE_VIRTUAL_MOB_FARM.get(), pos, state);

        swordSlot = new ItemStorageCoFH(item -> item.m_41720_() instanceof SwordItem);
        inventory.addSlot(swordSlot, StorageGroup.INPUT);

        // Reuses the animal farm's morb check as this slot's filter.
        morbSlot = new ItemStorageCoFH(MachineVirtualAnimalFarmBlockEntity::isValidMorb);
        inventory.addSlot(morbSlot, StorageGroup.CATALYST);

        inventory.addSlots(StorageGroup.OUTPUT, OUTPUT_SLOT_COUNT);
        // The charge slot lands at index 11, which the menu binds.
        inventory.addSlot(chargeSlot, StorageGroup.INTERNAL);

        addAugmentSlots(ThermalCoreConfig.machineAugments);
        initHandlers();
    }

    @Override
    protected int getBaseProcessTick() {

        return VMConfig.COMMON.mobFarmProcessTick.get();
    }

    @Override
    protected Predicate<ItemStack> augValidator() {

        // Unlike the fisher, this machine also accepts the experience and permamorb augment tags.
        BiPredicate<ItemStack, List<ItemStack>> validator = VMDeepItems.vmAugmentValidator(
                VMDeepItems.AUG_TAG_EXPERIENCE, VMDeepItems.AUG_TAG_PERMAMORB);
        return item -> AugmentDataHelper.hasAugmentData(item) && validator.test(item, getAugmentsAsList());
    }

    @Override
    protected int getBaseXpStorage() {

        // Base experience capacity before augments.
        return 5000;
    }

    @Override
    protected boolean cacheRecipe() {

        this.curRecipe = null;

        if (f_58857_ == null) {
            return false;
        }
        if (swordSlot.isEmpty()) {
            return false;
        }
        // An empty morb without a stored entity has nothing to roll loot for.
        if (morbSlot.isEmpty() || !ItemMorb.hasEntity(morbSlot.getItemStack())) {
            return false;
        }
        if (!hasAnyOutputSpace()) {
            return false;
        }
        // The loot table check runs only on a server level; on a client the recipe is built
        // without it.
        if (f_58857_ instanceof ServerLevel server) {
            EntityType<?> entityType = ItemMorb.getEntityType(morbSlot.getItemStack());
            if (!MobLootHelper.hasValidLootTable(server, entityType)) {
                return false;
            }
        }

        // Mob farms draw no fluid — they kill a virtual mob without water.
        // Empty fluid-input list so the machine doesn't gate progress on a
        // (non-existent) tank.
        this.curRecipe = new BaseMachineRecipe(VMConfig.COMMON.mobFarmProcessEnergy.get(), 1.0F);
        this.itemInputCounts = Collections.emptyList();
        // Both input lists are empty, so the base machine consumes no items or fluid itself; the
        // morb and sword are handled in processFinish.
        this.fluidInputCounts = Collections.emptyList();
        return true;
    }

    @Override
    protected boolean validateInputs() {

        // Re-runs the same gates each time, so progress stops once the sword breaks or the morb
        // empties.
        return cacheRecipe();
    }

    @Override
    protected void processFinish() {

        if (!(f_58857_ instanceof ServerLevel server)) {
            return;
        }

        ItemStack morb = morbSlot.getItemStack();
        EntityType<?> entityType = ItemMorb.getEntityType(morb);
        // A morb with no entity type ends the cycle early, with no loot, no wear and no morb used.
        if (entityType == null) {
            return;
        }

        // Roll the loot table 1-2 times per cycle.
        final int rolls = 1 + server.f_46441_.m_188503_(2);
        for (int r = 0; r < rolls; ++r) {
            for (ItemStack stack : MobLootHelper.rollMobLoot(server, entityType, f_58858_)) {
                pushOutput(stack);
            }
        }

        // Weapon durability.
        ItemStack sword = swordSlot.getItemStack();
        if (!sword.m_41619_() && sword.m_41763_()) {
            int newDamage = sword.m_41773_() + 1;
            // For example, damage 249 with a limit of 250 gives 250, so the sword is removed.
            if (newDamage >= sword.m_41776_()) {
                swordSlot.setItemStack(ItemStack.f_41583_);
            } else {
                sword.m_41721_(newDamage);
                swordSlot.setItemStack(sword);
            }
        }

        // XP roll, augment-gated.
        if (augmentExperience) {
            // The roll includes both configured bounds; results of zero or less add nothing.
            int xp = VMConfig.rollInclusive(server.f_46441_, VMConfig.COMMON.mobFarmXpMin.get(),
                    VMConfig.COMMON.mobFarmXpMax.get());
            if (xp > 0) {
                xpStorage.receiveXPFloat(xp, false);
            }
        }

        // Morb consumption with permamorb + reusable-morb roll.
        if (!augmentPermamorb) {
            // Relies on the morb slot holding an ItemMorb; the cast throws otherwise.
            ItemMorb morbItem = (ItemMorb) morb.m_41720_();
            if (morbItem.isReusable()) {
                // With a keep chance of N, a roll from 0 to 99 keeps the morb with an N percent
                // chance; for example, N = 25 keeps it on rolls 0 through 24. The kept morb is a
                // fresh reusable morb without the stored entity; the rest of a stack stay filled,
                // so it goes to the outputs.
                if (server.f_46441_.m_188503_(100) < VMConfig.COMMON.morbReuseKeepChance.get()) {
                    ItemStack blank = new ItemStack(VMItems.MORB_REUSABLE.get());
                    // With more than one morb, one is taken and the blank goes to the outputs,
                    // which drops it if no output has room. A single morb is replaced in place.
                    if (morb.m_41613_() > 1) {
                        morbSlot.modify(-1);
                        pushOutput(blank);
                    } else {
                        morbSlot.setItemStack(blank);
                    }
                } else {
                    // A failed keep roll uses up the morb like a non-reusable one.
                    morbSlot.modify(-1);
                }
            } else {
                morbSlot.modify(-1);
            }
        }

        markDirtyFast();
    }

    /**
     * Clears both flags so that removing an augment turns its effect off before the remaining
     * augments are applied again.
     */
    @Override
    protected void resetAttributes() {

        super.resetAttributes();

        augmentPermamorb = false;
        augmentExperience = false;
    }

    /**
     * Only ever sets the flags to true when a modifier is above zero; clearing them is left to
     * resetAttributes.
     */
    @Override
    protected void setAttributesFromAugment(CompoundTag augmentData) {

        super.setAttributesFromAugment(augmentData);

        if (AugmentableHelper.getAttributeMod(augmentData, VMDeepItems.AUG_TAG_PERMAMORB) > 0) {
            augmentPermamorb = true;
        }
        if (AugmentableHelper.getAttributeMod(augmentData, VMDeepItems.AUG_TAG_EXPERIENCE) > 0) {
            augmentExperience = true;
        }
    }

    /**
     * True when any output slot is empty or below its stack limit.
     */
    private boolean hasAnyOutputSpace() {

        for (ItemStorageCoFH slot : outputSlots()) {
            if (slot.getItemStack().m_41619_()) {
                return true;
            }
            if (slot.getItemStack().m_41613_() < slot.getItemStack().m_41741_()) {
                return true;
            }
        }
        return false;
    }

    /**
     * First fit: an empty slot takes a copy, and a matching slot takes the stack only if the whole
     * count fits. Anything that fits nowhere is not placed.
     */
    private void pushOutput(ItemStack stack) {

        if (stack.m_41619_()) {
            return;
        }
        for (ItemStorageCoFH slot : outputSlots()) {
            ItemStack existing = slot.getItemStack();
            if (existing.m_41619_()) {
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

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {

        return new MachineVirtualMobFarmMenu(id, f_58857_, f_58858_, inventory, player);
    }
}
