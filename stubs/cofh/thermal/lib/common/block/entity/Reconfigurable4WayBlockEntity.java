// Stand-in for Thermal: a machine's block entity base: its items, tanks, energy, experience and augments.
package cofh.thermal.lib.common.block.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import cofh.core.util.helpers.AugmentDataHelper;
import cofh.core.util.helpers.AugmentableHelper;
import cofh.lib.api.StorageGroup;
import cofh.lib.common.energy.EnergyStorageCoFH;
import cofh.lib.common.fluid.FluidStorageCoFH;
import cofh.lib.common.fluid.ManagedTankInv;
import cofh.lib.common.inventory.ItemStorageCoFH;
import cofh.lib.common.inventory.ManagedItemInv;
import cofh.lib.common.xp.XpStorage;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;

public abstract class Reconfigurable4WayBlockEntity extends BlockEntity implements MenuProvider {

    protected final ManagedItemInv inventory = new ManagedItemInv();
    protected final ManagedTankInv tankInv = new ManagedTankInv();
    protected final EnergyStorageCoFH energyStorage = new EnergyStorageCoFH(50000);
    protected final XpStorage xpStorage = new XpStorage();
    protected final List<ItemStorageCoFH> augments = new ArrayList<>();
    protected final ItemStorageCoFH chargeSlot = new ItemStorageCoFH(stack -> stack.getCapability(ForgeCapabilities.ENERGY).resolve().isPresent());
    protected final Filter filter = new Filter();
    protected FluidStack renderFluid = FluidStack.EMPTY;
    protected float xpStorageMod;

    public Reconfigurable4WayBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public ManagedItemInv getItemInv() { return inventory; }
    public FluidStorageCoFH getTank(int tank) { return tankInv.getTank(tank); }
    public EnergyStorageCoFH getEnergyStorage() { return energyStorage; }
    public XpStorage getXpStorage() { return xpStorage; }
    public int augSize() { return augments.size(); }

    public List<ItemStack> getAugmentsAsList() {
        return augments.stream().map(ItemStorageCoFH::getItemStack).toList();
    }

    /** Augment slots come last; placing or taking an augment re-applies them all. */
    protected void addAugmentSlots(int numAugments) {
        for (int i = 0; i < numAugments; ++i) {
            ItemStorageCoFH slot = new ItemStorageCoFH(augValidator()) {
                @Override
                public void setItemStack(ItemStack stack) {
                    super.setItemStack(stack);
                    updateAugmentState();
                }
            };
            augments.add(slot);
            inventory.addSlot(slot, StorageGroup.INTERNAL);
        }
    }

    protected Predicate<ItemStack> augValidator() {
        return AugmentDataHelper::hasAugmentData;
    }

    /** Capabilities are not offered to neighbours in this stand-in, so there are no handlers to make. */
    protected void initHandlers() {
    }

    protected void updateAugmentState() {
        resetAttributes();
        for (ItemStorageCoFH augment : augments) {
            CompoundTag data = AugmentDataHelper.getAugmentData(augment.getItemStack());
            if (data != null) {
                setAttributesFromAugment(data);
            }
        }
        xpStorage.setCapacity(Math.round(getBaseXpStorage() * xpStorageMod));
    }

    protected void resetAttributes() {
        xpStorageMod = 0F;
    }

    /**
     * Only the experience-storage attribute is read from each augment in this stub; Thermal's
     * block entity also reads its other augment attributes here, such as the base modifier.
     */
    protected void setAttributesFromAugment(CompoundTag augmentData) {
        xpStorageMod = Math.max(xpStorageMod, AugmentableHelper.getAttributeMod(augmentData, "XpStr"));
    }

    protected int getBaseXpStorage() {
        return 0;
    }

    /** Nothing is saved in this stand-in, so there is nothing to mark. */
    protected void markDirtyFast() {
    }

    @Override
    public Component getDisplayName() {
        return Component.m_237115_(getBlockState().getBlock().getDescriptionId());
    }

    /** The machine's item filter; an empty filter lets every item through. */
    public static class Filter {

        public boolean valid(ItemStack stack) {
            return true;
        }
    }
}
