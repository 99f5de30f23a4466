/*
 * Registers the six virtual machine blocks as EntityBlockActive4Way instances, each tied to its
 * block entity class and to the deferred block entity type from VMDeepBlockEntities. The machines
 * share the same property chain and differ only in the number passed to BlockHelper.lightValue
 * together with the ACTIVE block state property. The two registry classes refer to each other, but
 * each side resolves the other only inside suppliers, so neither needs the other's values while it
 * loads.
 */
package com.welvimex.virtualmachines.deep.registry;

import cofh.core.common.block.EntityBlockActive4Way;
import cofh.lib.util.constants.BlockStatePropertiesCoFH;
import cofh.lib.util.helpers.BlockHelper;

import com.welvimex.virtualmachines.deep.MachineVirtualAnimalFarmBlockEntity;
import com.welvimex.virtualmachines.deep.MachineVirtualDarkRoomBlockEntity;
import com.welvimex.virtualmachines.deep.MachineVirtualFarmBlockEntity;
import com.welvimex.virtualmachines.deep.MachineVirtualFisherBlockEntity;
import com.welvimex.virtualmachines.deep.MachineVirtualMobFarmBlockEntity;
import com.welvimex.virtualmachines.deep.MachineVirtualMobSpawnerBlockEntity;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class VMDeepBlocks {

    private VMDeepBlocks() {}

    /**
     * Uses the same "virtualmachines" namespace as the other deep registers, so a block and its
     * item, block entity type and menu share one resource id.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "virtualmachines");

    /**
     * The RegistryObject for the block entity type is passed itself, without get(), because blocks
     * are registered before block entity types exist, so the block has to resolve the type later.
     * The light function is tied to the ACTIVE property with the number 7 for this machine.
     */
    public static final RegistryObject<Block> MACHINE_VIRTUAL_FARM = BLOCKS.register("machine_virtual_farm", () ->
            new EntityBlockActive4Way(
                    BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60978_(2.0f).m_60953_(BlockHelper.lightValue(BlockStatePropertiesCoFH.ACTIVE, 7)),
                    MachineVirtualFarmBlockEntity.class, VMDeepBlockEntities.MACHINE_VIRTUAL_FARM));

    /**
     * Same construction as the farm, with 5 as the number given to BlockHelper.lightValue.
     */
    public static final RegistryObject<Block> MACHINE_VIRTUAL_FISHER = BLOCKS.register("machine_virtual_fisher", () ->
            new EntityBlockActive4Way(
                    BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60978_(2.0f).m_60953_(BlockHelper.lightValue(BlockStatePropertiesCoFH.ACTIVE, 5)),
                    MachineVirtualFisherBlockEntity.class, VMDeepBlockEntities.MACHINE_VIRTUAL_FISHER));

    /**
     * Uses 14, the highest number among the six machines.
     */
    public static final RegistryObject<Block> MACHINE_VIRTUAL_DARK_ROOM = BLOCKS.register("machine_virtual_dark_room", () ->
            new EntityBlockActive4Way(
                    BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60978_(2.0f).m_60953_(BlockHelper.lightValue(BlockStatePropertiesCoFH.ACTIVE, 14)),
                    MachineVirtualDarkRoomBlockEntity.class, VMDeepBlockEntities.MACHINE_VIRTUAL_DARK_ROOM));

    /**
     * Uses 8. The sound type and the 2.0f value match every other machine here.
     */
    public static final RegistryObject<Block> MACHINE_VIRTUAL_ANIMAL_FARM = BLOCKS.register("machine_virtual_animal_farm", () ->
            new EntityBlockActive4Way(
                    BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60978_(2.0f).m_60953_(BlockHelper.lightValue(BlockStatePropertiesCoFH.ACTIVE, 8)),
                    MachineVirtualAnimalFarmBlockEntity.class, VMDeepBlockEntities.MACHINE_VIRTUAL_ANIMAL_FARM));

    /**
     * Uses 10, the same number as the mob farm below. These two machines also accept the same set
     * of VM augments in VMDeepItems.
     */
    public static final RegistryObject<Block> MACHINE_VIRTUAL_MOB_SPAWNER = BLOCKS.register("machine_virtual_mob_spawner", () ->
            new EntityBlockActive4Way(
                    BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60978_(2.0f).m_60953_(BlockHelper.lightValue(BlockStatePropertiesCoFH.ACTIVE, 10)),
                    MachineVirtualMobSpawnerBlockEntity.class, VMDeepBlockEntities.MACHINE_VIRTUAL_MOB_SPAWNER));

    public static final RegistryObject<Block> MACHINE_VIRTUAL_MOB_FARM = BLOCKS.register("machine_virtual_mob_farm", () ->
            new EntityBlockActive4Way(
                    BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60978_(2.0f).m_60953_(BlockHelper.lightValue(BlockStatePropertiesCoFH.ACTIVE, 10)),
                    MachineVirtualMobFarmBlockEntity.class, VMDeepBlockEntities.MACHINE_VIRTUAL_MOB_FARM));

}
