// Stand-in for Minecraft 1.20.1: the kinds of loot roll.
package net.minecraft.world.level.storage.loot.parameters;

public final class LootContextParamSets {

    /**
     * Names only; Minecraft's sets also list required parameters.
     */
    public static final LootContextParamSet f_81414_ = new LootContextParamSet("fishing");
    public static final LootContextParamSet f_81415_ = new LootContextParamSet("entity");
    public static final LootContextParamSet BLOCK = new LootContextParamSet("block");

    private LootContextParamSets() {}
}
