/*
 * Runs a farming machine on top of the Insolator recipes. Nine seed slots, a catalyst slot, four
 * tool slots and a water tank feed recipes whose results land in eighteen output slots.
 * cacheRecipe requires a hoe, axe or shears. It then searches for a recipe seed slot by seed slot
 * through a reflected manager method, falling back to the manager's own lookup or to recipes built
 * by ModdedCropHelper. Input counts are padded so they line up with the seed slot that matched.
 * After each completed cycle, one damageable tool picked at random loses one point of durability.
 */
package com.welvimex.virtualmachines.deep;

import cofh.core.util.helpers.AugmentDataHelper;
import cofh.core.util.helpers.FluidHelper;
import cofh.lib.api.StorageGroup;
import cofh.lib.common.fluid.FluidStorageCoFH;
import cofh.lib.common.inventory.ItemStorageCoFH;
import cofh.thermal.core.common.config.ThermalCoreConfig;
import cofh.thermal.core.util.managers.machine.InsolatorRecipeManager;
import cofh.thermal.lib.common.block.entity.MachineBlockEntity;
import cofh.thermal.lib.util.managers.SingleItemRecipeManager;
import cofh.thermal.lib.util.recipes.internal.IMachineRecipe;

import com.welvimex.virtualmachines.deep.registry.VMDeepBlockEntities;
import com.welvimex.virtualmachines.deep.registry.VMDeepItems;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BiPredicate;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShearsItem;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.fluids.FluidStack;

import org.jetbrains.annotations.Nullable;

/**
 * Virtual Farm.
 * <p>
 * Mechanics:
 * - Seeds: items with a Thermal Insolator recipe, or crops accepted by the
 * fallback helper, go into the seed slots.
 * - Tools: at least one hoe, axe or shears is required; one damageable tool,
 * picked at random, loses 1 durability per completed cycle.
 * - Water: a 4000 mB tank.
 */
public class MachineVirtualFarmBlockEntity extends MachineBlockEntity {

    public static final int SEED_SLOT_COUNT = 9;
    public static final int TOOL_SLOT_COUNT = 4;
    public static final int OUTPUT_SLOT_COUNT = 18;

    /**
     * Resolved once when the class loads; it is null if the lookup fails, and cacheRecipe then
     * uses the manager's whole-machine lookup.
     */
    private static final Method GET_RECIPE_BY_STACK = lookupGetRecipeMethod();

    /**
     * In the full inventory the catalyst sits between seed 0 and seed 1, so array indices past 0
     * do not equal inventory indices.
     */
    protected final ItemStorageCoFH[] seedSlots = new ItemStorageCoFH[SEED_SLOT_COUNT];
    protected final ItemStorageCoFH[] toolSlots = new ItemStorageCoFH[TOOL_SLOT_COUNT];
    protected ItemStorageCoFH catalystSlot;

    /**
     * Holds up to 4000 mB and accepts only fluid that passes the water check.
     */
    protected FluidStorageCoFH waterTank = new FluidStorageCoFH(4000, FluidHelper.IS_WATER);

    public MachineVirtualFarmBlockEntity(BlockPos pos, BlockState state) {

        super(VMDeepBlockEntities.MACHINE_VIRTUAL_FARM.get(), pos, state);

        // index 0 = first seed slot, added before the catalyst slot
        seedSlots[0] = new ItemStorageCoFH(item -> filter.valid(item)
                && (InsolatorRecipeManager.instance().validRecipe(item) || ModdedCropHelper.isFallbackInput(item)));
        inventory.addSlot(seedSlots[0], StorageGroup.INPUT);

        // Accepts only Insolator catalysts; cacheRecipe reads this slot every time it runs.
        catalystSlot = new ItemStorageCoFH(item -> InsolatorRecipeManager.instance().validCatalyst(item));
        inventory.addSlot(catalystSlot, StorageGroup.CATALYST);

        for (int i = 1; i < SEED_SLOT_COUNT; ++i) {
            seedSlots[i] = new ItemStorageCoFH(item -> filter.valid(item)
                    && (InsolatorRecipeManager.instance().validRecipe(item) || ModdedCropHelper.isFallbackInput(item)));
            inventory.addSlot(seedSlots[i], StorageGroup.INPUT);
        }

        for (int i = 0; i < TOOL_SLOT_COUNT; ++i) {
            // The filter does not require damageability, so a tool that can't be damaged is
            // accepted and still enables processing.
            toolSlots[i] = new ItemStorageCoFH(item -> item.m_41720_() instanceof HoeItem
                    || item.m_41720_() instanceof AxeItem
                    || item.m_41720_() instanceof ShearsItem);
            inventory.addSlot(toolSlots[i], StorageGroup.INPUT);
        }

        inventory.addSlots(StorageGroup.OUTPUT, OUTPUT_SLOT_COUNT);
        inventory.addSlot(chargeSlot, StorageGroup.INTERNAL);

        // This is the only tank, so it is tank 0, which the screen's fluid gauge reads.
        tankInv.addTank(waterTank, StorageGroup.INPUT);

        renderFluid = new FluidStack(Fluids.f_76193_, 1000);

        addAugmentSlots(ThermalCoreConfig.machineAugments);
        initHandlers();
    }

    @Override
    protected int getBaseProcessTick() {

        return InsolatorRecipeManager.instance().getBasePower();
    }

    @Override
    protected Predicate<ItemStack> augValidator() {

        // Called with no tags, so the only accepted augments are those the shared validator allows
        // without extra tags.
        BiPredicate<ItemStack, List<ItemStack>> validator = VMDeepItems.vmAugmentValidator();
        return item -> AugmentDataHelper.hasAugmentData(item) && validator.test(item, getAugmentsAsList());
    }

