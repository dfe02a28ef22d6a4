// Stand-in for Minecraft's Mth: clamping.
package net.minecraft.util;

public final class Mth {
    public static float clamp(float value, float min, float max) {
        return Math.min(Math.max(value, min), max);
    }
}
