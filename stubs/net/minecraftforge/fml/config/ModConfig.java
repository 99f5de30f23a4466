// Stand-in for Forge 47: the kinds of mod config.
package net.minecraftforge.fml.config;

public class ModConfig {

    public enum Type {
        COMMON, CLIENT, SERVER
    }
}
