// Stand-in for Minecraft 1.20.1: whether tooltips show advanced details.
package net.minecraft.world.item;

public interface TooltipFlag {

    TooltipFlag NORMAL = new TooltipFlag() {};
}
