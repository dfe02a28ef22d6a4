/*
 * Holds one fake's gender settings as public fields, each starting at the matching Wildfire Gender
 * client configuration default, plus an optional nine-float Gender Mod+ shape. toTag and fromTag
 * convert to and from NBT, and write and read use a fixed byte layout. Both decoders finish with
 * sanitize, so decoded values are always finite and within range. copy gives an independent
 * instance, and isDefault compares against a freshly built one.
 */
package com.example.fakegender.data;

import com.wildfire.main.Gender;
import com.wildfire.main.config.ClientConfiguration;
import com.wildfire.main.config.FloatConfigKey;

import io.netty.buffer.ByteBuf;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.Nullable;

/**
 * One fake player's worth of gender configuration, in plain-data form: cheap to NBT
 * and cheap to send.
 */
public final class FakeGenderData {
    public static final String TAG = "fakegender";

    // GM+ shape order (see fgmplus$getShape): X, Y, Z, perkiness, offX, offY, offZ, roundness, cleavage
    @Nullable
    public float[] shape;

    /**
     * isDefault compares against a new instance, so these initializers define what counts as
     * default.
     */
    public Gender gender = ClientConfiguration.GENDER.getDefault();
    public float bustSize = ClientConfiguration.BUST_SIZE.getDefault();
    public boolean hurtSounds = ClientConfiguration.HURT_SOUNDS.getDefault();
    public boolean breastPhysics = ClientConfiguration.BREAST_PHYSICS.getDefault();
    public boolean showInArmor = ClientConfiguration.SHOW_IN_ARMOR.getDefault();
    public boolean armorPhysicsOverride = ClientConfiguration.ARMOR_PHYSICS_OVERRIDE.getDefault();
    public float bounce = ClientConfiguration.BOUNCE_MULTIPLIER.getDefault();
    public float floppy = ClientConfiguration.FLOPPY_MULTIPLIER.getDefault();
    public float xOff = ClientConfiguration.BREASTS_OFFSET_X.getDefault();
    public float yOff = ClientConfiguration.BREASTS_OFFSET_Y.getDefault();
    public float zOff = ClientConfiguration.BREASTS_OFFSET_Z.getDefault();
    public float cleavage = ClientConfiguration.BREASTS_CLEAVAGE.getDefault();
    public boolean uniboob = ClientConfiguration.BREASTS_UNIBOOB.getDefault();

    public FakeGenderData copy() {
        FakeGenderData d = new FakeGenderData();
        d.gender = gender;
        d.bustSize = bustSize;
        d.hurtSounds = hurtSounds;
        d.breastPhysics = breastPhysics;
        d.showInArmor = showInArmor;
        d.armorPhysicsOverride = armorPhysicsOverride;
        d.bounce = bounce;
        d.floppy = floppy;
        d.xOff = xOff;
        d.yOff = yOff;
        d.zOff = zOff;
        d.cleavage = cleavage;
        d.uniboob = uniboob;
        // The shape array is cloned so that edits to the copy never reach this instance; every
        // other field is a primitive or an enum.
        d.shape = shape == null ? null : shape.clone();
        return d;
    }

    /** True when every value equals its default. */
    public boolean isDefault() {
        FakeGenderData d = new FakeGenderData();
        if (gender != d.gender || hurtSounds != d.hurtSounds || breastPhysics != d.breastPhysics
            || showInArmor != d.showInArmor || armorPhysicsOverride != d.armorPhysicsOverride || uniboob != d.uniboob) {
            return false;
        }
        // Floats are compared with same, which uses Float.compare: NaN equals NaN, but 0.0f and
        // -0.0f count as different, so an offset of -0.0 is not default.
        if (!same(bustSize, d.bustSize) || !same(bounce, d.bounce) || !same(floppy, d.floppy)
            || !same(xOff, d.xOff) || !same(yOff, d.yOff) || !same(zOff, d.zOff) || !same(cleavage, d.cleavage)) {
            return false;
        }
        // A null shape counts as default; a shape that is present must match SHAPE_DEFAULT entry
        // by entry.
        if (shape != null) for (int i = 0; i < SHAPE_DEFAULT.length; i++) if (!same(shape[i], SHAPE_DEFAULT[i])) return false;
        return true;
    }

