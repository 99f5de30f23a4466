/*
 * Runs a machine that, each cycle, spawns the mob held in the morb in its single input slot onto a
 * free spot beside or above the block, drawing power through a synthetic recipe. cacheRecipe,
 * which also serves as validateInputs, allows work only while a filled morb is present and
 * findSpawnPos finds a spot. processFinish then spawns the entity, optionally adds rolled XP, and
 * consumes or recycles the morb. The two augment flags are cleared by resetAttributes and set
 * again by setAttributesFromAugment, and processFinish reads them.
 */
package com.welvimex.virtualmachines.deep;

import cofh.core.util.helpers.AugmentDataHelper;
import cofh.core.util.helpers.AugmentableHelper;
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
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class MachineVirtualMobSpawnerBlockEntity extends MachineBlockEntity {

    /**
     * Zero output slots; the machine's only product is the spawned entity plus optional XP, and a
     * reusable morb kept from a stack is dropped beside it.
     */
    public static final int OUTPUT_SLOT_COUNT = 0;

    /**
     * Added first, so it is inventory index 0, which the menu binds as its slot 0; its filter
     * reuses the animal farm's morb check.
     */
    protected ItemStorageCoFH morbSlot;

    /**
     * Set only by setAttributesFromAugment; while true, processFinish never consumes or swaps the
     * morb.
     */
    protected boolean augmentPermamorb = false;
    /**
     * While true, processFinish adds a rolled XP amount to xpStorage.
     */
    protected boolean augmentExperience = false;

    public MachineVirtualMobSpawnerBlockEntity(BlockPos pos, BlockState state) {
        super(VMDeepBlockEntities.MACHINE_VIRTUAL_MOB_SPAWNER.get(), pos, state);

        morbSlot = new ItemStorageCoFH(MachineVirtualAnimalFarmBlockEntity::isValidMorb);

        // Order matters: morb at 0, no outputs, charge at 1, then augments from 2, and the menu's
        // slot indices mirror this.
        inventory.addSlot(morbSlot, StorageGroup.INPUT);
        inventory.addSlots(StorageGroup.OUTPUT, OUTPUT_SLOT_COUNT);

        inventory.addSlot(chargeSlot, StorageGroup.INTERNAL);
        addAugmentSlots(ThermalCoreConfig.machineAugments);
        initHandlers();

    }

    protected int getBaseProcessTick() {
        return VMConfig.COMMON.mobSpawnerProcessTick.get();
    }

    protected int getBaseXpStorage() {
        return 5000;
    }

    protected Predicate<ItemStack> augValidator() {
        BiPredicate<ItemStack, List<ItemStack>> validator = VMDeepItems.vmAugmentValidator(
                VMDeepItems.AUG_TAG_EXPERIENCE, VMDeepItems.AUG_TAG_PERMAMORB
        );
        // An augment is accepted only if it carries augment data and the shared validator, given
        // the experience and permamorb tags, accepts it against the augments already installed.
        return item -> AugmentDataHelper.hasAugmentData(item) && validator.test(item, getAugmentsAsList());
    }

    protected boolean cacheRecipe() {

        // Cleared first so every early return leaves no recipe and the machine stays idle.
        curRecipe = null;

        if (f_58857_ == null) {
            return false;
        }

        if (morbSlot.isEmpty() || !ItemMorb.hasEntity(morbSlot.getItemStack())) {
            return false;
        }

        // Checked here as well as at finish, so a machine boxed in by blocks does not start a
        // cycle.
        if (findSpawnPos() == null) {
            return false;
        }

        // Energy per cycle comes from config; no item or fluid counts are set, so the morb is used
        // up by processFinish rather than by the generic input step.
        curRecipe = new BaseMachineRecipe(VMConfig.COMMON.mobSpawnerProcessEnergy.get(), 1F);
        itemInputCounts = Collections.emptyList();
        fluidInputCounts = Collections.emptyList();

        return true;
    }

    /**
     * Re-running the cache on each validation stops processing once the morb is removed or empty
     * or every spawn spot is blocked.
     */
    protected boolean validateInputs() { return cacheRecipe(); }

    @Override
    protected void processFinish() {

        // Spawning happens only on the server; on a client level the cycle ends with no effect.
        if (!(f_58857_ instanceof ServerLevel server)) {
            return;
        }

        ItemStack morb = morbSlot.getItemStack();
        if (morb.m_41619_()) {
            return;
        }

        EntityType<?> type = ItemMorb.getEntityType(morb);
        if (type == null) {
            return;
        }

        // Picked again because blocks may have changed during the cycle, and the random choice can
        // differ from the one in cacheRecipe; if no spot is free now, the morb is kept.
        BlockPos at = findSpawnPos();
        if (at == null) {
            return;
        }

        Entity e = type.m_20615_(server);
        if (e == null) {
            return;
        }

        // Centres the entity on the block with a random yaw in [0, 360) and zero pitch.
        e.m_7678_(at.m_123341_() + 0.5, at.m_123342_(), at.m_123343_() + 0.5,
                server.f_46441_.m_188501_() * 360F, 0F);
        if (e instanceof Mob mob) {
            // Only mobs are finalized, as spawner spawns using the local difficulty at the spot,
            // with no extra spawn data or tag.
            mob.m_6518_(server, server.m_6436_(at), MobSpawnType.SPAWNER, null, null);
        }
        server.m_7967_(e);

        // Experience augment: roll a configured amount of XP into storage each cycle.
        if (augmentExperience) {
            // Rolls between the configured min and max inclusive; a result of zero or less adds
            // nothing.
            int xp = VMConfig.rollInclusive(server.f_46441_,
                    VMConfig.COMMON.mobSpawnerXpMin.get(),
                    VMConfig.COMMON.mobSpawnerXpMax.get());
            if (xp > 0) {
                xpStorage.receiveXPFloat(xp, false);
            }
        }

        // A permamorb augment skips this whole block, so the same morb is reused every cycle.
        if (!augmentPermamorb) {
            ItemMorb item = (ItemMorb) morb.m_41720_();
            if (item.isReusable()) {
                // The keep chance is a percentage: with 30, the draws 0 to 29 keep a blank, so 30
                // out of 100 cycles.
                if (server.f_46441_.m_188503_(100) < VMConfig.COMMON.morbReuseKeepChance.get()) {
                    // The used morb becomes a blank reusable one; the rest of a stack stay filled,
                    // so that blank is dropped at the spawn spot, as the machine has no outputs.
                    ItemStack blank = new ItemStack(VMItems.MORB_REUSABLE.get());
                    if (morb.m_41613_() > 1) {
                        morbSlot.modify(-1);
                        server.m_7967_(new ItemEntity(server, at.m_123341_() + 0.5, at.m_123342_(),
                                at.m_123343_() + 0.5, blank));
                    } else {
                        // A lone morb is swapped in place for a blank, so nothing needs dropping.
                        morbSlot.setItemStack(blank);
                    }
                } else {
                    // A failed keep roll consumes the reusable morb like a one-shot one.
                    morbSlot.modify(-1);
                }
            } else {
                morbSlot.modify(-1);
            }
        }

        markDirtyFast();
    }

    @Override
    protected void resetAttributes() {
        super.resetAttributes();
        // Clearing here is what turns an augment's effect off when it is removed, since
        // setAttributesFromAugment only ever sets the flags to true.
        augmentPermamorb = false;
        augmentExperience = false;
    }

    @Override
    protected void setAttributesFromAugment(CompoundTag augmentData) {
        super.setAttributesFromAugment(augmentData);

        // Any installed augment with a positive modifier for the tag enables the flag; several
        // such augments do not stack.
        if (AugmentableHelper.getAttributeMod(augmentData, VMDeepItems.AUG_TAG_PERMAMORB) > 0.0F) {
            augmentPermamorb = true;
        }
        if (AugmentableHelper.getAttributeMod(augmentData, VMDeepItems.AUG_TAG_EXPERIENCE) > 0.0F) {
            augmentExperience = true;
        }
    }

    // --- spawn placement -----------------------------------------------------

    /** Picks a random position beside or above the machine that has two blocks of air. */
    @Nullable
    private BlockPos findSpawnPos() {
        if (f_58857_ == null) return null;
        // Try a handful of candidate spots: four sides at the machine's level, and one directly above.
        List<BlockPos> candidates = new ArrayList<>(5);
        for (Direction d : Direction.values()) {
            // Skips up and down, leaving the four horizontal sides.
            if (d.m_122434_().m_122478_()) continue;
            BlockPos at = f_58858_.m_121945_(d);
            if (f_58857_.m_8055_(at).m_60795_() && f_58857_.m_8055_(at.m_7494_()).m_60795_()) {
                candidates.add(at);
            }
        }
        // The top is tested separately, so the list holds at most five spots.
        BlockPos up = f_58858_.m_7494_();
        if (f_58857_.m_8055_(up).m_60795_() && f_58857_.m_8055_(up.m_7494_()).m_60795_()) {
            candidates.add(up);
        }
        if (candidates.isEmpty()) return null;
        // Uniform pick: if only the east side and the top are clear, each is chosen half the time.
        return candidates.get(f_58857_.f_46441_.m_188503_(candidates.size()));
    }

    @Nullable
    public AbstractContainerMenu m_7208_(int id, Inventory inv, Player player) {
        // Opens the menu for this block's own level and position.
        return new MachineVirtualMobSpawnerMenu(id, f_58857_, f_58858_, inv, player);
    }

}
