// Stand-in for Minecraft 1.20.1: a hoe.
package net.minecraft.world.item;

public class HoeItem extends Item {

    public HoeItem(Properties properties) {
        super(properties);
    }
}
