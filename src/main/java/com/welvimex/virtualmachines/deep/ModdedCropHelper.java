package com.welvimex.virtualmachines.deep;

import cofh.thermal.lib.util.recipes.internal.BaseMachineRecipe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.Tags;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

/**
 * Helpers for dispatching crop inputs to the correct resolution path and building fallback
 * roll outputs.
 *
 * <p>Dispatch precedence (see {@link #isFallbackInput}):
 * <ol>
 *   <li>{@code #forge:seeds} tag — Forge-generic cross-mod seed bucket.</li>
 *   <li>{@code minecraft:saplings} tag — tree sapling items (saplings routed to
 *       {@link #simulateSapling(ItemStack, ServerLevel)}).</li>
 *   <li>CropBlock / SaplingBlock — fallback for block items that place a crop or sapling
 *       but aren't tagged. Other block items are not treated as fallback inputs.</li>
 * </ol>
 *
 * <p>Fallback rolls synthesize a {@link BaseMachineRecipe} built from the plant's simulated
 * drop set.
 */
public final class ModdedCropHelper {

    /** Fallback energy per cycle. */
    public static final int FALLBACK_ENERGY = 20000;

    /** Fallback water needed per cycle. */
    public static final int FALLBACK_WATER = 500;

    private ModdedCropHelper() { }

    /** Forge-generic cross-mod seed tag. */
    private static final TagKey<Item> FORGE_SEEDS = Tags.Items.SEEDS;

    /**
     * Whether the stack is a plant input: tagged as seeds or saplings, or a block item
     * that places a crop or sapling.
     */
    public static boolean isFallbackInput(ItemStack stack) {
        // Order matters: tags are checked before block types, so tagged non-block items still
        // count.
        if (stack.m_41619_()) return false;
        if (stack.m_204117_(FORGE_SEEDS)) return true;
        if (stack.m_204117_(ItemTags.f_13180_)) return true;
        if (stack.m_41720_() instanceof BlockItem bi) {
            Block b = bi.m_40614_();
            return b instanceof CropBlock || b instanceof SaplingBlock;
        }
        return false;
    }

    /**
     * Builds a fallback “plant and harvest” recipe for the given seed/sapling, consuming one
     * of the input and producing every simulated output with full chance.
     * Returns {@code null} for an empty stack.
     */
    @Nullable
    public static BaseMachineRecipe buildRecipe(ServerLevel level, BlockPos at, ItemStack seedStack) {
        if (seedStack.m_41619_()) return null;

        List<ItemStack> outputs;
        // Saplings go by tag or block type; everything else is treated as a crop.
        if (seedStack.m_204117_(ItemTags.f_13180_) || (seedStack.m_41720_() instanceof BlockItem bi &&
                bi.m_40614_() instanceof SaplingBlock)) {
            outputs = simulateSapling(seedStack, level);
        } else {
            outputs = simulateCrop(level, at, seedStack);
        }

        // Never yields an empty output list; one seed comes back at worst.
        if (outputs.isEmpty()) {
            ItemStack copy = seedStack.m_41777_();
            copy.m_41764_(1);
            outputs = List.of(copy);
        }

        ItemStack input = seedStack.m_41777_();
        input.m_41764_(1);

        // One full chance per output, kept the same length as the outputs list.
        List<Float> chances = new ArrayList<>();
        for (int i = 0; i < outputs.size(); i++) {
            chances.add(1.0F);
        }

        // Uses FALLBACK_ENERGY; FALLBACK_WATER is not passed to this recipe.
        return new BaseMachineRecipe(
                FALLBACK_ENERGY,
                0F,
                List.of(input),
                null,
                outputs,
                chances,
                null
        );
    }

    // --- crop / sapling simulation ------------------------------------------

