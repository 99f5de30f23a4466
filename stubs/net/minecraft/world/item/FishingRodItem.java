// Stand-in for Minecraft 1.20.1: a fishing rod.
package net.minecraft.world.item;

public class FishingRodItem extends Item {

    public FishingRodItem(Properties properties) {
        super(properties);
    }
}
