// Stand-in for the client's connection to the integrated server.
package net.minecraft.client.multiplayer;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ClientPacketListener {
    private final ServerPlayer serverPlayer;
    private final boolean serverModded;

    /** A connection whose server side is {@code serverPlayer}; {@code serverModded} tells whether that server has the mod. */
    public ClientPacketListener(ServerPlayer serverPlayer, boolean serverModded) {
        this.serverPlayer = serverPlayer;
        this.serverModded = serverModded;
    }

    public boolean hasChannel(CustomPacketPayload.Type<?> type) {
        return serverModded && PayloadRegistrar.has(type);
    }

    public void send(CustomPacketPayload payload) {
        PayloadRegistrar.deliver(payload, "server", serverPlayer);
    }
}
