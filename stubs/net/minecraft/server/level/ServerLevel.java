// Stand-in for Minecraft 1.20.1: the server's level, which ticks its ticking block entities.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.TickingBlockEntity;

public class ServerLevel extends Level {

    private final MinecraftServer server = new MinecraftServer();

    public ServerLevel(long seed) {
        super(false, seed);
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    public DifficultyInstance m_6436_(BlockPos pos) {
        return new DifficultyInstance();
    }

    /**
     * Ticks only block entities, while the game's level tick also ticks entities, weather, time
     * and scheduled ticks.
     */
    public void tick() {
        for (BlockEntity blockEntity : blockEntities()) {
            if (blockEntity instanceof TickingBlockEntity ticking) {
                ticking.tick();
            }
        }
    }
}