    /**
     * Runs the crop's loot table against the mature-state block, capping each drop at 4.
     * Falls back to a single copy of the seed if nothing drops or anything goes wrong.
     */
    private static List<ItemStack> simulateCrop(ServerLevel level, BlockPos at, ItemStack seed) {
        // Non-block or non-crop items, such as tagged seeds that place nothing, yield one seed.
        if (!(seed.m_41720_() instanceof BlockItem bi)) return defaultSeedDrop(seed);
        Block block = bi.m_40614_();
        if (!(block instanceof CropBlock crop)) return defaultSeedDrop(seed);

        try {
            // Uses the crop's maximum age so the loot table sees a fully grown plant.
            BlockState ripe = crop.m_52289_(crop.m_7419_());
            LootParams.Builder b = new LootParams.Builder(level)
                    .m_287286_(LootContextParams.f_81460_, Vec3.m_82512_(at))
                    .m_287286_(LootContextParams.f_81463_, ItemStack.f_41583_)
                    .m_287289_(LootContextParams.f_81455_, null)
                    .m_287289_(LootContextParams.f_81462_, null);
            List<ItemStack> drops = ripe.m_287290_(b);
            List<ItemStack> capped = new ArrayList<>();
            for (ItemStack d : drops) {
                if (d.m_41619_()) continue;
                // Caps each stack at 4, e.g. a roll of 7 wheat becomes 4; other stacks are copied
                // so the rolled drops are left unchanged.
                if (d.m_41613_() > 4) {
                    ItemStack c = d.m_41777_();
                    c.m_41764_(4);
                    capped.add(c);
                } else {
                    capped.add(d.m_41777_());
                }
            }
            return capped.isEmpty() ? defaultSeedDrop(seed) : capped;
        } catch (Exception ex) {
            return defaultSeedDrop(seed);
        }
    }

    /**
     * Defaults to one copy of the seed.
     */
    private static List<ItemStack> defaultSeedDrop(ItemStack seed) {
        ItemStack copy = seed.m_41777_();
        copy.m_41764_(1);
        return List.of(copy);
    }

    /**
     * Represents a single tree worth of logs (2-4, guessed from the sapling's id with an oak
     * fallback) plus a rolled chance of the sapling returning.
     */
    private static List<ItemStack> simulateSapling(ItemStack sapling, ServerLevel level) {
        List<ItemStack> out = new ArrayList<>();
        ResourceLocation saplingId = ForgeRegistries.ITEMS.getKey(sapling.m_41720_());
        // Unregistered items give no outputs, and buildRecipe then substitutes the sapling itself.
        if (saplingId == null) return Collections.emptyList();

        ResourceLocation logId = guessLogId(saplingId);
        Item log = logId == null ? null : ForgeRegistries.ITEMS.getValue(logId);
        // Unknown ids and the air id fall back to the default log.
        if (log == null || logId.equals(new ResourceLocation("minecraft", "air"))) {
            log = Items.f_41837_;
        }
        // Picks 2, 3 or 4 logs with equal odds.
        int logCount = 2 + level.f_46441_.m_188503_(3);
        out.add(new ItemStack(log, logCount));

        // 50 % chance for the sapling to return.
        if (level.f_46441_.m_188501_() < 0.5F) {
            ItemStack back = sapling.m_41777_();
            back.m_41764_(1);
            out.add(back);
        }

        return out;
    }

    @Nullable
    private static ResourceLocation guessLogId(ResourceLocation saplingId) {
        String path = saplingId.m_135815_();
        if (path.endsWith("_sapling")) {
            // For example the id path oak_sapling gives base oak, tried as oak_log then oak_wood
            // in the same namespace.
            String base = path.substring(0, path.length() - "_sapling".length());
            ResourceLocation tryLog = new ResourceLocation(saplingId.m_135827_(), base + "_log");
            if (ForgeRegistries.ITEMS.containsKey(tryLog)) return tryLog;
            ResourceLocation tryWood = new ResourceLocation(saplingId.m_135827_(), base + "_wood");
            if (ForgeRegistries.ITEMS.containsKey(tryWood)) return tryWood;
        }
        return null;
    }

}
