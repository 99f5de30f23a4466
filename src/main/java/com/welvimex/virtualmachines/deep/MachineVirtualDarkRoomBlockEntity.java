/*
 * Runs a machine that needs only a sword and energy, with no item or fluid inputs. cacheRecipe
 * builds an energy-only recipe whenever a sword is present and any output slot has room. The
 * inherited processing loop then calls processFinish when a cycle completes. processFinish picks a
 * mob type from a fixed pool, pushes its rolled loot into the output slots, optionally stores
 * experience and wears down the sword. The two augment flags are cleared in resetAttributes and
 * set again from each installed augment's data. The constructor's slot order fixes the indices the
 * menu binds.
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

/**
 * Virtual Dark Room.
 * <p>
 * Each finished cycle rolls the loot of a random hostile mob (optionally a nether mob),
 * optionally stores experience, and damages the sword in the input slot.
 */
public class MachineVirtualDarkRoomBlockEntity extends MachineBlockEntity {

    /**
     * Nine outputs; the menu lays them out as a 3x3 grid at inventory indices 1 to 9.
     */
    public static final int OUTPUT_SLOT_COUNT = 9;

    /**
     * Pool used without the nether augment, and on half the cycles with it; each of the six
     * entries has equal weight.
     */
    private static final ResourceLocation[] HOSTILE_POOL = {
            new ResourceLocation("minecraft", "zombie"),
            new ResourceLocation("minecraft", "skeleton"),
            new ResourceLocation("minecraft", "spider"),
            new ResourceLocation("minecraft", "creeper"),
            new ResourceLocation("minecraft", "slime"),
            new ResourceLocation("minecraft", "witch")
    };

    /**
     * With the nether augment, a coin flip selects this pool, so each of these five mobs has a 1
     * in 10 chance per cycle.
     */
    private static final ResourceLocation[] NETHER_POOL = {
            new ResourceLocation("minecraft", "blaze"),
            new ResourceLocation("minecraft", "wither_skeleton"),
            new ResourceLocation("minecraft", "magma_cube"),
            new ResourceLocation("minecraft", "ghast"),
            new ResourceLocation("minecraft", "piglin")
    };

    protected boolean augmentNether = false;
    protected boolean augmentExperience = false;

    /**
     * Accepts only sword items; it is the machine's sole input and is worn down each cycle.
     */
    protected ItemStorageCoFH swordSlot = new ItemStorageCoFH(item -> item.m_41720_() instanceof SwordItem);

    public MachineVirtualDarkRoomBlockEntity(BlockPos pos, BlockState state) {

        super(VMDeepBlockEntities.MACHINE_VIRTUAL_DARK_ROOM.get(), pos, state);

        // Order matters: the sword becomes index 0, outputs 1 to 9 and charge 10, and the menu
        // binds exactly these indices.
        inventory.addSlot(swordSlot, StorageGroup.INPUT);
        inventory.addSlots(StorageGroup.OUTPUT, OUTPUT_SLOT_COUNT);
        inventory.addSlot(chargeSlot, StorageGroup.INTERNAL);

        // Augment slots come after the charge slot, so they start at index 11; initHandlers runs
        // only after every slot has been added.
        addAugmentSlots(ThermalCoreConfig.machineAugments);
        initHandlers();
    }

    @Override
    protected int getBaseProcessTick() {

        return VMConfig.COMMON.darkRoomProcessTick.get();
    }

    @Override
    protected int getBaseXpStorage() {

        // Fixed experience capacity; the experience augment is the only thing that adds to it.
        return 5000;
    }

    @Override
    protected Predicate<ItemStack> augValidator() {

        // Augments must carry augment data and pass the shared validator, which is given the
        // experience and nether tags and the currently installed augments.
        BiPredicate<ItemStack, List<ItemStack>> validator = VMDeepItems.vmAugmentValidator(
                VMDeepItems.AUG_TAG_EXPERIENCE, VMDeepItems.AUG_TAG_NETHER);
        return item -> AugmentDataHelper.hasAugmentData(item) && validator.test(item, getAugmentsAsList());
    }

    @Override
    protected boolean cacheRecipe() {

        // Cleared first, so every early return leaves no recipe.
        curRecipe = null;
        if (f_58857_ == null)
            return false;

        if (swordSlot.isEmpty())
            return false;

        // A slot counts as having room when it is empty or below its stack limit, whatever the
        // coming drops turn out to be.
        if (!hasAnyOutputSpace())
            return false;

        // No item or fluid inputs; the recipe only carries the energy cost.
        curRecipe = new BaseMachineRecipe(VMConfig.COMMON.darkRoomProcessEnergy.get(), 1.0F);
        itemInputCounts = Collections.emptyList();
        fluidInputCounts = Collections.emptyList();

        return true;
    }

