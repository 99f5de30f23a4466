// Stand-in for Minecraft 1.20.1: the ids of the engine's loot tables that the mod names.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;

public final class BuiltInLootTables {

    public static final ResourceLocation f_78712_ = new ResourceLocation("minecraft", "empty");
    public static final ResourceLocation f_78720_ = new ResourceLocation("minecraft", "gameplay/fishing");

    private BuiltInLootTables() {}
}