    private static boolean same(float a, float b) { return Float.compare(a, b) == 0; }

    // Ranges and defaults for each entry of the shape array
    private static final float[] SHAPE_MIN = {0.1f, 0.1f, 0.1f, -30f, -1f, -1f, -1f, 0f, 0f};
    private static final float[] SHAPE_MAX = {3f, 3f, 3f, 60f, 1f, 1f, 1f, 1f, 1f};
    /**
     * Example: index 3 is clamped to [-30, 60] and falls back to 0, and index 8 is clamped to [0,
     * 1] with a default of 1.
     */
    private static final float[] SHAPE_DEFAULT = {1f, 1f, 1f, 0f, 0f, 0f, 0f, 0f, 1f};

    /**
     * Clamps every value into its valid range; anything off the wire or out of an old
     * NBT is fair game. Non-finite values fall back to their defaults.
     */
    public void sanitize() {
        if (gender == null) gender = ClientConfiguration.GENDER.getDefault();

        // Each float is clamped to its configuration key's inclusive range, so a bust size above
        // the key's maximum becomes that maximum, and NaN or infinity becomes the key's default.
        bustSize = clamp(bustSize, ClientConfiguration.BUST_SIZE);
        bounce = clamp(bounce, ClientConfiguration.BOUNCE_MULTIPLIER);
        floppy = clamp(floppy, ClientConfiguration.FLOPPY_MULTIPLIER);
        xOff = clamp(xOff, ClientConfiguration.BREASTS_OFFSET_X);
        yOff = clamp(yOff, ClientConfiguration.BREASTS_OFFSET_Y);
        zOff = clamp(zOff, ClientConfiguration.BREASTS_OFFSET_Z);
        cleavage = clamp(cleavage, ClientConfiguration.BREASTS_CLEAVAGE);

        if (shape != null) {
            // A shape of the wrong length is dropped rather than padded, and FgmPlusBridge.apply
            // treats a null shape as default.
            if (shape.length != SHAPE_DEFAULT.length) {
                shape = null;
            } else {
                for (int i = 0; i < shape.length; i++) {
                    // Per entry, finite values are clamped, so a perkiness of 75 becomes 60, and a
                    // non-finite value takes that entry's default, so a NaN roundness becomes 0.
                    shape[i] = Float.isFinite(shape[i])
                        ? Mth.clamp(shape[i], SHAPE_MIN[i], SHAPE_MAX[i]) : SHAPE_DEFAULT[i];
                }
            }
        }
    }

    private static float clamp(float v, FloatConfigKey key) {
        return Float.isFinite(v) ? Mth.clamp(v, key.getMinInclusive(), key.getMaxInclusive()) : key.getDefault();
    }

    // ---- NBT ------------------------------------------------------------------------

    public CompoundTag toTag() {
        CompoundTag t = new CompoundTag();
        // Gender is stored as its ordinal in a byte, so reordering the Gender constants changes
        // what saved data means.
        t.putByte("g", (byte) gender.ordinal());
        t.putFloat("bust", bustSize);
        t.putBoolean("hurt", hurtSounds);
        t.putBoolean("phys", breastPhysics);
        t.putBoolean("armor", showInArmor);
        t.putBoolean("armorphys", armorPhysicsOverride);
        t.putFloat("bounce", bounce);
        t.putFloat("floppy", floppy);
        t.putFloat("x", xOff);
        t.putFloat("y", yOff);
        t.putFloat("z", zOff);
        t.putFloat("cleav", cleavage);
        t.putBoolean("uni", uniboob);
        // Shape entries go under keys s0 to s8; nothing is written for a null shape, and fromTag
        // reads that back as no shape.
        if (shape != null) for (int i = 0; i < shape.length; i++) t.putFloat("s" + i, shape[i]);
        return t;
    }

