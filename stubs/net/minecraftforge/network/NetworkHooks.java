// Stand-in for Forge 47: opens a menu on both sides, the client's built from the buffer the server writes.
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * Builds the server menu, client menu and screen in one process, unlike Forge, which sends the
 * client a packet.
 */
public final class NetworkHooks {

    private static int nextWindowId;

    private NetworkHooks() {}

    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        int windowId = ++nextWindowId;
        player.containerMenu = provider.m_7208_(windowId, player.m_150109_(), player);
        FriendlyByteBuf data = new FriendlyByteBuf();
        data.writeBlockPos(pos);
        AbstractContainerMenu clientMenu = player.containerMenu.getType().create(windowId, player.m_150109_(), data);
        Minecraft.getInstance().screen = MenuScreens.create(clientMenu, player.m_150109_(), provider.getDisplayName());
    }
}
