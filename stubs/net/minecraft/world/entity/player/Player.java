// Stand-in for Minecraft 1.20.1: a player with an inventory that holds its hands, messages and an open menu.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {

    private final Inventory inventory = new Inventory(this);
    public final List<Component> messages = new ArrayList<>();
    public AbstractContainerMenu containerMenu;

    public Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public void m_5661_(Component message, boolean overlay) {
        messages.add(message);
    }

    /**
     * Drops at the feet even for an empty stack, while the game returns null for an empty stack
     * and drops from just below the eyes.
     */
    public ItemEntity m_36176_(ItemStack stack, boolean randomly) {
        ItemEntity dropped = new ItemEntity(level, x, y, z, stack);
        level.m_7967_(dropped);
        return dropped;
    }

    public float m_36336_() {
        return 0F;
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        inventory.m_6836_(hand == InteractionHand.MAIN_HAND ? inventory.selected : Inventory.OFFHAND_SLOT, stack);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return inventory.m_8020_(hand == InteractionHand.MAIN_HAND ? inventory.selected : Inventory.OFFHAND_SLOT);
    }
}
