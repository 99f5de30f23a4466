/*
 * Declares the mod's COMMON settings on one shared ForgeConfigSpec builder and turns them into the
 * spec the entry point registers. Creating Common pushes one section for morbs and one per
 * machine, and defines each value with its default and allowed range. Building the spec afterwards
 * captures everything defined so far. Machine code reads the values through the public fields of
 * COMMON, and rollInclusive turns a configured min and max into a random experience amount.
 */
package com.welvimex.virtualmachines;

import net.minecraft.util.RandomSource;
import net.minecraftforge.common.ForgeConfigSpec;

/**
 * The mod's COMMON config: what each machine costs and gives, and the morb rules. A "ProcessTick"
 * value is the energy a machine spends per tick, a "ProcessEnergy" value the energy of one cycle.
 */
public final class VMConfig {

    /**
     * Never instantiated; only the static fields and rollInclusive are used.
     */
    private VMConfig() {}

    /**
     * Static initializers run top to bottom, so the builder must be declared before COMMON, whose
     * constructor fills it; moved below, it would still be null there.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /**
     * Must be created before COMMON_SPEC is built, because a spec built first would hold none of
     * the values Common defines.
     */
    public static final Common COMMON = new Common(BUILDER);

    /** The spec the mod registers as its COMMON config. */
    public static final ForgeConfigSpec COMMON_SPEC = BUILDER.build();

    /**
     * Each field is a handle assigned once in the constructor; callers read the current value
     * through it with get(), and the tests change it with set().
     */
    public static final class Common {

        public final ForgeConfigSpec.BooleanValue allowBossCapture;
        /**
         * A whole percent from 0 to 100; at 100 the tests expect a released reusable morb to come
         * back every time.
         */
        public final ForgeConfigSpec.IntValue morbReuseKeepChance;

        /**
         * The machine sections share one pattern: ProcessTick is bounded 1 to 100000, so the
         * per-tick rate is never zero, and ProcessEnergy is bounded 1 to 1000000. At the defaults
         * of 20 and 4000, a cycle spends its energy over 200 ticks.
         */
        public final ForgeConfigSpec.IntValue fisherProcessTick;
        public final ForgeConfigSpec.IntValue fisherProcessEnergy;
        public final ForgeConfigSpec.IntValue fisherWaterPerCycle;

        public final ForgeConfigSpec.IntValue darkRoomProcessTick;
        public final ForgeConfigSpec.IntValue darkRoomProcessEnergy;
        /**
         * The tests set this to 3 and, with one cycle per tick, expect 60 durability lost after 20
         * ticks.
         */
        public final ForgeConfigSpec.IntValue darkRoomSwordDamage;
        /**
         * Min and max are bounded separately, so a config can set min above max; rollInclusive
         * then returns min.
         */
        public final ForgeConfigSpec.IntValue darkRoomXpMin;
        public final ForgeConfigSpec.IntValue darkRoomXpMax;

        public final ForgeConfigSpec.IntValue animalFarmProcessTick;
        public final ForgeConfigSpec.IntValue animalFarmProcessEnergy;
        public final ForgeConfigSpec.IntValue animalFarmXpMin;
        public final ForgeConfigSpec.IntValue animalFarmXpMax;

        /**
         * The mob farm and the spawner cost more per cycle than the others, 6000 and 8000 energy,
         * and allow up to 5 experience.
         */
        public final ForgeConfigSpec.IntValue mobFarmProcessTick;
        public final ForgeConfigSpec.IntValue mobFarmProcessEnergy;
        public final ForgeConfigSpec.IntValue mobFarmXpMin;
        public final ForgeConfigSpec.IntValue mobFarmXpMax;

        public final ForgeConfigSpec.IntValue mobSpawnerProcessTick;
        public final ForgeConfigSpec.IntValue mobSpawnerProcessEnergy;
        public final ForgeConfigSpec.IntValue mobSpawnerXpMin;
        public final ForgeConfigSpec.IntValue mobSpawnerXpMax;

