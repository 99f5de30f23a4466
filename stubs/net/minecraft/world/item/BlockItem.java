// Stand-in for Minecraft 1.20.1: an item that places its block.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {

    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block m_40614_() {
        return block;
    }

    @Override
    public String getDescriptionId() {
        return block.getDescriptionId();
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        // Places beside the clicked face with no survival or creative check, unlike the game.
        BlockPos at = context.m_8083_().m_121945_(context.m_43719_());
        if (!context.m_43725_().m_8055_(at).m_60795_()) {
            return InteractionResult.FAIL;
        }
        context.m_43725_().setBlock(at, block.defaultBlockState());
        context.m_43722_().m_41774_(1);
        return InteractionResult.CONSUME;
    }
}
