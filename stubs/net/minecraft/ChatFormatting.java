// Stand-in for Minecraft 1.20.1: the text formats the mod's messages use.
package net.minecraft;

public enum ChatFormatting {
    GRAY, DARK_GRAY, RED, AQUA
}
