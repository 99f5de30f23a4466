// Stand-in for Minecraft 1.20.1: a block entity at a position of a level.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {

    protected Level f_58857_;
    protected final BlockPos f_58858_;
    private BlockState blockState;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        // The type argument is dropped; Minecraft's block entity keeps it as its type.
        f_58858_ = pos;
        blockState = state;
    }

    public void setLevel(Level level) { f_58857_ = level; }
    public BlockState getBlockState() { return blockState; }
    public void setBlockState(BlockState state) { blockState = state; }
}
