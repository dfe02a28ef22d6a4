// Stand-in for Wildfire Gender's ClientConfiguration: the settings' defaults and ranges.
package com.wildfire.main.config;

import com.wildfire.main.Gender;

/**
 * Only each setting's default and float range live here, unlike the mod's class, which also loads
 * the settings from a file and saves them back.
 */
public final class ClientConfiguration {
    public static final ConfigKey<Gender> GENDER = new ConfigKey<>(Gender.MALE);
    public static final FloatConfigKey BUST_SIZE = new FloatConfigKey(0.6f, 0f, 0.8f);
    public static final ConfigKey<Boolean> HURT_SOUNDS = new ConfigKey<>(true);
    public static final ConfigKey<Boolean> BREAST_PHYSICS = new ConfigKey<>(true);
    public static final ConfigKey<Boolean> SHOW_IN_ARMOR = new ConfigKey<>(true);
    public static final ConfigKey<Boolean> ARMOR_PHYSICS_OVERRIDE = new ConfigKey<>(false);
    public static final FloatConfigKey BOUNCE_MULTIPLIER = new FloatConfigKey(0.34f, 0f, 0.5f);
    public static final FloatConfigKey FLOPPY_MULTIPLIER = new FloatConfigKey(0.75f, 0.25f, 1f);
    public static final FloatConfigKey BREASTS_OFFSET_X = new FloatConfigKey(0f, -1f, 1f);
    public static final FloatConfigKey BREASTS_OFFSET_Y = new FloatConfigKey(0f, -1f, 1f);
    public static final FloatConfigKey BREASTS_OFFSET_Z = new FloatConfigKey(0f, -1f, 0f);
    public static final FloatConfigKey BREASTS_CLEAVAGE = new FloatConfigKey(0f, 0f, 0.1f);
    public static final ConfigKey<Boolean> BREASTS_UNIBOOB = new ConfigKey<>(true);
}
