// Stand-in for Wildfire Gender's FloatConfigKey: a float setting with its inclusive range.
package com.wildfire.main.config;

public class FloatConfigKey extends ConfigKey<Float> {
    private final float min;
    private final float max;

    public FloatConfigKey(float defaultValue, float min, float max) {
        super(defaultValue);
        this.min = min;
        this.max = max;
    }

    public float getMinInclusive() {
        return min;
    }

    public float getMaxInclusive() {
        return max;
    }
}
