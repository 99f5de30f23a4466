// Stand-in for Minecraft 1.20.1: the item tags the mod reads.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags {

    public static final TagKey<Item> f_13180_ = new TagKey<>(new ResourceLocation("minecraft", "saplings"));

    private ItemTags() {}
}
