package com.welvimex.virtualmachines.client;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Augment tooltip details that show while Shift is held.
 */
public final class VMAugmentTooltips {

    private VMAugmentTooltips() {}

    /**
     * Adds the descKey + ".desc" line while Shift is held, and a hint to hold Shift otherwise.
     */
    public static void appendShiftDetails(String descKey, List<Component> tooltip) {
        // The key state is read on every call, so the added line follows Shift at that moment.
        // ModTestBase sets it to false before each test.
        if (Screen.m_96638_()) {
            // descKey is passed without the ".desc" suffix, which is added here.
            tooltip.add(Component.m_237115_(descKey + ".desc"));
        } else {
            tooltip.add(Component.m_237115_("tooltip.virtualmachines.hold_shift").m_130940_(ChatFormatting.GRAY));
        }
    }
}
