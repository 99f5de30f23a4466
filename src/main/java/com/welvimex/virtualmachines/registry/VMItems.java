/*
 * Declares items in the virtualmachines namespace through a single deferred register. Each
 * supplier runs only when the registry event fires, so the RegistryObject fields can be resolved
 * with get() only after registration.
 */
package com.welvimex.virtualmachines.registry;

import com.welvimex.virtualmachines.item.ItemMorb;
import com.welvimex.virtualmachines.item.VirtualMachineFilledCoreItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class VMItems
{
    private VMItems() {}

    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "virtualmachines");

    /**
     * Plain item with default properties and no behaviour of its own.
     */
    public static final RegistryObject<Item> VIRTUAL_MACHINE_CORE_EMPTY =
            ITEMS.register("virtual_machine_core_empty",
                    () -> new Item(new Item.Properties()));

    /**
     * Charging stage of the core. Its class forces a stack size of 1 and swaps itself for
     * VIRTUAL_MACHINE_CORE once fully charged.
     */
    public static final RegistryObject<Item> VIRTUAL_MACHINE_CORE_FILLED =
            ITEMS.register("virtual_machine_core_filled",
                    () -> new VirtualMachineFilledCoreItem(new Item.Properties().m_41497_(Rarity.UNCOMMON)));

    /**
     * Finished core, handed out by the filled core's inventory tick. It is a plain item, so its
     * only special trait is its rare rarity.
     */
    public static final RegistryObject<Item> VIRTUAL_MACHINE_CORE =
            ITEMS.register("virtual_machine_core",
                    () -> new Item(new Item.Properties().m_41497_(Rarity.RARE)));

    /** Single-use mob capture vessel. Stacks to 16. */
    public static final RegistryObject<ItemMorb> MORB_STANDARD =
            ITEMS.register("morb_standard",
                    () -> new ItemMorb(new Item.Properties().m_41487_(16), false));

    /**
     * Reusable mob capture vessel. After releasing its entity the vessel
     * may be kept as an empty morb. Stacks to 16.
     */
    public static final RegistryObject<ItemMorb> MORB_REUSABLE =
            ITEMS.register("morb_reusable",
                    () -> new ItemMorb(
                            new Item.Properties().m_41487_(16).m_41497_(Rarity.UNCOMMON),
                            true
                    ));
}
