// Stand-in for NeoForge's PayloadRegistrar, and the network that carries the registered payloads between both sides.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

import org.jetbrains.annotations.Nullable;

public class PayloadRegistrar {
    private record Channel<T>(StreamCodec<ByteBuf, T> codec, IPayloadHandler<T> handler, boolean optional) {}

    private static final Map<ResourceLocation, Channel<?>> CHANNELS = new HashMap<>();
    private final boolean optional;

    public PayloadRegistrar(boolean optional) {
        this.optional = optional;
    }

    public PayloadRegistrar optional() {
        return new PayloadRegistrar(true);
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<ByteBuf, T> codec, IPayloadHandler<T> handler) {
        return register("to server", type, codec, handler);
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<ByteBuf, T> codec, IPayloadHandler<T> handler) {
        return register("to client", type, codec, handler);
    }

    private <T> PayloadRegistrar register(String way, CustomPacketPayload.Type<?> type, StreamCodec<ByteBuf, T> codec,
            IPayloadHandler<T> handler) {
        CHANNELS.put(type.id(), new Channel<>(codec, handler, optional));
        System.out.println("registered " + type.id() + " " + way + (optional ? ", optional" : ", required"));
        return this;
    }

    /** Whether the channel of {@code type} is registered. */
    public static boolean has(CustomPacketPayload.Type<?> type) {
        return CHANNELS.containsKey(type.id());
    }

    /** Whether a client without these channels may still join. */
    public static boolean allOptional() {
        return CHANNELS.values().stream().allMatch(Channel::optional);
    }

    /**
     * Encodes the payload with its channel's codec and prints its type and size; when the receiving
     * side is in this process ({@code player} not null), decodes it there and hands it to the handler.
     */
    @SuppressWarnings("unchecked")
    public static void deliver(CustomPacketPayload payload, String to, @Nullable Player player) {
        Channel<CustomPacketPayload> channel = (Channel<CustomPacketPayload>) CHANNELS.get(payload.type().id());
        ByteBuf buf = Unpooled.buffer();
        channel.codec().encode(buf, payload);
        System.out.println("packet " + payload.type().id() + " (" + buf.readableBytes() + " bytes) to " + to);
        if (player != null) channel.handler().handle(channel.codec().decode(buf), () -> player);
    }
}
