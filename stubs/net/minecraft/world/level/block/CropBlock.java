// Stand-in for Minecraft 1.20.1: a crop that grows through ages 0 to 7.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class CropBlock extends Block {

    public static final Property<Integer> AGE = new Property<>("age");

    public CropBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(AGE, 0));
    }

    public int m_7419_() {
        return 7;
    }

    /**
     * Takes any age; Minecraft's age property throws for values outside 0 to 7.
     */
    public BlockState m_52289_(int age) {
        return defaultBlockState().setValue(AGE, age);
    }
}
