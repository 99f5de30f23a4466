// Stand-in for Forge 47: a player that no one plays, for machines that act as one.
package net.minecraftforge.common.util;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class FakePlayer extends ServerPlayer {

    public FakePlayer(ServerLevel level) {
        super(level);
    }
}
