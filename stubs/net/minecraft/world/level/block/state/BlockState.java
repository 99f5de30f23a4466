// Stand-in for Minecraft 1.20.1: a block with the values of its properties.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraftforge.registries.ForgeRegistries;

public final class BlockState {

    private final Block block;
    private final Map<Property<?>, Object> values;

    public BlockState(Block block, Map<Property<?>, Object> values) {
        this.block = block;
        this.values = values;
    }

    public Block getBlock() {
        return block;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Property<T> property) {
        // Gives null for a missing property, where Minecraft throws.
        return (T) values.get(property);
    }

    public <T> BlockState setValue(Property<T> property, T value) {
        // Builds a new object each call with no equals, so equal states may differ by identity,
        // unlike Minecraft's shared ones.
        Map<Property<?>, Object> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }

    public boolean m_60795_() {
        return block == Blocks.AIR;
    }

    public int getLightEmission() {
        return block.properties.lightEmission.applyAsInt(this);
    }

    /** Rolls the block's loot table, {@code <ns>:blocks/<path>}. */
    public List<ItemStack> m_287290_(LootParams.Builder builder) {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
        ResourceLocation table = new ResourceLocation(id.m_135827_(), "blocks/" + id.m_135815_());
        return builder.level().m_7654_().m_278653_().m_278676_(table).m_287195_(builder.m_287235_(LootContextParamSets.BLOCK));
    }
}
