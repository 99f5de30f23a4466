// Stand-in for Minecraft 1.20.1: a screen; nothing draws. The host sets whether Shift is held.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class Screen {

    public static boolean shiftKeyDown;
    protected final Component title;

    protected Screen(Component title) {
        this.title = title;
    }

    public void m_7856_() {
    }

    public static boolean m_96638_() {
        return shiftKeyDown;
    }
}
