// Stand-in for Minecraft 1.20.1: a world of block states, block entities and entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level {

    public final boolean f_46443_;
    public final RandomSource f_46441_;
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();

    protected Level(boolean clientSide, long seed) {
        f_46443_ = clientSide;
        f_46441_ = RandomSource.create(seed);
    }

    public RandomSource m_213780_() {
        return f_46441_;
    }

    public BlockState m_8055_(BlockPos pos) {
        return states.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** Sets a block; a block entity stays while its block does, and a new one is made for a new entity block. */
    public void setBlock(BlockPos pos, BlockState state) {
        // Unlike Minecraft's setBlock, this takes no update flags, returns nothing and tells no
        // neighbours or clients of the change.
        states.put(pos, state);
        BlockEntity existing = blockEntities.get(pos);
        if (existing != null && existing.getBlockState().getBlock() == state.getBlock()) {
            existing.setBlockState(state);
            return;
        }
        blockEntities.remove(pos);
        if (state.getBlock() instanceof EntityBlock block) {
            BlockEntity created = block.newBlockEntity(pos, state);
            created.setLevel(this);
            blockEntities.put(pos, created);
        }
    }

    protected Collection<BlockEntity> blockEntities() {
        return new ArrayList<>(blockEntities.values());
    }

    public boolean m_7967_(Entity entity) {
        return entities.add(entity);
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public DamageSources m_269111_() {
        return damageSources;
    }
}
