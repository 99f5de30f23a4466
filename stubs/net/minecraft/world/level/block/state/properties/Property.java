// Stand-in for Minecraft 1.20.1: a named block state property.
package net.minecraft.world.level.block.state.properties;

public record Property<T>(String name) {
}
