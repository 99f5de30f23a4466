/*
 * Declares the block entity types for the six virtual machines in a Forge deferred register under
 * the "virtualmachines" namespace. Each type is built from its block entity constructor and the
 * matching block taken from VMDeepBlocks. Each registry name repeats the one used for that
 * machine's block, item and menu, so the four registers stay keyed by the same names.
 */
package com.welvimex.virtualmachines.deep.registry;

import com.welvimex.virtualmachines.deep.MachineVirtualAnimalFarmBlockEntity;
import com.welvimex.virtualmachines.deep.MachineVirtualDarkRoomBlockEntity;
import com.welvimex.virtualmachines.deep.MachineVirtualFarmBlockEntity;
import com.welvimex.virtualmachines.deep.MachineVirtualFisherBlockEntity;
import com.welvimex.virtualmachines.deep.MachineVirtualMobFarmBlockEntity;
import com.welvimex.virtualmachines.deep.MachineVirtualMobSpawnerBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class VMDeepBlockEntities {

    private VMDeepBlockEntities() {}

    /**
     * The RegistryObject fields below hold no value until Forge fires registration for this
     * register, so none of them can be read during class loading.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "virtualmachines");

    /**
     * The supplier runs only at registration, so VMDeepBlocks.MACHINE_VIRTUAL_FARM.get() is read
     * then and not when this class loads. Forge registers blocks before block entity types, which
     * is what makes that lookup succeed. The five entries below follow the same pattern.
     */
    public static final RegistryObject<BlockEntityType<?>> MACHINE_VIRTUAL_FARM = BLOCK_ENTITIES.register("machine_virtual_farm", () ->
            BlockEntityType.Builder.m_155273_(MachineVirtualFarmBlockEntity::new, VMDeepBlocks.MACHINE_VIRTUAL_FARM.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<?>> MACHINE_VIRTUAL_FISHER = BLOCK_ENTITIES.register("machine_virtual_fisher", () ->
            BlockEntityType.Builder.m_155273_(MachineVirtualFisherBlockEntity::new, VMDeepBlocks.MACHINE_VIRTUAL_FISHER.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<?>> MACHINE_VIRTUAL_DARK_ROOM = BLOCK_ENTITIES.register("machine_virtual_dark_room", () ->
            BlockEntityType.Builder.m_155273_(MachineVirtualDarkRoomBlockEntity::new, VMDeepBlocks.MACHINE_VIRTUAL_DARK_ROOM.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<?>> MACHINE_VIRTUAL_ANIMAL_FARM = BLOCK_ENTITIES.register("machine_virtual_animal_farm", () ->
            BlockEntityType.Builder.m_155273_(MachineVirtualAnimalFarmBlockEntity::new, VMDeepBlocks.MACHINE_VIRTUAL_ANIMAL_FARM.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<?>> MACHINE_VIRTUAL_MOB_SPAWNER = BLOCK_ENTITIES.register("machine_virtual_mob_spawner", () ->
            BlockEntityType.Builder.m_155273_(MachineVirtualMobSpawnerBlockEntity::new, VMDeepBlocks.MACHINE_VIRTUAL_MOB_SPAWNER.get()).m_58966_(null));

    /**
     * Changing a registry name here also needs the same change in VMDeepBlocks, VMDeepItems and
     * VMDeepMenus, or the names no longer line up.
     */
    public static final RegistryObject<BlockEntityType<?>> MACHINE_VIRTUAL_MOB_FARM = BLOCK_ENTITIES.register("machine_virtual_mob_farm", () ->
            BlockEntityType.Builder.m_155273_(MachineVirtualMobFarmBlockEntity::new, VMDeepBlocks.MACHINE_VIRTUAL_MOB_FARM.get()).m_58966_(null));

}
