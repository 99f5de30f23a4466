// Stand-in for Minecraft 1.20.1: the loot tables by id, the engine's own first.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootTable.Entry;
import net.minecraft.world.level.storage.loot.LootTable.Pool;

public class LootDataManager {

    private final Map<ResourceLocation, LootTable> tables = new HashMap<>();

    public LootDataManager() {
        // Bare weighted pools, without Minecraft's conditions, looting or smelting functions.
        drops("zombie", "rotten_flesh", 0, 2);
        drops("skeleton", "bone", 0, 2, "arrow", 0, 2);
        drops("spider", "string", 0, 2, "spider_eye", 0, 1);
        drops("creeper", "gunpowder", 0, 2);
        drops("slime", "slime_ball", 0, 2);
        drops("witch", "redstone", 0, 2, "glowstone_dust", 0, 2);
        drops("blaze", "blaze_rod", 0, 1);
        drops("wither_skeleton", "coal", 0, 1, "bone", 0, 2);
        drops("magma_cube", "magma_cream", 0, 1);
        drops("ghast", "ghast_tear", 0, 1, "gunpowder", 0, 2);
        drops("piglin", "gold_nugget", 0, 2);
        drops("sheep", "white_wool", 1, 1, "mutton", 1, 2);
        drops("cow", "beef", 1, 3, "leather", 0, 2);
        drops("chicken", "chicken", 1, 1, "feather", 0, 2);
        drops("mooshroom", "beef", 1, 3, "leather", 0, 2);
        drops("ender_dragon", "dragon_breath", 1, 1);
        drops("wither", "nether_star", 1, 1);
        drops("warden", "sculk_catalyst", 1, 1);
        drops("elder_guardian", "prismarine_shard", 0, 2);
        drops("ravager", "saddle", 1, 1);
        // Gives wheat and one to three seeds at any age; Minecraft gives wheat only from a grown
        // crop.
        register(new ResourceLocation("minecraft", "blocks/wheat"),
                new LootTable(new Pool(1, new Entry("wheat", 1, 1, 1)), new Pool(1, new Entry("wheat_seeds", 1, 1, 3))));
        // Just the fish; Minecraft's fishing table also holds junk and treasure.
        register(BuiltInLootTables.f_78720_, new LootTable(new Pool(1, new Entry("cod", 60, 1, 1),
                new Entry("salmon", 25, 1, 1), new Entry("pufferfish", 13, 1, 1), new Entry("tropical_fish", 2, 1, 1))));
    }

    /** A mob's table: a pool of one roll for each drop named with its count range. */
    private void drops(String mob, Object... drops) {
        Pool[] pools = new Pool[drops.length / 3];
        for (int i = 0; i < pools.length; i++) {
            pools[i] = new Pool(1, new Entry((String) drops[i * 3], 1, (int) drops[i * 3 + 1], (int) drops[i * 3 + 2]));
        }
        register(new ResourceLocation("minecraft", "entities/" + mob), new LootTable(pools));
    }

    public void register(ResourceLocation id, LootTable table) {
        tables.put(id, table);
    }

    public LootTable m_278676_(ResourceLocation id) {
        return tables.getOrDefault(id, LootTable.f_79105_);
    }
}
