// Stand-in for Forge 47: Forge's shared tags.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public final class Tags {

    private Tags() {}

    public static final class Items {

        public static final TagKey<Item> SEEDS = new TagKey<>(new ResourceLocation("forge", "seeds"));

        private Items() {}
    }
}
