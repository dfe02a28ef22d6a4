/*
 * Carries an entity id and edited FakeGenderData on the channel fakegender:edit, encoded as a
 * four-byte int followed by the data's own encoding.
 */
package com.example.fakegender.net;

import com.example.fakegender.FakeGenderMod;
import com.example.fakegender.data.FakeGenderData;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Edited fake gender data for the entity with the given id. */
public record EditFakeGenderPayload(int entityId, FakeGenderData data) implements CustomPacketPayload {

    public static final Type<EditFakeGenderPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath(FakeGenderMod.MODID, "edit"));

    /**
     * The reader must consume fields in the same order as the writer, so changing FakeGenderData's
     * format changes this packet's wire format.
     */
    public static final StreamCodec<ByteBuf, EditFakeGenderPayload> STREAM_CODEC = StreamCodec.of(
            (buf, p) -> {
                buf.writeInt(p.entityId());
                p.data().write(buf);
            },
            buf -> new EditFakeGenderPayload(buf.readInt(), FakeGenderData.read(buf))
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
