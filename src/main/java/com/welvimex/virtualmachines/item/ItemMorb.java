package com.welvimex.virtualmachines.item;

import com.welvimex.virtualmachines.VMConfig;

import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

/**
 * A mob capture item. Two variants exist:
 *
 * <ul>
 *   <li>{@code morb_standard} — single use; consumed when the mob is released.</li>
 *   <li>{@code morb_reusable} — may be kept as an empty morb after the mob is released.</li>
 * </ul>
 *
 * <h3>State</h3>
 * An empty morb carries no {@code id} tag. A <em>filled</em> morb carries
 * an {@code id} tag with the captured entity's registry ID.
 *
 * <h3>Capture flow</h3>
 * Right-click a living mob with an empty morb to capture it.
 * The mob is discarded from the world and the morb is filled.
 *
 * <h3>Release flow</h3>
 * Use a filled morb on any block face to spawn the stored entity
 * at the targeted position.
 *
 * <h3>Boss blacklist</h3>
 * {@link #BOSS_BLACKLIST} lists entity IDs that cannot be captured.
 */
public class ItemMorb extends Item {

    /**
     * NBT key holding the captured entity's registry ID; its presence alone marks a morb as
     * filled, so clearing this key is what empties it.
     */
    public static final String NBT_ID = "id";

    /**
     * @deprecated The keep chance is read from the {@code morbReuseKeepChance} config value.
     */
    @Deprecated
    public static final int REUSE_KEEP_CHANCE = 75;

    // -------------------------------------------------------------------------
    // Boss blacklist
    // -------------------------------------------------------------------------

    /**
     * Entity IDs that may never be placed into a morb.
     */
    public static final Set<ResourceLocation> BOSS_BLACKLIST = Set.of(
            new ResourceLocation("minecraft", "ender_dragon"),
            new ResourceLocation("minecraft", "wither"),
            new ResourceLocation("minecraft", "warden"),
            new ResourceLocation("minecraft", "elder_guardian"),
            new ResourceLocation("minecraft", "ravager")
    );

    /**
     * Returns {@code true} if the given entity ID is considered a boss and
     * cannot be captured by a morb.
     */
    public static boolean isBoss(ResourceLocation id) {
        // Ignores the allowBossCapture setting; use isCaptureBlocked when deciding whether a
        // capture may happen.
        return id != null && BOSS_BLACKLIST.contains(id);
    }

    /**
     * Returns {@code true} if the given entity ID is blocked from capture.
     *
     * <p>If the {@code allowBossCapture} config value is {@code true} all mobs are
     * allowed regardless of {@link #BOSS_BLACKLIST}. Otherwise the blacklist
     * is checked.
     */
    public static boolean isCaptureBlocked(ResourceLocation id) {
        // A null ID is treated as blocked, so an entity without a registry key can never be
        // captured.
        if (id == null) return true;
        // Boolean.TRUE.equals tolerates a null config value, which then falls through to the
        // blacklist check.
        if (Boolean.TRUE.equals(VMConfig.COMMON.allowBossCapture.get())) return false;
        return BOSS_BLACKLIST.contains(id);
    }

    // -------------------------------------------------------------------------
    // Instance
    // -------------------------------------------------------------------------

    private final boolean reusable;

    public ItemMorb(Properties props, boolean reusable) {
        super(props);
        this.reusable = reusable;
    }

    public boolean isReusable() {
        return reusable;
    }

    // -------------------------------------------------------------------------
    // Static helpers
    // -------------------------------------------------------------------------

    /** Returns {@code true} if the stack carries a captured entity. */
    public static boolean hasEntity(ItemStack stack) {
        // Checks for a tag first so an untagged stack reports empty instead of reading from a null
        // tag.
        return stack.m_41782_() && stack.m_41783_().m_128441_(NBT_ID);
    }

