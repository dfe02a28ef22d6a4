// Stand-in for Wildfire Gender's main class: the client's cache of player configs by UUID.
package com.wildfire.main;

import com.wildfire.main.entitydata.PlayerConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class WildfireGender {
    public static final Map<UUID, PlayerConfig> PLAYER_CACHE = new HashMap<>();

    public static PlayerConfig getPlayerById(UUID uuid) {
        return PLAYER_CACHE.get(uuid);
    }
}
