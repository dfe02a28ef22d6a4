/*
 * Wildfire Gender player config for a fake; FakeGenderClient tells its own cache entries apart
 * from others by this type.
 */
package com.example.fakegender.client;

import com.wildfire.main.entitydata.PlayerConfig;

import java.util.UUID;

/**
 * {@link PlayerConfig} for a fake player.
 */
public class FakePlayerConfig extends PlayerConfig {
    public FakePlayerConfig(UUID uuid) {
        super(uuid);
    }

    // Fakes always report a jacket layer.
    @Override
    public boolean hasJacketLayer() {
        return true;
    }
}
