/*
 * Registers the four virtual machine augment items and the block items for the six machines. Each
 * augment carries one VM attribute tag, from the four collected in ALL_VM_TAGS. Each block item is
 * given a validator from vmAugmentValidator that first applies Thermal's machine rules. It then
 * accepts a VM augment only if the machine lists its tag, and only if no augment already installed
 * carries that tag. Augments without a VM tag are judged by Thermal's rules alone. The slot count
 * for every machine item is read from ThermalCoreConfig.machineAugments.
 */
package com.welvimex.virtualmachines.deep.registry;

import cofh.core.util.helpers.AugmentDataHelper;
import cofh.core.util.helpers.AugmentableHelper;
import cofh.thermal.core.common.config.ThermalCoreConfig;
import cofh.thermal.lib.common.item.AugmentItem;
import cofh.thermal.lib.common.item.BlockItemAugmentable;
import cofh.thermal.lib.util.ThermalAugmentRules;

import com.welvimex.virtualmachines.client.VMAugmentTooltips;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiPredicate;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.jetbrains.annotations.Nullable;

public final class VMDeepItems {

    private VMDeepItems() {}

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "virtualmachines");

    /**
     * These strings are attribute mod keys inside augment data. The validator tests them by
     * checking whether the mod value is above zero, so the 1.0f given each augment only has to be
     * positive.
     */
    public static final String AUG_TAG_EXPERIENCE = "VMExperience";
    public static final String AUG_TAG_RANCHER = "VMRancher";
    public static final String AUG_TAG_PERMAMORB = "VMPermamorb";
    public static final String AUG_TAG_NETHER = "VMNether";
    /**
     * Set.of gives no fixed iteration order. If one augment ever carried two VM tags, which of
     * them the validator finds first would not be fixed.
     */
    public static final Set<String> ALL_VM_TAGS = Set.of(AUG_TAG_EXPERIENCE, AUG_TAG_RANCHER, AUG_TAG_PERMAMORB, AUG_TAG_NETHER);

    /** {@link AugmentItem} that adds shift-to-show lines to the tooltip. */
    public static class VMAugmentItem extends AugmentItem {

        /**
         * A translation key passed to VMAugmentTooltips.appendShiftDetails. Each registration
         * below uses the item's own "item.virtualmachines.<name>" key.
         */
        private final String descKey;

        public VMAugmentItem(Properties props, CompoundTag augmentData, String descKey) {
            super(props, augmentData);
            this.descKey = descKey;
        }

        @Override
        public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
            // Calls super first, so the shift-only detail lines come after the standard augment
            // tooltip lines.
            super.m_7373_(stack, level, tooltip, flag);
            VMAugmentTooltips.appendShiftDetails(descKey, tooltip);
        }

    }

    // region VIRTUAL MACHINE AUGMENTS
    public static final RegistryObject<Item> MACHINE_EXPERIENCE_AUGMENT = ITEMS.register("machine_experience_augment", () ->
            new VMAugmentItem(
                    new Item.Properties(),
                    AugmentDataHelper.builder().type("Augment").mod(AUG_TAG_EXPERIENCE, 1.0f).mod("XpStr", 1.0f).build(),
                    "item.virtualmachines.machine_experience_augment"
            ));

    /**
     * Carries only the VMRancher tag. Of the six machines, only the animal farm accepts it.
     */
    public static final RegistryObject<Item> MACHINE_RANCHER_AUGMENT = ITEMS.register("machine_rancher_augment", () ->
            new VMAugmentItem(
                    new Item.Properties(),
                    AugmentDataHelper.builder().type("Augment").mod(AUG_TAG_RANCHER, 1.0f).build(),
                    "item.virtualmachines.machine_rancher_augment"
            ));

    /**
     * Carries VMPermamorb, which the animal farm, mob spawner and mob farm accept.
     */
    public static final RegistryObject<Item> MACHINE_PERMAMORB_AUGMENT = ITEMS.register("machine_permamorb_augment", () ->
            new VMAugmentItem(
                    new Item.Properties(),
                    AugmentDataHelper.builder().type("Augment").mod(AUG_TAG_PERMAMORB, 1.0f).build(),
                    "item.virtualmachines.machine_permamorb_augment"
            ));

    /**
     * Carries VMNether, which only the dark room accepts.
     */
    public static final RegistryObject<Item> MACHINE_NETHER_AUGMENT = ITEMS.register("machine_nether_augment", () ->
            new VMAugmentItem(
                    new Item.Properties(),
                    AugmentDataHelper.builder().type("Augment").mod(AUG_TAG_NETHER, 1.0f).build(),
                    "item.virtualmachines.machine_nether_augment"
            ));
    // endregion

    /** Build a validator that lets a VM attribute augment fit only compatible machines, at most once each. */
    public static BiPredicate<ItemStack, List<ItemStack>> vmAugmentValidator(String... allowedVmTags) {
        // The allowed tags are copied into a set once, when the validator is built. A call with no
        // arguments yields an empty set, which rejects every VM augment but still lets through
        // augments without a VM tag.
        Set<String> allowed = new HashSet<>(Arrays.asList(allowedVmTags));
        return (newAugment, augments) -> {
            // Thermal's standard machine rules are applied before the VM checks, so a VM augment
            // can never pass an augment that Thermal would refuse.
            if (!ThermalAugmentRules.MACHINE_VALIDATOR.test(newAugment, augments)) {
                return false;
            }
            CompoundTag data = AugmentDataHelper.getAugmentData(newAugment);
            if (data == null) {
                // An augment without augment data has no VM tag to check, so it is accepted once
                // Thermal's rules have passed.
                return true;
            }
            String newTag = null;
            for (String vmTag : ALL_VM_TAGS) {
                // Only the first VM tag found with a positive mod is used. Each augment registered
                // above carries exactly one such tag.
                if (AugmentableHelper.getAttributeMod(data, vmTag) > 0) {
                    newTag = vmTag;
                    break;
                }
            }
            if (newTag == null) {
                // Ordinary augments with no VM tag are not limited further.
                return true;
            }
            if (!allowed.contains(newTag)) {
                // Example: the dark room allows VMExperience and VMNether, so a rancher augment,
                // whose tag is VMRancher, is rejected here.
                return false;
            }
            for (ItemStack existing : augments) {
                // Empty augment slots are skipped, so gaps in the list do not count as installed
                // augments.
                if (existing.m_41619_()) {
                    continue;
                }
                CompoundTag exData = AugmentDataHelper.getAugmentData(existing);
                if (exData != null && AugmentableHelper.getAttributeMod(exData, newTag) > 0) {
                    // Each VM tag is allowed once per machine. Example: with an experience augment
                    // already installed, a second one finds VMExperience above zero here and is
                    // refused.
                    return false;
                }
            }
            return true;
        };
    }

    // region MACHINE BLOCK ITEMS
    public static final RegistryObject<Item> MACHINE_VIRTUAL_FARM = ITEMS.register("machine_virtual_farm", () ->
            new BlockItemAugmentable(VMDeepBlocks.MACHINE_VIRTUAL_FARM.get(), new Item.Properties())
                    .setNumSlots(() -> ThermalCoreConfig.machineAugments)
                    .setAugValidator(vmAugmentValidator()));

    /**
     * The fisher, like the farm above, passes no tags, so every VM augment is refused and only
     * standard Thermal augments fit.
     */
    public static final RegistryObject<Item> MACHINE_VIRTUAL_FISHER = ITEMS.register("machine_virtual_fisher", () ->
            new BlockItemAugmentable(VMDeepBlocks.MACHINE_VIRTUAL_FISHER.get(), new Item.Properties())
                    .setNumSlots(() -> ThermalCoreConfig.machineAugments)
                    .setAugValidator(vmAugmentValidator()));

    public static final RegistryObject<Item> MACHINE_VIRTUAL_DARK_ROOM = ITEMS.register("machine_virtual_dark_room", () ->
            new BlockItemAugmentable(VMDeepBlocks.MACHINE_VIRTUAL_DARK_ROOM.get(), new Item.Properties())
                    .setNumSlots(() -> ThermalCoreConfig.machineAugments)
                    .setAugValidator(vmAugmentValidator(AUG_TAG_EXPERIENCE, AUG_TAG_NETHER)));

    /**
     * The animal farm is the only machine that accepts the rancher augment.
     */
    public static final RegistryObject<Item> MACHINE_VIRTUAL_ANIMAL_FARM = ITEMS.register("machine_virtual_animal_farm", () ->
            new BlockItemAugmentable(VMDeepBlocks.MACHINE_VIRTUAL_ANIMAL_FARM.get(), new Item.Properties())
                    .setNumSlots(() -> ThermalCoreConfig.machineAugments)
                    .setAugValidator(vmAugmentValidator(AUG_TAG_EXPERIENCE, AUG_TAG_RANCHER, AUG_TAG_PERMAMORB)));

    public static final RegistryObject<Item> MACHINE_VIRTUAL_MOB_SPAWNER = ITEMS.register("machine_virtual_mob_spawner", () ->
            new BlockItemAugmentable(VMDeepBlocks.MACHINE_VIRTUAL_MOB_SPAWNER.get(), new Item.Properties())
                    .setNumSlots(() -> ThermalCoreConfig.machineAugments)
                    .setAugValidator(vmAugmentValidator(AUG_TAG_EXPERIENCE, AUG_TAG_PERMAMORB)));

    public static final RegistryObject<Item> MACHINE_VIRTUAL_MOB_FARM = ITEMS.register("machine_virtual_mob_farm", () ->
            new BlockItemAugmentable(VMDeepBlocks.MACHINE_VIRTUAL_MOB_FARM.get(), new Item.Properties())
                    .setNumSlots(() -> ThermalCoreConfig.machineAugments)
                    .setAugValidator(vmAugmentValidator(AUG_TAG_EXPERIENCE, AUG_TAG_PERMAMORB)));
    // endregion

}
