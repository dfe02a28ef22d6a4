/*
 * Delivers one fake's complete FakeGenderData, keyed by UUID, on the channel fakegender:sync. The
 * codec writes the UUID as two longs and then the data. On receipt, handle passes both to
 * FakeGenderClient.onSync.
 */
package com.example.fakegender.net;

import com.example.fakegender.FakeGenderMod;
import com.example.fakegender.client.FakeGenderClient;
import com.example.fakegender.data.FakeGenderData;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Full fake gender data for one fake entity, handed to the client on receipt.
 */
public record FakeGenderSyncPayload(UUID uuid, FakeGenderData data) implements CustomPacketPayload {

    public static final Type<FakeGenderSyncPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath(FakeGenderMod.MODID, "sync"));

    public static final StreamCodec<ByteBuf, FakeGenderSyncPayload> STREAM_CODEC = StreamCodec.of(
            (buf, p) -> {
                // The most significant long is written first, and the reader below must take them
                // in that order.
                buf.writeLong(p.uuid().getMostSignificantBits());
                buf.writeLong(p.uuid().getLeastSignificantBits());
                p.data().write(buf);
            },
            buf -> {
                // Java evaluates constructor arguments left to right, so the first readLong
                // becomes the most significant bits and the UUID round-trips intact.
                final UUID uuid = new UUID(buf.readLong(), buf.readLong());
                return new FakeGenderSyncPayload(uuid, FakeGenderData.read(buf));
            }
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final FakeGenderSyncPayload payload, final IPayloadContext context) {
        // enqueueWork runs onSync on the client's main thread rather than the network thread, so
        // client state is updated only from there.
        context.enqueueWork(() -> FakeGenderClient.onSync(payload.uuid(), payload.data()));
    }
}