    public static FakeGenderData fromTag(CompoundTag t) {
        FakeGenderData d = new FakeGenderData();
        Gender[] gens = Gender.values();
        // A missing g key reads as 0; an ordinal outside Gender's range keeps the field's default.
        int g = t.getByte("g");
        if (g >= 0 && g < gens.length) d.gender = gens[g];
        if (t.contains("bust")) d.bustSize = t.getFloat("bust");
        if (t.contains("hurt")) d.hurtSounds = t.getBoolean("hurt");
        if (t.contains("phys")) d.breastPhysics = t.getBoolean("phys");
        if (t.contains("armor")) d.showInArmor = t.getBoolean("armor");
        if (t.contains("armorphys")) d.armorPhysicsOverride = t.getBoolean("armorphys");
        if (t.contains("bounce")) d.bounce = t.getFloat("bounce");
        if (t.contains("floppy")) d.floppy = t.getFloat("floppy");
        if (t.contains("x")) d.xOff = t.getFloat("x");
        if (t.contains("y")) d.yOff = t.getFloat("y");
        if (t.contains("z")) d.zOff = t.getFloat("z");
        if (t.contains("cleav")) d.cleavage = t.getFloat("cleav");
        if (t.contains("uni")) d.uniboob = t.getBoolean("uni");
        // The shape is read only when s0 exists; any later key that is missing keeps its
        // SHAPE_DEFAULT value.
        if (t.contains("s0")) {
            float[] s = SHAPE_DEFAULT.clone();
            for (int i = 0; i < s.length; i++) if (t.contains("s" + i)) s[i] = t.getFloat("s" + i);
            d.shape = s;
        }
        d.sanitize();
        return d;
    }

    // ---- wire -----------------------------------------------------------------------

    public void write(ByteBuf b) {
        // The layout is a gender byte, the bust float, a flags byte and six floats, then the shape
        // floats only when flag 32 is set: 30 bytes without a shape and 66 with nine. read must
        // consume the fields in exactly this order.
        b.writeByte(gender.ordinal());
        b.writeFloat(bustSize);
        // Example: hurt sounds and uniboob on with a shape present gives 1 | 16 | 32 = 49.
        int flags = (hurtSounds ? 1 : 0) | (breastPhysics ? 2 : 0) | (showInArmor ? 4 : 0)
            | (armorPhysicsOverride ? 8 : 0) | (uniboob ? 16 : 0) | (shape != null ? 32 : 0);
        b.writeByte(flags);
        b.writeFloat(bounce);
        b.writeFloat(floppy);
        b.writeFloat(xOff);
        b.writeFloat(yOff);
        b.writeFloat(zOff);
        b.writeFloat(cleavage);
        if (shape != null) for (float f : shape) b.writeFloat(f);
    }

    public static FakeGenderData read(ByteBuf b) {
        FakeGenderData d = new FakeGenderData();
        Gender[] gens = Gender.values();
        // readByte is signed, so a byte above 127 arrives negative, fails the range check, and
        // keeps the default gender.
        int g = b.readByte();
        if (g >= 0 && g < gens.length) d.gender = gens[g];
        d.bustSize = b.readFloat();
        // Masking with 0xff turns the signed byte back into 0 to 255 before the bits are tested.
        int flags = b.readByte() & 0xff;
        d.hurtSounds = (flags & 1) != 0;
        d.breastPhysics = (flags & 2) != 0;
        d.showInArmor = (flags & 4) != 0;
        d.armorPhysicsOverride = (flags & 8) != 0;
        d.uniboob = (flags & 16) != 0;
        d.bounce = b.readFloat();
        d.floppy = b.readFloat();
        d.xOff = b.readFloat();
        d.yOff = b.readFloat();
        d.zOff = b.readFloat();
        d.cleavage = b.readFloat();
        // Flag 32 means shape floats follow; read always takes SHAPE_DEFAULT.length of them, which
        // is nine.
        if ((flags & 32) != 0) {
            float[] s = new float[SHAPE_DEFAULT.length];
            for (int i = 0; i < s.length; i++) s[i] = b.readFloat();
            d.shape = s;
        }
        d.sanitize();
        return d;
    }
}
