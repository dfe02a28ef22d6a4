// Stand-in for a player's server-side connection: the channels its client has, and the payloads sent to it.
package net.minecraft.server.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ServerGamePacketListenerImpl {
    private final ServerPlayer player;
    private final boolean modded;
    private final boolean local;

    public ServerGamePacketListenerImpl(ServerPlayer player, boolean modded, boolean local) {
        this.player = player;
        this.modded = modded;
        this.local = local;
    }

    public boolean hasChannel(CustomPacketPayload.Type<?> type) {
        return modded && PayloadRegistrar.has(type);
    }

    /** Hands the payload to this process's client, or only prints it for a remote one. */
    public void send(CustomPacketPayload payload) {
        PayloadRegistrar.deliver(payload, player.getDisplayName().getString(), local ? Minecraft.getInstance().player : null);
    }
}
