// Stand-in for Minecraft's ServerPlayer: a player on the integrated server, with its connection.
package net.minecraft.server.level;

import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl connection;

    /** {@code modded}: the player's client has the mod; {@code local}: it is this process's own client. */
    public ServerPlayer(Level level, String name, boolean modded, boolean local) {
        super(level, name);
        connection = new ServerGamePacketListenerImpl(this, modded, local);
    }
}