    /** Returns the stored entity registry ID, or {@code null} if empty. */
    @Nullable
    public static ResourceLocation getEntityId(ItemStack stack) {
        if (!hasEntity(stack)) return null;
        // The stored string is parsed back into an ID; the result is null when the text does not
        // form a valid ID.
        return ResourceLocation.m_135820_(stack.m_41783_().m_128461_(NBT_ID));
    }

    /** Returns the {@link EntityType} stored in this morb, or {@code null}. */
    @Nullable
    public static EntityType<?> getEntityType(ItemStack stack) {
        ResourceLocation id = getEntityId(stack);
        // The registry may not resolve an ID whose entity type is no longer registered; release
        // treats that as a failed use.
        return id == null ? null : ForgeRegistries.ENTITY_TYPES.getValue(id);
    }

    /** Writes the given entity into the stack and returns the same stack. */
    public static ItemStack withEntity(ItemStack stack, ResourceLocation entityId) {
        // Creates the tag if absent and overwrites any earlier ID, changing the passed stack in
        // place.
        stack.m_41784_().m_128359_(NBT_ID, entityId.toString());
        return stack;
    }

    // -------------------------------------------------------------------------
    // Capture
    // -------------------------------------------------------------------------

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player,
                                     LivingEntity target, InteractionHand hand) {
        // Capture runs only on the server; the client just reports success so the hand swing
        // plays.
        if (player.m_9236_().f_46443_) return InteractionResult.SUCCESS;

        // Do not overwrite a morb that already holds an entity
        if (hasEntity(stack)) return InteractionResult.PASS;

        // Cannot capture players
        if (target instanceof Player) return InteractionResult.PASS;

        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(target.m_6095_());
        // An entity type without a registry key cannot be stored, so the morb is left untouched.
        if (id == null) return InteractionResult.PASS;

        // Boss / dragon guard
        if (isCaptureBlocked(id)) {
            // Shown in the action bar (overlay flag true) rather than in chat.
            player.m_5661_(
                    Component.m_237115_("item.virtualmachines.morb.boss_rejected")
                             .m_130940_(ChatFormatting.RED),
                    true
            );
            // FAIL rather than PASS stops the interaction from falling through to other handlers.
            return InteractionResult.FAIL;
        }

        // Build the filled morb stack
        ItemStack filled = stack.m_41777_();
        // The copy is cut to one so a stack of 16 empty morbs yields one filled morb, not 16.
        filled.m_41764_(1);
        withEntity(filled, id);

        // Consume one morb from the hand stack and put the filled one back
        if (stack.m_41613_() == 1) {
            // With a single morb the held stack is swapped out whole, so no empty stack is left
            // behind.
            player.m_21008_(hand, filled);
        } else {
            stack.m_41774_(1);
            // If the inventory is full the filled morb is dropped at the player's feet so the
            // capture is never lost.
            if (!player.m_150109_().m_36054_(filled)) {
                player.m_36176_(filled, false);
            }
        }

        // Remove mob from world
        target.m_146870_();

        // The mob is removed only after the filled morb has been handed out.
        return InteractionResult.CONSUME;
    }

    // -------------------------------------------------------------------------
    // Release
    // -------------------------------------------------------------------------

    @Override
    public InteractionResult m_6225_(UseOnContext ctx) {
        ItemStack stack = ctx.m_43722_();
        // Empty morbs do nothing on a block, leaving room for other block interactions.
        if (!hasEntity(stack)) return InteractionResult.PASS;

        Level level = ctx.m_43725_();
        // The client returns success without spawning; only the server creates the entity and
        // consumes the morb.
        if (level.f_46443_) return InteractionResult.SUCCESS;

        EntityType<?> type = getEntityType(stack);
        if (type == null) return InteractionResult.FAIL;

        // Spawn position: one block in front of the clicked face
        BlockPos spawnPos = ctx.m_8083_().m_121945_(ctx.m_43719_());

        // Entity creation can return null for types that cannot be built this way; the morb then
        // stays filled.
        Entity entity = type.m_20615_(level);
        if (entity == null) return InteractionResult.FAIL;

        // Centred on the block (+0.5 on X and Z) at floor height, with a random yaw from 0 to 360
        // degrees.
        entity.m_7678_(
                spawnPos.m_123341_() + 0.5,
                spawnPos.m_123342_(),
                spawnPos.m_123343_() + 0.5,
                level.m_213780_().m_188501_() * 360f,
                0f
        );

        // Mobs get the same spawn setup a spawn egg gives, using the local difficulty at the spawn
        // position.
        if (entity instanceof Mob mob && level instanceof ServerLevel sl) {
            mob.m_6518_(sl, sl.m_6436_(spawnPos), MobSpawnType.SPAWN_EGG, null, null);
        }

        level.m_7967_(entity);
        // The morb is consumed only after the entity has been added to the level.
        consumeMorb(stack, level, ctx.m_43723_());
        return InteractionResult.CONSUME;
    }

    // -------------------------------------------------------------------------
    // Common helper
    // -------------------------------------------------------------------------

    /**
     * Handles what happens to the morb after its entity is released.
     *
     * <ul>
     *   <li>Standard morb: stack is reduced by one.</li>
     *   <li>Reusable morb: rolls the {@code morbReuseKeepChance} config value in percent.
     *       On success the used vessel is kept empty: a single morb has its entity tag cleared,
     *       while from a stack one morb is taken and handed out empty, as on capture.
     *       On failure the stack is reduced by one.</li>
     * </ul>
     */
    private void consumeMorb(ItemStack stack, Level level, @Nullable Player player) {
        if (reusable) {
            // A roll of 0 to 99 under the keep chance keeps the vessel; for example a setting of
            // 75 keeps it when the roll is 0 to 74, three times in four.
            if (level.m_213780_().m_188503_(100) < VMConfig.COMMON.morbReuseKeepChance.get()) {
                if (stack.m_41613_() > 1) {
                    // The other morbs of the stack keep their entity; the emptied one goes to the
                    // inventory, or is dropped when it is full.
                    ItemStack empty = stack.m_41777_();
                    empty.m_41764_(1);
                    empty.m_41749_(NBT_ID);
                    stack.m_41774_(1);
                    if (player != null && !player.m_150109_().m_36054_(empty)) {
                        player.m_36176_(empty, false);
                    }
                } else {
                    stack.m_41749_(NBT_ID); // empty the morb, save the vessel
                }
            } else {
                stack.m_41774_(1);
            }
        } else {
            stack.m_41774_(1);
        }
    }

    /**
     * Right-clicking the air does nothing; the held stack is returned unchanged.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    // -------------------------------------------------------------------------
    // Display
    // -------------------------------------------------------------------------

    @Override
    public Component m_7626_(ItemStack stack) {
        Component base = super.m_7626_(stack);
        EntityType<?> type = getEntityType(stack);
        if (type == null) return base;
        // "<MobName> Morb" — mob name prefix
        return Component.m_237115_(type.m_20675_()).m_130946_(" ").m_7220_(base);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level,
                        List<Component> tooltip, TooltipFlag flag) {
        if (hasEntity(stack)) {
            // The ID can still be null here when the stored text does not parse, so it is checked
            // again.
            ResourceLocation id = getEntityId(stack);
            if (id != null) {
                tooltip.add(Component.m_237113_(id.toString()).m_130940_(ChatFormatting.GRAY));
            }
        } else {
            tooltip.add(Component.m_237115_("item.virtualmachines.morb.tooltip.empty")
                    .m_130940_(ChatFormatting.DARK_GRAY));
        }

        if (reusable) {
            tooltip.add(Component.m_237115_("item.virtualmachines.morb.tooltip.reusable")
                    .m_130940_(ChatFormatting.AQUA));
        }
    }
}