    @Override
    protected boolean cacheRecipe() {

        // Cleared first, so a missing tool leaves no recipe.
        curRecipe = null;

        if (!hasValidTool()) {
            return false;
        }

        // The seed slot that gives the recipe; the manager's own lookup reads the first one.
        ItemStorageCoFH seedSlot = seedSlots[0];
        if (GET_RECIPE_BY_STACK != null) {
            // The first non-empty seed slot whose stack has a recipe wins. For example, with slot
            // 0 empty, slot 1 unmatched and slot 2 matching, slot 2 is chosen.
            for (ItemStorageCoFH slot : seedSlots) {
                ItemStack stack = slot.getItemStack();
                if (stack.m_41619_()) {
                    continue;
                }

                IMachineRecipe recipe = invokeGetRecipe(stack);
                if (recipe != null) {
                    curRecipe = recipe;
                    seedSlot = slot;
                    break;
                }
            }
        } else {
            // Only the manager's whole-machine lookup is used here, and seedSlot stays at slot 0.
            curRecipe = InsolatorRecipeManager.instance().getRecipe(this);
        }

        // Fallback used when no Insolator recipe matches: build one for crops
        // accepted by ModdedCropHelper.
        if (curRecipe == null && f_58857_ instanceof ServerLevel server) {
            for (ItemStorageCoFH slot : seedSlots) {
                ItemStack stack = slot.getItemStack();
                if (stack.m_41619_() || !ModdedCropHelper.isFallbackInput(stack)) {
                    continue;
                }
                IMachineRecipe synth = ModdedCropHelper.buildRecipe(server, f_58858_, stack);
                if (synth != null) {
                    curRecipe = synth;
                    seedSlot = slot;
                    break;
                }
            }
        }

        // Input counts are only refreshed when a recipe was found; otherwise the previous counts
        // stay. The recipe counts its own input from the first input slot, so the counts are
        // moved along to the seed slot that gave it.
        if (curRecipe != null) {
            // Zeros pad the list up to the seed slot's position among the input slots. With the
            // slot at position 3 the counts become 0, 0, 0, then the recipe's own counts, so the
            // recipe's first count applies to that slot.
            itemInputCounts = new ArrayList<>(Collections.nCopies(inputSlots().indexOf(seedSlot), 0));
            itemInputCounts.addAll(curRecipe.getInputItemCounts(this));
            fluidInputCounts = curRecipe.getInputFluidCounts(this);
        }

        // The catalyst is read on every cache, even when no recipe is found.
        curCatalyst = InsolatorRecipeManager.instance().getCatalyst(catalystSlot);

        return curRecipe != null;
    }

    /**
     * After the stock machine processFinish() we damage a randomly picked tool.
     */
    @Override
    protected void processFinish() {

        // The stock handling of the finished recipe runs before the tool wears.
        super.processFinish();
        damageRandomTool();
    }

    /**
     * Require at least one hoe, axe or shears in the tool slots.
     */
    private boolean hasValidTool() {

        for (ItemStorageCoFH tool : toolSlots) {
            ItemStack stack = tool.getItemStack();
            if (stack.m_41619_())
                continue;
            // Uses the same test as the tool slots' filter; a tool only has to be present, not
            // damageable.
            if (stack.m_41720_() instanceof HoeItem || stack.m_41720_() instanceof AxeItem
                    || stack.m_41720_() instanceof ShearsItem)
                return true;
        }
        return false;
    }

    private void damageRandomTool() {

        // The level is needed for its random source.
        if (f_58857_ == null) {
            return;
        }

        // Only consider tools that are actually damageable
        List<ItemStorageCoFH> available = new ArrayList<>();
        for (ItemStorageCoFH t : toolSlots) {
            if (!t.isEmpty() && t.getItemStack().m_41763_()) {
                available.add(t);
            }
        }
        // With no damageable tool nothing wears, even though the cycle still completed.
        if (available.isEmpty()) return;

        // Uniform pick among damageable tools only; with two of them, each is picked half the
        // time.
        ItemStorageCoFH chosen = available.get(f_58857_.f_46441_.m_188503_(available.size()));
        ItemStack stack = chosen.getItemStack();
        // One point per cycle; at damage 130 with a maximum of 131, the tool is removed.
        int newDmg = stack.m_41773_() + 1;
        if (newDmg >= stack.m_41776_()) {
            chosen.setItemStack(ItemStack.f_41583_);
        } else {
            stack.m_41721_(newDmg);
            chosen.setItemStack(stack);
        }
    }

    /* GUI */
    @Nullable
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {

        // Opens the farm menu at this block's level and position.
        return new MachineVirtualFarmMenu(id, f_58857_, f_58858_, inventory, player);
    }

    private static Method lookupGetRecipeMethod() {

        try {
            // Finds getRecipe(ItemStack) as declared on SingleItemRecipeManager and makes it
            // callable. Any failure gives null instead of an error at class load.
            Method m = SingleItemRecipeManager.class.getDeclaredMethod("getRecipe", ItemStack.class);
            m.setAccessible(true);
            return m;
        } catch (Throwable t) {
            return null;
        }
    }

    private static IMachineRecipe invokeGetRecipe(ItemStack input) {

        try {
            // Invoked on the Insolator manager instance; any reflective or cast failure counts as
            // no recipe for that stack.
            return (IMachineRecipe) GET_RECIPE_BY_STACK.invoke(InsolatorRecipeManager.instance(), input);
        } catch (Throwable t) {
            return null;
        }
    }

}
