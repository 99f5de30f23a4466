// Stand-in for Thermal: a catalyst: how many more of each output it gives, and the chance a cycle uses it up.
package cofh.thermal.lib.util.recipes.internal;

public interface IRecipeCatalyst {

    int getPrimaryMod();

    float getUseChance();
}
