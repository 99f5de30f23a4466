// Stand-in for Minecraft 1.20.1: the engine's own blocks that its items and the mod's tries need.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;

public final class Blocks {

    /**
     * Every block here gets empty properties, with none of the strength or sound Minecraft gives
     * them.
     */
    public static final Block AIR = register("air", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block STONE = register("stone", new Block(BlockBehaviour.Properties.m_284310_()));
    public static final Block WHEAT = register("wheat", new CropBlock(BlockBehaviour.Properties.m_284310_()));
    public static final Block OAK_SAPLING = register("oak_sapling", new SaplingBlock(BlockBehaviour.Properties.m_284310_()));

    private Blocks() {}

    private static Block register(String id, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", id), block);
        return block;
    }
}
