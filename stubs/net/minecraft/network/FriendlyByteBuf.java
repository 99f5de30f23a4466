// Stand-in for Minecraft 1.20.1: the buffer a menu's extra data travels in; it carries block positions.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {

    private final Deque<BlockPos> positions = new ArrayDeque<>();

    public void writeBlockPos(BlockPos pos) {
        // Keeps the position object itself; Minecraft packs a position into one long.
        positions.addLast(pos);
    }

    public BlockPos m_130135_() {
        return positions.removeFirst();
    }
}
