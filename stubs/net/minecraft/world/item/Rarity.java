// Stand-in for Minecraft 1.20.1: how rare an item is.
package net.minecraft.world.item;

public enum Rarity {
    /**
     * Lacks EPIC, which Minecraft also has.
     */
    COMMON, UNCOMMON, RARE
}
