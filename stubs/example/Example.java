// The example, which plays the host: loads the mod as Forge does in the stand-in host and uses each of its jobs once.
package example;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cofh.thermal.lib.client.gui.MachineScreen;
import cofh.thermal.lib.common.block.entity.MachineBlockEntity;

import com.welvimex.virtualmachines.compat.TEIntegration;
import com.welvimex.virtualmachines.deep.registry.VMDeepBlocks;
import com.welvimex.virtualmachines.deep.registry.VMDeepItems;
import com.welvimex.virtualmachines.item.ItemMorb;
import com.welvimex.virtualmachines.registry.VMItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public final class Example {

    private static final ServerLevel LEVEL = new ServerLevel(1);
    private static final ServerPlayer PLAYER = new ServerPlayer(LEVEL);
    private static int machines;

    public static void main(String[] args) throws Exception {
        ModLoader.load();
        for (Map.Entry<String, ForgeRegistry<?>> registry : Map.<String, ForgeRegistry<?>>of("blocks", ForgeRegistries.BLOCKS,
                "items", ForgeRegistries.ITEMS, "block entity types", ForgeRegistries.BLOCK_ENTITY_TYPES,
                "menu types", ForgeRegistries.MENU_TYPES).entrySet()) {
            System.out.println("Registered " + registry.getKey() + ": "
                    + registry.getValue().getKeys().stream().filter(id -> id.m_135827_().equals("virtualmachines")).toList());
        }

        ItemStack core = new ItemStack(VMItems.VIRTUAL_MACHINE_CORE_FILLED.get());
        IEnergyStorage energy = core.getCapability(ForgeCapabilities.ENERGY).resolve().orElseThrow();
        int calls = 0;
        while (energy.receiveEnergy(8000, false) > 0) {
            calls++;
        }
        PLAYER.m_150109_().m_6836_(0, core);
        System.out.println("Core: " + calls + " calls charged it to " + energy.getEnergyStored() + ", bar " + core.m_41720_().m_142158_(core));
        PLAYER.m_150109_().tick();
        System.out.println("Core after an inventory tick: " + id(PLAYER.m_150109_().m_8020_(0).m_41720_()));

        LivingEntity sheep = EntityType.SHEEP.m_20615_(LEVEL);
        LEVEL.m_7967_(sheep);
        PLAYER.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(VMItems.MORB_REUSABLE.get(), 2));
        System.out.println("Morb on a sheep: " + PLAYER.m_21120_(InteractionHand.MAIN_HAND).m_41720_()
                .m_6880_(PLAYER.m_21120_(InteractionHand.MAIN_HAND), PLAYER, sheep, InteractionHand.MAIN_HAND)
                + ", sheep removed " + sheep.isRemoved());
        ItemStack filled = PLAYER.m_150109_().m_8020_(1);
        System.out.println("Filled morb: " + filled.m_41720_().m_7626_(filled).getString() + " " + tooltip(filled));
        PLAYER.m_150109_().selected = 1;
        System.out.println("Released on a block: " + filled.m_41720_().m_6225_(new UseOnContext(PLAYER, InteractionHand.MAIN_HAND,
                new BlockPos(0, 64, 0), Direction.UP)) + ", spawned " + spawned() + ", morb left " + tooltip(PLAYER.m_150109_().m_8020_(1)));
        PLAYER.m_150109_().selected = 0;
        PLAYER.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(VMItems.MORB_STANDARD.get()));
        System.out.println("Morb on a wither: " + VMItems.MORB_STANDARD.get().m_6880_(PLAYER.m_21120_(InteractionHand.MAIN_HAND), PLAYER,
                EntityType.WITHER.m_20615_(LEVEL), InteractionHand.MAIN_HAND) + ", " + PLAYER.messages.get(0).getString());

        for (Item augment : List.of(VMDeepItems.MACHINE_EXPERIENCE_AUGMENT.get(), VMDeepItems.MACHINE_RANCHER_AUGMENT.get(),
                VMDeepItems.MACHINE_PERMAMORB_AUGMENT.get(), VMDeepItems.MACHINE_NETHER_AUGMENT.get())) {
            Screen.shiftKeyDown = false;
            String plain = tooltip(new ItemStack(augment));
            Screen.shiftKeyDown = true;
            System.out.println(id(augment) + ": " + plain + " / with Shift " + tooltip(new ItemStack(augment)));
        }
        Screen.shiftKeyDown = false;

        MachineBlockEntity farm = machine(VMDeepBlocks.MACHINE_VIRTUAL_FARM.get(), 0, new ItemStack(Items.WHEAT_SEEDS, 4));
        farm.getItemInv().get(10).setItemStack(new ItemStack(Items.IRON_HOE));
        run(farm, 2100);
        MachineBlockEntity fisher = machine(VMDeepBlocks.MACHINE_VIRTUAL_FISHER.get(), 0, new ItemStack(Items.f_42523_));
        fisher.getTank(0).fill(new FluidStack(Fluids.f_76193_, 8000));
        run(fisher, 410);
        MachineBlockEntity darkRoom = machine(VMDeepBlocks.MACHINE_VIRTUAL_DARK_ROOM.get(), 0, new ItemStack(Items.IRON_SWORD));
        darkRoom.getItemInv().get(11).setItemStack(new ItemStack(VMDeepItems.MACHINE_EXPERIENCE_AUGMENT.get()));
        darkRoom.getItemInv().get(12).setItemStack(new ItemStack(VMDeepItems.MACHINE_NETHER_AUGMENT.get()));
        run(darkRoom, 410);
        MachineBlockEntity animalFarm = machine(VMDeepBlocks.MACHINE_VIRTUAL_ANIMAL_FARM.get(), 1, morb(EntityType.SHEEP, 2));
        animalFarm.getItemInv().get(0).setItemStack(new ItemStack(Items.SHEARS));
        animalFarm.getItemInv().get(15).setItemStack(new ItemStack(VMDeepItems.MACHINE_RANCHER_AUGMENT.get()));
        run(animalFarm, 410);
        MachineBlockEntity mobFarm = machine(VMDeepBlocks.MACHINE_VIRTUAL_MOB_FARM.get(), 1, morb(EntityType.ZOMBIE, 1));
        mobFarm.getItemInv().get(0).setItemStack(new ItemStack(Items.IRON_SWORD));
        mobFarm.getItemInv().get(12).setItemStack(new ItemStack(VMDeepItems.MACHINE_PERMAMORB_AUGMENT.get()));
        run(mobFarm, 610);
        LEVEL.getEntities().clear();
        MachineBlockEntity spawner = machine(VMDeepBlocks.MACHINE_VIRTUAL_MOB_SPAWNER.get(), 0, morb(EntityType.COW, 2));
        run(spawner, 810);
        System.out.println("Mob spawner spawned " + spawned());

        System.out.println("JEI catalysts: " + ModLoader.JEI_CATALYSTS);
        System.out.println("Thermal " + TEIntegration.thermalPresent() + ", Thermal Foundation " + TEIntegration.thermalFoundationPresent()
                + ", Thermal Expansion " + TEIntegration.thermalExpansionPresent() + ", CoFH Core " + TEIntegration.cofhCorePresent());
    }

    private static String id(Item item) {
        return String.valueOf(ForgeRegistries.ITEMS.getKey(item));
    }

    private static String tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.m_41720_().m_7373_(stack, LEVEL, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList().toString();
    }

    private static List<String> spawned() {
        return LEVEL.getEntities().stream().filter(e -> e.m_6095_() != null && e.m_6095_() != EntityType.PLAYER)
                .map(Entity::m_6095_).map(t -> ForgeRegistries.ENTITY_TYPES.getKey(t) + "").toList();
    }

    private static ItemStack morb(EntityType<?> type, int count) {
        return ItemMorb.withEntity(new ItemStack(VMItems.MORB_STANDARD.get(), count), ForgeRegistries.ENTITY_TYPES.getKey(type));
    }

    /** Places the machine, opens it as a player would, fills its energy and puts the input in the given slot. */
    private static MachineBlockEntity machine(Block block, int slot, ItemStack input) {
        BlockPos pos = new BlockPos(4 * machines++, 70, 0);
        LEVEL.setBlock(pos, block.defaultBlockState());
        block.use(LEVEL.m_8055_(pos), LEVEL, pos, PLAYER, InteractionHand.MAIN_HAND);
        MachineScreen<?> screen = (MachineScreen<?>) Minecraft.getInstance().screen;
        System.out.println(block.getDescriptionId() + ": menu of " + PLAYER.containerMenu.slots.size() + " slots, screen '"
                + screen.name + "' with " + screen.elements.size() + " elements, info " + screen.info);
        MachineBlockEntity machine = (MachineBlockEntity) LEVEL.m_7702_(pos);
        machine.getEnergyStorage().receiveEnergy(50000, false);
        PLAYER.containerMenu.slots.stream().filter(s -> s.getContainerSlot() == slot && s.container != PLAYER.m_150109_())
                .findFirst().orElseThrow().set(input);
        return machine;
    }

    private static void run(MachineBlockEntity machine, int ticks) {
        int light = 0;
        for (int i = 0; i < ticks; i++) {
            LEVEL.tick();
            light = Math.max(light, machine.getBlockState().getLightEmission());
        }
        List<String> inputs = machine.inputSlots().stream().filter(s -> !s.isEmpty()).map(s -> s.getItemStack() + " (damage "
                + s.getItemStack().m_41773_() + ")").toList();
        List<String> outputs = machine.outputSlots().stream().filter(s -> !s.isEmpty()).map(s -> s.getItemStack().toString()).toList();
        System.out.println("  after " + ticks + " ticks: inputs " + inputs + ", outputs " + outputs + ", XP "
                + machine.getXpStorage().getStored() + ", light while active " + light);
    }
}
