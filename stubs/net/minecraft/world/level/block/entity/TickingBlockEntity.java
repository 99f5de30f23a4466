// Stand-in for Minecraft 1.20.1: a block entity that the level ticks.
package net.minecraft.world.level.block.entity;

public interface TickingBlockEntity {

    void tick();
}
