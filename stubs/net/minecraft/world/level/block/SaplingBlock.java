// Stand-in for Minecraft 1.20.1: a sapling.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class SaplingBlock extends Block {

    /**
     * Minecraft's constructor also takes a tree grower.
     */
    public SaplingBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
