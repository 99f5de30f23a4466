// Stand-in for Minecraft 1.20.1: the engine's own items that the mod, its loot tables and its tries name.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.Tags;
import net.minecraftforge.registries.ForgeRegistries;

public final class Items {

    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item f_41837_ = register("oak_log", new Item(new Item.Properties()));
    public static final Item f_41870_ = register("white_wool", new Item(new Item.Properties()));
    /**
     * Stew, milk and egg are plain items here, so using them does nothing, unlike the game's food,
     * bucket and egg items.
     */
    public static final Item f_42400_ = register("mushroom_stew", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42402_ = register("feather", new Item(new Item.Properties()));
    public static final Item f_42455_ = register("milk_bucket", new Item(new Item.Properties().m_41487_(1)));
    public static final Item f_42521_ = register("egg", new Item(new Item.Properties().m_41487_(16)));
    public static final Item f_42523_ = register("fishing_rod", new FishingRodItem(new Item.Properties().durability(64)));
    /**
     * A plain BlockItem here, so its name key is the wheat block's, while the game's seeds use
     * their own item key.
     */
    public static final Item WHEAT_SEEDS = register("wheat_seeds", new BlockItem(Blocks.WHEAT, new Item.Properties()));
    public static final Item OAK_SAPLING = register("oak_sapling", new BlockItem(Blocks.OAK_SAPLING, new Item.Properties()));
    public static final Item STONE = register("stone", new BlockItem(Blocks.STONE, new Item.Properties()));
    public static final Item IRON_SWORD = register("iron_sword", new SwordItem(new Item.Properties().durability(250)));
    public static final Item IRON_AXE = register("iron_axe", new AxeItem(new Item.Properties().durability(250)));
    public static final Item IRON_HOE = register("iron_hoe", new HoeItem(new Item.Properties().durability(250)));
    public static final Item SHEARS = register("shears", new ShearsItem(new Item.Properties().durability(238)));

    static {
        // Drops of the engine's loot tables, which name them by id.
        for (String id : List.of("wheat", "rotten_flesh", "bone", "arrow", "string", "spider_eye", "gunpowder", "slime_ball",
                "redstone", "glowstone_dust", "blaze_rod", "coal", "magma_cream", "ghast_tear", "gold_nugget", "mutton",
                "beef", "leather", "chicken", "nether_star", "dragon_breath", "sculk_catalyst", "prismarine_shard", "saddle",
                "cod", "salmon", "pufferfish", "tropical_fish")) {
            register(id, new Item(new Item.Properties()));
        }
        Tags.Items.SEEDS.bind(WHEAT_SEEDS);
        ItemTags.f_13180_.bind(OAK_SAPLING);
    }

    private Items() {}

    private static Item register(String id, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", id), item);
        return item;
    }
}
