/*
 * Stores charge for this item in an integer tag on the stack and turns the stack into a finished
 * virtual machine core once it is full. Charge only comes in through the energy capability:
 * initCapabilities hands out a provider whose storage reads and writes the tag of that same stack
 * through getEnergy and setEnergy. On the server, the inventory tick checks the stored amount and
 * swaps the stack for the core item when it reaches MAX_ENERGY. The bar methods read the same tag
 * to show how full the stack is.
 */
package com.welvimex.virtualmachines.item;

import com.welvimex.virtualmachines.registry.VMItems;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.IEnergyStorage;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VirtualMachineFilledCoreItem extends Item
{
    /**
     * Capacity. receiveEnergy never goes past it and setEnergy clamps to it, so the tick's full
     * check is reached at exactly this value.
     */
    public static final int MAX_ENERGY = 160000;
    /**
     * Limit on each receive call, whatever amount the sender offers.
     */
    public static final int MAX_RECEIVE = 5000;
    private static final String NBT_ENERGY = "Energy";

    public VirtualMachineFilledCoreItem(Properties props)
    {
        super(props.m_41487_(1));
    }

    // Exposes a receive-only energy storage backed by the stack's NBT
    @Nullable
    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt)
    {
        return new EnergyProvider(stack);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean selected)
    {
        // Skips the client, so the swap into a finished core happens only on the server.
        if (level.f_46443_) return;

        if (entity instanceof Player player)
        {
            // Once full, the stack in its inventory slot is replaced by a finished core of the
            // same count, which drops the energy tag. slotId counts within the section being
            // ticked (main, armour or offhand), so the slot holding this stack is looked up.
            if (getEnergy(stack) >= MAX_ENERGY)
            {
                ItemStack out = new ItemStack(VMItems.VIRTUAL_MACHINE_CORE.get(), stack.m_41613_());
                Inventory inventory = player.m_150109_();
                // The == test finds this exact stack object rather than an equal stack. If no slot
                // holds it, nothing is replaced.
                for (int slot = 0; slot < inventory.m_6643_(); slot++)
                {
                    if (inventory.m_8020_(slot) == stack)
                    {
                        inventory.m_6836_(slot, out);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public boolean m_142522_(ItemStack stack)
    {
        // The bar is shown only once some charge is stored.
        return getEnergy(stack) > 0;
    }

    @Override
    public int m_142158_(ItemStack stack)
    {
        // Maps charge onto a 0–13 bar. For example, 80000 of 160000 gives 13 × 0.5 = 6.5, which
        // rounds to 7.
        return Math.round(13.0f * getEnergy(stack) / MAX_ENERGY);
    }

    @Override
    public int m_142159_(ItemStack stack)
    {
        // A fixed light blue bar colour given as RGB.
        return 0x49BFFF;
    }

    public static int getEnergy(ItemStack stack)
    {
        // A stack with no tag counts as holding zero charge.
        CompoundTag tag = stack.m_41783_();
        return tag == null ? 0 : tag.m_128451_(NBT_ENERGY);
    }

    private static void setEnergy(ItemStack stack, int energy)
    {
        // Clamps the stored value to the range 0 to MAX_ENERGY.
        stack.m_41784_().m_128405_(NBT_ENERGY, Math.max(0, Math.min(energy, MAX_ENERGY)));
    }

    private static final class EnergyProvider implements ICapabilityProvider
    {
        private final LazyOptional<IEnergyStorage> opt;

        EnergyProvider(ItemStack stack)
        {
            // The storage is created once for each provider and keeps a reference to the stack, so
            // its writes land on the stack's own tag.
            opt = LazyOptional.of(() -> new StackEnergyStorage(stack));
        }

        @NotNull
        @Override
        public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side)
        {
            // Only the energy capability is offered; any other query gets an empty result.
            if (cap == ForgeCapabilities.ENERGY) return opt.cast();
            return LazyOptional.empty();
        }
    }

    private static final class StackEnergyStorage implements IEnergyStorage
    {
        private final ItemStack stack;

        StackEnergyStorage(ItemStack stack)
        {
            this.stack = stack;
        }

        @Override public int receiveEnergy(int maxReceive, boolean simulate)
        {
            int current  = getEnergy(stack);
            // Example: with 158000 stored and 8000 offered, room is 2000, so min(8000, 2000) =
            // 2000, and the per-call cap of 5000 leaves 2000.
            int accepted = Math.min(MAX_RECEIVE, Math.min(maxReceive, MAX_ENERGY - current));
            // A simulated call returns the same amount without writing anything.
            if (!simulate && accepted > 0) setEnergy(stack, current + accepted);
            return accepted;
        }

        /**
         * Charge can never be drawn back out.
         */
        @Override public int extractEnergy(int maxExtract, boolean simulate) { return 0; }

        @Override public int getEnergyStored()    { return getEnergy(stack); }
        @Override public int getMaxEnergyStored() { return MAX_ENERGY; }
        @Override public boolean canExtract()     { return false; }
        @Override public boolean canReceive()     { return true; }
    }
}