    @Override
    protected boolean validateInputs() {

        // Revalidation repeats the full cache check, so it fails once the sword is gone or every
        // output slot is full.
        return cacheRecipe();
    }

    @Override
    protected void resetAttributes() {

        // Both flags are cleared after the superclass reset, so an augment that has been removed
        // no longer applies.
        super.resetAttributes();

        augmentNether = false;
        augmentExperience = false;
    }

    @Override
    protected void setAttributesFromAugment(CompoundTag augmentData) {

        super.setAttributesFromAugment(augmentData);

        // Any positive modifier under the tag turns the flag on; nothing here turns it off, so one
        // positive augment is enough.
        if (AugmentableHelper.getAttributeMod(augmentData, VMDeepItems.AUG_TAG_NETHER) > 0.0F) {
            augmentNether = true;
        }
        if (AugmentableHelper.getAttributeMod(augmentData, VMDeepItems.AUG_TAG_EXPERIENCE) > 0.0F) {
            augmentExperience = true;
        }
    }

    @Override
    protected void processFinish() {

        // Loot and random rolls need the server level; on the client nothing happens, including
        // sword wear.
        if (!(f_58857_ instanceof ServerLevel server))
            return;

        ResourceLocation rl;
        // With the nether augment the boolean roll picks the nether pool half the time, then an
        // index below the pool length picks the mob; without it only the hostile pool is used.
        if (augmentNether && server.f_46441_.m_188499_()) {
            rl = NETHER_POOL[server.f_46441_.m_188503_(NETHER_POOL.length)];
        } else {
            rl = HOSTILE_POOL[server.f_46441_.m_188503_(HOSTILE_POOL.length)];
        }

        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(rl);
        // Each rolled stack goes through pushOutput, which merges it into a matching stack or the
        // first empty slot.
        for (ItemStack drop : MobLootHelper.rollMobLoot(server, type, f_58858_)) {
            pushOutput(drop);
        }

        if (augmentExperience) {
            int xp = VMConfig.rollInclusive(server.f_46441_,
                    VMConfig.COMMON.darkRoomXpMin.get(),
                    VMConfig.COMMON.darkRoomXpMax.get());
            // Only a positive roll is stored; a roll of 0 adds nothing.
            if (xp > 0) {
                xpStorage.receiveXPFloat(xp, false);
            }
        }

        // Only damageable stacks wear: damage grows by the configured amount and the sword is
        // removed once it reaches the maximum. Example: damage 245 plus 10 against a maximum of
        // 250 gives 255, so the slot is emptied.
        ItemStack sw = swordSlot.getItemStack();
        if (!sw.m_41619_() && sw.m_41763_()) {
            int newDmg = sw.m_41773_() + VMConfig.COMMON.darkRoomSwordDamage.get();
            if (newDmg >= sw.m_41776_()) {
                swordSlot.setItemStack(ItemStack.f_41583_);
            } else {
                sw.m_41721_(newDmg);
                // The stack is written back through the slot after it has been changed in place.
                swordSlot.setItemStack(sw);
            }
        }

        markDirtyFast();
    }

    private boolean hasAnyOutputSpace() {

        // Returns true at the first slot that is empty or holds fewer items than its stack limit.
        for (ItemStorageCoFH slot : outputSlots()) {
            if (slot.getItemStack().m_41619_())
                return true;
            if (slot.getItemStack().m_41613_() < slot.getItemStack().m_41741_())
                return true;
        }
        return false;
    }

    private void pushOutput(ItemStack stack) {

        // Empty drops are skipped so they never occupy an empty slot.
        if (stack.m_41619_())
            return;

        // Slots are scanned in order and the first fit wins. An empty slot takes a copy of the
        // whole stack, and a matching stack takes it only if the sum stays within its limit; 60 +
        // 5 against 64 moves on. Stacks are never split, and a drop that fits nowhere is not
        // stored.
        for (ItemStorageCoFH slot : outputSlots()) {
            ItemStack existing = slot.getItemStack();
            if (existing.m_41619_()) {
                slot.setItemStack(stack.m_41777_());
                return;
            }
            if (ItemHelper.itemsEqualWithTags(existing, stack)
                    && existing.m_41613_() + stack.m_41613_() <= existing.m_41741_()) {
                // The existing stack is copied, grown and set back rather than grown in place.
                ItemStack merged = existing.m_41777_();
                merged.m_41769_(stack.m_41613_());
                slot.setItemStack(merged);
                return;
            }
        }
    }

    /* GUI */
    @Nullable
    public AbstractContainerMenu m_7208_(int id, Inventory inv, Player player) {

        // Opens the dark room menu for this block's level and position.
        return new MachineVirtualDarkRoomMenu(id, f_58857_, f_58858_, inv, player);
    }

}
