// Stand-in for Thermal: a machine that runs recipes: each cycle costs the recipe's energy, spent a tick at a time.
package cofh.thermal.lib.common.block.entity;

import static cofh.lib.util.constants.BlockStatePropertiesCoFH.ACTIVE;

import java.util.ArrayList;
import java.util.List;

import cofh.lib.api.StorageGroup;
import cofh.lib.common.fluid.FluidStorageCoFH;
import cofh.lib.common.inventory.ItemStorageCoFH;
import cofh.thermal.lib.util.recipes.internal.IMachineRecipe;
import cofh.thermal.lib.util.recipes.internal.IRecipeCatalyst;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.TickingBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.ForgeCapabilities;

public abstract class MachineBlockEntity extends Reconfigurable4WayBlockEntity implements TickingBlockEntity {

    protected IMachineRecipe curRecipe;
    protected IRecipeCatalyst curCatalyst;
    protected List<Integer> itemInputCounts = new ArrayList<>();
    protected List<Integer> fluidInputCounts = new ArrayList<>();
    protected int process;
    protected boolean isActive;

    public MachineBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public List<ItemStorageCoFH> inputSlots() { return inventory.getGroup(StorageGroup.INPUT); }
    public List<ItemStorageCoFH> outputSlots() { return inventory.getGroup(StorageGroup.OUTPUT); }
    public List<FluidStorageCoFH> inputTanks() { return tankInv.inputTanks(); }
    public boolean isActive() { return isActive; }

    /** Energy spent in each tick of a cycle. */
    protected int getBaseProcessTick() {
        // A fixed 20 in this stub, whereas in Thermal augments can change how much energy a
        // machine spends per tick.
        return 20;
    }

    protected boolean cacheRecipe() {
        return false;
    }

    protected boolean validateInputs() {
        if (!cacheRecipe()) {
            return false;
        }
        for (int i = 0; i < itemInputCounts.size(); ++i) {
            if (inputSlots().get(i).getItemStack().m_41613_() < itemInputCounts.get(i)) {
                return false;
            }
        }
        for (int i = 0; i < fluidInputCounts.size(); ++i) {
            if (inputTanks().get(i).getAmount() < fluidInputCounts.get(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void tick() {
        chargeSlot.getItemStack().getCapability(ForgeCapabilities.ENERGY).ifPresent(item -> energyStorage.receiveEnergy(
                item.extractEnergy(energyStorage.getMaxEnergyStored() - energyStorage.getEnergyStored(), false), false));
        if (!isActive && energyStorage.getEnergyStored() >= getBaseProcessTick()) {
            processStart();
        }
        if (isActive) {
            int spend = Math.min(getBaseProcessTick(), process);
            if (energyStorage.getEnergyStored() >= spend) {
                energyStorage.extractEnergy(spend, false);
                process -= spend;
            }
            if (process <= 0) {
                if (validateInputs()) {
                    processFinish();
                }
                isActive = false;
                processStart();
            }
        }
        if (!Boolean.valueOf(isActive).equals(getBlockState().getValue(ACTIVE))) {
            f_58857_.setBlock(f_58858_, getBlockState().setValue(ACTIVE, isActive));
        }
    }

    private void processStart() {
        if (validateInputs() && placeOutputs(curRecipe.getOutputItems(this), true)) {
            process = curRecipe.getEnergy(this);
            isActive = true;
        }
    }

    /** Puts the outputs, the chances rolled and the catalyst applied, then takes the counted inputs. */
    protected void processFinish() {
        RandomSource random = f_58857_.f_46441_;
        List<ItemStack> outputs = new ArrayList<>();
        List<ItemStack> items = curRecipe.getOutputItems(this);
        List<Float> chances = curRecipe.getOutputItemChances(this);
        for (int i = 0; i < items.size(); ++i) {
            if (chances.get(i) < 1F && random.m_188501_() >= chances.get(i)) {
                continue;
            }
            ItemStack output = items.get(i).m_41777_();
            if (curCatalyst != null) {
                output.m_41769_(curCatalyst.getPrimaryMod());
            }
            outputs.add(output);
        }
        placeOutputs(outputs, false);
        if (curCatalyst != null && random.m_188501_() < curCatalyst.getUseChance()) {
            inventory.getGroup(StorageGroup.CATALYST).get(0).modify(-1);
        }
        for (int i = 0; i < itemInputCounts.size(); ++i) {
            inputSlots().get(i).modify(-itemInputCounts.get(i));
        }
        for (int i = 0; i < fluidInputCounts.size(); ++i) {
            inputTanks().get(i).modify(-fluidInputCounts.get(i));
        }
        markDirtyFast();
    }

    /** Merges the outputs into the output slots; whether all of them fit. Simulating changes nothing. */
    private boolean placeOutputs(List<ItemStack> outputs, boolean simulate) {
        List<ItemStack> held = new ArrayList<>();
        outputSlots().forEach(slot -> held.add(slot.getItemStack().m_41777_()));
        boolean fits = true;
        for (ItemStack output : outputs) {
            int left = output.m_41613_();
            for (int i = 0; i < held.size() && left > 0; ++i) {
                ItemStack slot = held.get(i);
                if (slot.m_41619_()) {
                    slot = output.m_41777_();
                    slot.m_41764_(0);
                    held.set(i, slot);
                } else if (!ItemStack.isSameItemSameTags(slot, output)) {
                    continue;
                }
                int moved = Math.min(left, slot.m_41741_() - slot.m_41613_());
                slot.m_41769_(moved);
                left -= moved;
            }
            fits &= left <= 0;
        }
        if (!simulate) {
            for (int i = 0; i < held.size(); ++i) {
                outputSlots().get(i).setItemStack(held.get(i).m_41619_() ? ItemStack.f_41583_ : held.get(i));
            }
        }
        return fits;
    }
}
