/*
 * Runs a fishing machine with no fluid-free shortcut: each finished cycle rolls the fishing loot
 * table once, pushes the drops into nine output slots, wears the rod by one point, may use one
 * bait, and drains a configured amount of water. cacheRecipe builds a synthetic recipe only when a
 * rod, enough water and some output room are present, and validateInputs simply re-runs it.
 * processFinish then does the actual work on the server side. Slots are added in a fixed order
 * that the menu relies on for its indexes.
 */
package com.welvimex.virtualmachines.deep;

import cofh.core.util.helpers.AugmentDataHelper;
import cofh.core.util.helpers.FluidHelper;
import cofh.core.util.helpers.ItemHelper;
import cofh.lib.api.StorageGroup;
import cofh.lib.common.fluid.FluidStorageCoFH;
import cofh.lib.common.inventory.ItemStorageCoFH;
import cofh.thermal.core.common.config.ThermalCoreConfig;
import cofh.thermal.core.util.managers.device.FisherManager;
import cofh.thermal.lib.common.block.entity.MachineBlockEntity;
import cofh.thermal.lib.util.recipes.internal.BaseMachineRecipe;

import com.welvimex.virtualmachines.VMConfig;
import com.welvimex.virtualmachines.deep.registry.VMDeepBlockEntities;
import com.welvimex.virtualmachines.deep.registry.VMDeepItems;

import java.util.Collections;
import java.util.List;
import java.util.function.BiPredicate;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fluids.FluidStack;

import org.jetbrains.annotations.Nullable;

/**
 * Virtual Fisher: rod input, bait catalyst, one water tank and a 3x3 output
 * grid. Each finished cycle rolls the fishing loot table once, consumes water,
 * and advances rod durability.
 */
public class MachineVirtualFisherBlockEntity extends MachineBlockEntity {

    /**
     * The nine outputs take inventory indexes 2 to 10, because they are added after the rod and
     * bait slots.
     */
    public static final int OUTPUT_SLOT_COUNT = 9;

    protected ItemStorageCoFH rodSlot;
    protected ItemStorageCoFH baitSlot;
    protected FluidStorageCoFH waterTank;

    public MachineVirtualFisherBlockEntity(BlockPos pos, BlockState state) {

        super(VMDeepBlockEntities.MACHINE_VIRTUAL_FISHER.get(), pos, state);

        // Holds up to 8000 units and its filter only accepts water.
        waterTank = new FluidStorageCoFH(8000, FluidHelper.IS_WATER);

        rodSlot = new ItemStorageCoFH(item -> item.m_41720_() instanceof FishingRodItem);
        // Slot order matters: rod is index 0, bait 1, outputs 2 to 10 and charge 11, and the menu
        // binds exactly these indexes.
        inventory.addSlot(rodSlot, StorageGroup.INPUT);

        baitSlot = new ItemStorageCoFH(item -> FisherManager.instance().validBoost(item));
        inventory.addSlot(baitSlot, StorageGroup.CATALYST);

        inventory.addSlots(StorageGroup.OUTPUT, OUTPUT_SLOT_COUNT);
        inventory.addSlot(chargeSlot, StorageGroup.INTERNAL);

        tankInv.addTank(waterTank, StorageGroup.INPUT);

        // Only sets the fluid used for rendering; the tank contents are separate.
        renderFluid = new FluidStack(Fluids.f_76193_, 1000);

        addAugmentSlots(ThermalCoreConfig.machineAugments);
        // Runs after every slot and tank is added, so the handlers see the full layout.
        initHandlers();
    }

    @Override
    protected int getBaseProcessTick() {

        return VMConfig.COMMON.fisherProcessTick.get();
    }

    @Override
    protected Predicate<ItemStack> augValidator() {

        BiPredicate<ItemStack, List<ItemStack>> validator = VMDeepItems.vmAugmentValidator();
        // An augment is accepted only if it carries augment data and the shared validator passes
        // it against the augments already installed.
        return item -> AugmentDataHelper.hasAugmentData(item) && validator.test(item, getAugmentsAsList());
    }

    @Override
    protected boolean cacheRecipe() {

        // Cleared first so that every early return below leaves no recipe cached.
        this.curRecipe = null;

        if (f_58857_ == null) {
            return false;
        }
        if (rodSlot.isEmpty()) {
            return false;
        }
        // Requires a full cycle's worth of water, which processFinish later drains without
        // checking again.
        if (waterTank.getAmount() < VMConfig.COMMON.fisherWaterPerCycle.get()) {
            return false;
        }
        // Passes as soon as one output slot is empty or below its stack limit; it does not check
        // that a whole roll of loot will fit.
        if (!hasAnyOutputSpace()) {
            return false;
        }

        this.curRecipe = new BaseMachineRecipe(VMConfig.COMMON.fisherProcessEnergy.get(), 1.0F);
        this.itemInputCounts = Collections.emptyList();
        // One entry, matching the single water tank.
        this.fluidInputCounts = List.of(VMConfig.COMMON.fisherWaterPerCycle.get());
        return true;
    }

    @Override
    protected boolean validateInputs() {

        // Re-checking runs the same gates again, so removing the rod or water stops progress.
        return cacheRecipe();
    }

    @Override
    protected void processFinish() {

        // Loot rolling and slot changes happen only on the server.
        if (!(f_58857_ instanceof ServerLevel server)) {
            return;
        }

        // Roll loot via the fishing loot table.
        ItemStack rod = rodSlot.getItemStack();
        LootTable lootTable = server.m_7654_().m_278653_().m_278676_(BuiltInLootTables.f_78720_);
        // The loot origin is the block's position, and the tool is a copy of the rod, or a
        // substitute stack when the rod slot is empty.
        var params = new LootParams.Builder(server)
                .m_287286_(LootContextParams.f_81460_, Vec3.m_82512_(f_58858_))
                .m_287286_(LootContextParams.f_81463_, rod.m_41619_() ? new ItemStack(Items.f_42523_) : rod.m_41777_())
                .m_287235_(LootContextParamSets.f_81414_);

        for (ItemStack drop : lootTable.m_287195_(params)) {
            pushOutput(drop);
        }

        // Rod durability.
        if (!rod.m_41619_() && rod.m_41763_()) {
            int newDamage = rod.m_41773_() + 1;
            // For example, damage 63 on a rod with a limit of 64 gives 64, which meets the limit,
            // so the rod is removed instead of stored.
            if (newDamage >= rod.m_41776_()) {
                rodSlot.setItemStack(ItemStack.f_41583_);
            } else {
                rod.m_41721_(newDamage);
                rodSlot.setItemStack(rod);
            }
        }

        // Bait consumption (50% chance per cycle).
        if (!baitSlot.isEmpty() && server.f_46441_.m_188501_() < 0.5F) {
            baitSlot.modify(-1);
        }

        // Safe to drain without a check, because cacheRecipe only allowed the cycle with at least
        // this much water.
        waterTank.modify(-VMConfig.COMMON.fisherWaterPerCycle.get());

        markDirtyFast();
    }

    /**
     * Returns true when any output slot is empty or holds fewer items than its stack limit.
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
     * First fit: an empty slot takes a copy of the stack, and a matching slot takes it only if the
     * full count fits. For example, 60 plus 5 with a limit of 64 is 65, so that slot is skipped. A
     * stack that fits nowhere is not placed.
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

        // Opens the menu for this block's level and position.
        return new MachineVirtualFisherMenu(id, f_58857_, f_58858_, inventory, player);
    }
}
