/*
 * Converts between the Gender Mod+ shape data attached to a Wildfire Gender PlayerConfig and the
 * nine-float array kept in FakeGenderData, reaching the data by casting the config to ShapeHolder.
 * capture and apply use the same index order. apply installs a freshly built ShapeData when the
 * array is null or the wrong length. resolveHurtSound hands a sound to Gender Mod+'s hurt-sound
 * lookup.
 */
package com.example.fakegender.compat;

import com.wildfire.main.entitydata.PlayerConfig;

import io.github.e33epus.fgmplus.shape.ShapeData;
import io.github.e33epus.fgmplus.shape.ShapeHolder;
import io.github.e33epus.fgmplus.sound.HurtSoundManager;

import net.minecraft.sounds.SoundEvent;

import org.jetbrains.annotations.Nullable;

/**
 * Bridge to the shape data Gender Mod+ adds onto {@link PlayerConfig}. Only call it
 * after {@link Compat#fgmPlus()} returned true, since these types come from that mod.
 */
public final class FgmPlusBridge {
    private FgmPlusBridge() {}

    /** The entity's current shape as a parallel array, or {@code null} when it has none or it's the default one. */
    @Nullable
    public static float[] capture(PlayerConfig cfg) {
        ShapeData shape = ((ShapeHolder) cfg).fgmplus$getShape();
        if (shape == null || shape.isDefault()) return null;
        // Cleavage is a boolean stored as 1 or 0, so the whole shape fits in one float array.
        return new float[] {
            shape.getScaleX(), shape.getScaleY(), shape.getScaleZ(),
            shape.getPerkiness(),
            shape.getOffsetX(), shape.getOffsetY(), shape.getOffsetZ(),
            shape.getRoundness(),
            shape.isCleavage() ? 1f : 0f
        };
    }

    /** Apply a shape array. {@code null} (or anything we can't read) means the default one. */
    public static void apply(PlayerConfig cfg, @Nullable float[] v) {
        ShapeData shape = new ShapeData();
        if (v != null && v.length == 9) {
            shape.setScaleX(v[0]);
            shape.setScaleY(v[1]);
            shape.setScaleZ(v[2]);
            shape.setPerkiness(v[3]);
            shape.setOffsetX(v[4]);
            shape.setOffsetY(v[5]);
            shape.setOffsetZ(v[6]);
            shape.setRoundness(v[7]);
            // Any value of 0.5 or more counts as cleavage on, so the 1 from capture maps back to
            // true and 0 to false.
            shape.setCleavage(v[8] >= 0.5f);
        }
        ((ShapeHolder) cfg).fgmplus$setShape(shape);
    }

    /** The hurt sound Gender Mod+ substitutes for {@code original}. */
    public static SoundEvent resolveHurtSound(SoundEvent original) {
        return HurtSoundManager.resolveHurtSound(original);
    }
}
