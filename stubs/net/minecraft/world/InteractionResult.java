// Stand-in for Minecraft 1.20.1: the outcome of using an item or a block.
package net.minecraft.world;

public enum InteractionResult {
    /**
     * Lacks CONSUME_PARTIAL, which Minecraft 1.20.1 also has.
     */
    SUCCESS, CONSUME, PASS, FAIL
}
