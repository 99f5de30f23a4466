// Stand-in for Minecraft 1.20.1: a loot roll's parameters with the table being rolled.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;

public record LootContext(LootParams params, ResourceLocation tableId) {

    public static class Builder {

        private final LootParams params;

        public Builder(LootParams params) {
            this.params = params;
        }

        public LootContext m_287259_(ResourceLocation tableId) {
            return new LootContext(params, tableId);
        }
    }
}