        Common(ForgeConfigSpec.Builder builder) {
            // push opens a section, so keys land under paths such as morb.morbReuseKeepChance;
            // each push needs its pop before the next section, or later keys would nest inside it.
            builder.push("morb");
            allowBossCapture = builder.comment("Whether morbs may capture the mobs of the boss blacklist.")
                    .define("allowBossCapture", false);
            morbReuseKeepChance = builder.comment("Percent chance that a reusable morb is kept, empty, once its mob is released.")
                    .defineInRange("morbReuseKeepChance", 75, 0, 100);
            builder.pop();

            builder.push("fisher");
            fisherProcessTick = builder.comment("Energy the Virtual Fisher spends per tick.")
                    .defineInRange("fisherProcessTick", 20, 1, 100000);
            fisherProcessEnergy = builder.comment("Energy of one Virtual Fisher cycle.")
                    .defineInRange("fisherProcessEnergy", 4000, 1, 1000000);
            fisherWaterPerCycle = builder.comment("Water in mB that one Virtual Fisher cycle draws.")
                    .defineInRange("fisherWaterPerCycle", 100, 0, 8000);
            builder.pop();

            builder.push("darkRoom");
            darkRoomProcessTick = builder.comment("Energy the Virtual Dark Room spends per tick.")
                    .defineInRange("darkRoomProcessTick", 20, 1, 100000);
            darkRoomProcessEnergy = builder.comment("Energy of one Virtual Dark Room cycle.")
                    .defineInRange("darkRoomProcessEnergy", 4000, 1, 1000000);
            darkRoomSwordDamage = builder.comment("Durability the sword loses per Virtual Dark Room cycle.")
                    .defineInRange("darkRoomSwordDamage", 1, 0, 10000);
            darkRoomXpMin = builder.comment("Least experience one Virtual Dark Room cycle stores, with the experience augment.")
                    .defineInRange("darkRoomXpMin", 1, 0, 10000);
            darkRoomXpMax = builder.comment("Most experience one Virtual Dark Room cycle stores, with the experience augment.")
                    .defineInRange("darkRoomXpMax", 3, 0, 10000);
            builder.pop();

            builder.push("animalFarm");
            animalFarmProcessTick = builder.comment("Energy the Virtual Animal Farm spends per tick.")
                    .defineInRange("animalFarmProcessTick", 20, 1, 100000);
            animalFarmProcessEnergy = builder.comment("Energy of one Virtual Animal Farm cycle.")
                    .defineInRange("animalFarmProcessEnergy", 4000, 1, 1000000);
            animalFarmXpMin = builder.comment("Least experience one Virtual Animal Farm cycle stores, with the experience augment.")
                    .defineInRange("animalFarmXpMin", 1, 0, 10000);
            animalFarmXpMax = builder.comment("Most experience one Virtual Animal Farm cycle stores, with the experience augment.")
                    .defineInRange("animalFarmXpMax", 3, 0, 10000);
            builder.pop();

            builder.push("mobFarm");
            mobFarmProcessTick = builder.comment("Energy the Virtual Mob Farm spends per tick.")
                    .defineInRange("mobFarmProcessTick", 20, 1, 100000);
            mobFarmProcessEnergy = builder.comment("Energy of one Virtual Mob Farm cycle.")
                    .defineInRange("mobFarmProcessEnergy", 6000, 1, 1000000);
            mobFarmXpMin = builder.comment("Least experience one Virtual Mob Farm cycle stores, with the experience augment.")
                    .defineInRange("mobFarmXpMin", 1, 0, 10000);
            mobFarmXpMax = builder.comment("Most experience one Virtual Mob Farm cycle stores, with the experience augment.")
                    .defineInRange("mobFarmXpMax", 5, 0, 10000);
            builder.pop();

            builder.push("mobSpawner");
            mobSpawnerProcessTick = builder.comment("Energy the Virtual Mob Spawner spends per tick.")
                    .defineInRange("mobSpawnerProcessTick", 20, 1, 100000);
            mobSpawnerProcessEnergy = builder.comment("Energy of one Virtual Mob Spawner cycle.")
                    .defineInRange("mobSpawnerProcessEnergy", 8000, 1, 1000000);
            mobSpawnerXpMin = builder.comment("Least experience one Virtual Mob Spawner cycle stores, with the experience augment.")
                    .defineInRange("mobSpawnerXpMin", 1, 0, 10000);
            mobSpawnerXpMax = builder.comment("Most experience one Virtual Mob Spawner cycle stores, with the experience augment.")
                    .defineInRange("mobSpawnerXpMax", 5, 0, 10000);
            // The last pop returns the builder to its root before COMMON_SPEC is built from it.
            builder.pop();
        }
    }

    /**
     * A uniform roll from min to max, both included; min when max is not above it.
     */
    public static int rollInclusive(RandomSource random, int min, int max) {
        // For min 1 and max 3 the bound passed is 3, one per value in the range. When max equals
        // min, or a config sets min above max, min is returned without drawing from random. Within
        // the config ranges the bound is at most 10001.
        return max <= min ? min : min + random.m_188503_(max - min + 1);
    }
}
