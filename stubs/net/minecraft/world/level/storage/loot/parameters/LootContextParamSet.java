// Stand-in for Minecraft 1.20.1: the kind of a loot roll.
package net.minecraft.world.level.storage.loot.parameters;

public record LootContextParamSet(String name) {
}
