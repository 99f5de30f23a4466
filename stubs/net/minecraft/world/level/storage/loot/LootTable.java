// Stand-in for Minecraft 1.20.1: a loot table of pools of weighted entries, rolled with the level's random.
package net.minecraft.world.level.storage.loot;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class LootTable {

    public static final LootTable f_79105_ = new LootTable();

    /** One item by id, drawn by weight, in a count from min to max. */
    public record Entry(String item, int weight, int min, int max) {}

    /** Draws one entry by weight each roll. */
    public record Pool(int rolls, Entry... entries) {}

    private final List<Pool> pools;

    public LootTable(Pool... pools) {
        this.pools = List.of(pools);
    }

    public void m_287228_(LootParams params, Consumer<ItemStack> output) {
        RandomSource random = params.level().f_46441_;
        for (Pool pool : pools) {
            int total = 0;
            for (Entry entry : pool.entries()) {
                total += entry.weight();
            }
            // Fixed roll count, without Minecraft's random roll ranges or luck-scaled bonus rolls;
            // the params' luck is ignored.
            for (int roll = 0; roll < pool.rolls(); roll++) {
                int pick = random.m_188503_(total);
                for (Entry entry : pool.entries()) {
                    pick -= entry.weight();
                    if (pick < 0) {
                        // The stack goes out as rolled, not split to the item's maximum stack size
                        // as Minecraft does.
                        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(entry.item())),
                                entry.min() + random.m_188503_(entry.max() - entry.min() + 1));
                        if (!stack.m_41619_()) {
                            output.accept(stack);
                        }
                        break;
                    }
                }
            }
        }
    }

    public List<ItemStack> m_287195_(LootParams params) {
        ObjectArrayList<ItemStack> items = new ObjectArrayList<>();
        m_287228_(params, items::add);
        return items;
    }
}
