/*
 * Tests the data format: NBT and wire round-trips, sanitize's clamps and fallbacks, isDefault, copy, and both
 * payload codecs.
 */
package com.example.fakegender.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.fakegender.net.EditFakeGenderPayload;
import com.example.fakegender.net.FakeGenderSyncPayload;
import com.wildfire.main.Gender;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.Arrays;
import java.util.UUID;

import org.junit.jupiter.api.Test;

public class FakeGenderDataTest {
    /** Data with every value off its default, and a shape. */
    public static FakeGenderData edited() {
        FakeGenderData d = new FakeGenderData();
        d.gender = Gender.OTHER;
        d.bustSize = 0.7f;
        d.hurtSounds = d.breastPhysics = d.showInArmor = d.uniboob = false;
        d.armorPhysicsOverride = true;
        d.bounce = 0.2f;
        d.floppy = 0.5f;
        d.xOff = 0.1f;
        d.yOff = -0.2f;
        d.zOff = -0.3f;
        d.cleavage = 0.05f;
        d.shape = new float[] {2f, 0.5f, 1.5f, 20f, 0.1f, 0.2f, 0.3f, 0.4f, 0f};
        return d;
    }

    @Test
    void roundTripsThroughNbtWireAndCopy() {
        FakeGenderData d = edited();
        String tag = d.toTag().toString();
        assertEquals(tag, FakeGenderData.fromTag(d.toTag()).toTag().toString());
        ByteBuf buf = Unpooled.buffer();
        d.write(buf);
        // Data with a shape takes 66 bytes; any change to field order or width in the wire format
        // changes this count.
        assertEquals(66, buf.readableBytes());
        assertEquals(tag, FakeGenderData.read(buf).toTag().toString());
        // The copy's shape is a separate array: changing it leaves d's NBT as it was.
        FakeGenderData copy = d.copy();
        copy.shape[0] = 3f;
        assertEquals(tag, d.toTag().toString());
    }

    @Test
    void payloadCodecsRoundTrip() {
        String tag = edited().toTag().toString();
        // Both codecs share one buffer; each decode consumes exactly what its encode wrote, so the
        // second pair starts on an empty buffer.
        ByteBuf buf = Unpooled.buffer();
        EditFakeGenderPayload.STREAM_CODEC.encode(buf, new EditFakeGenderPayload(42, edited()));
        EditFakeGenderPayload edit = EditFakeGenderPayload.STREAM_CODEC.decode(buf);
        assertEquals(42, edit.entityId());
        assertEquals(tag, edit.data().toTag().toString());
        UUID uuid = UUID.randomUUID();
        FakeGenderSyncPayload.STREAM_CODEC.encode(buf, new FakeGenderSyncPayload(uuid, edited()));
        FakeGenderSyncPayload sync = FakeGenderSyncPayload.STREAM_CODEC.decode(buf);
        assertEquals(uuid, sync.uuid());
        assertEquals(tag, sync.data().toTag().toString());
    }

    @Test
    void sanitizeClampsAndFallsBack() {
        FakeGenderData d = new FakeGenderData();
        d.gender = null;
        d.bustSize = 5f;
        d.bounce = Float.NaN;
        d.zOff = Float.POSITIVE_INFINITY;
        d.shape = new float[] {0f, 9f, 1f, 75f, -3f, 0f, 0f, Float.NaN, 2f};
        // Traced: bustSize 5 clamps to the 0.8 maximum, the NaN bounce and infinite zOff fall back
        // to defaults, and the shape maps 0 to 0.1, 9 to 3, 75 to 60, -3 to -1, NaN to 0 and 2 to
        // 1.
        d.sanitize();
        assertEquals(new FakeGenderData().gender, d.gender);
        assertEquals(0.8f, d.bustSize);
        assertEquals(new FakeGenderData().bounce, d.bounce);
        assertEquals(new FakeGenderData().zOff, d.zOff);
        assertEquals("[0.1, 3.0, 1.0, 60.0, -1.0, 0.0, 0.0, 0.0, 1.0]", Arrays.toString(d.shape));
        d.shape = new float[3];
        // A shape array of the wrong length is dropped to null rather than padded.
        d.sanitize();
        assertNull(d.shape);

        ByteBuf buf = Unpooled.buffer();
        edited().write(buf);
        // The first byte written is the gender; the out-of-range value 200 reads back as the
        // default gender instead of failing.
        buf.setByte(0, 200);
        assertEquals(new FakeGenderData().gender, FakeGenderData.read(buf).gender);
    }

    @Test
    void isDefaultOnlyForDefaults() {
        FakeGenderData d = new FakeGenderData();
        assertTrue(d.isDefault());
        // A shape holding only neutral values still counts as default; changing its fourth value
        // to 5 makes the data non-default.
        d.shape = new float[] {1f, 1f, 1f, 0f, 0f, 0f, 0f, 0f, 1f};
        assertTrue(d.isDefault());
        d.shape[3] = 5f;
        assertFalse(d.isDefault());
        d = new FakeGenderData();
        // -0f equals 0f under ==, yet isDefault treats it as changed, so the check tells the two
        // apart where == alone would not.
        d.xOff = -0f;
        assertFalse(d.isDefault());
        d = new FakeGenderData();
        d.uniboob = !d.uniboob;
        assertFalse(d.isDefault());
    }
}
