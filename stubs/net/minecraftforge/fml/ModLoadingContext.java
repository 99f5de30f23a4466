// Stand-in for Forge 47: where a loading mod registers its configs.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {

    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    final List<ForgeConfigSpec> configs = new ArrayList<>();
    /** The loading mod's language context, held while its @Mod class is built. */
    Object extension;

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> T extension() {
        return (T) extension;
    }

    /**
     * The type is ignored here, unlike Forge.
     */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.add(spec);
    }
}
