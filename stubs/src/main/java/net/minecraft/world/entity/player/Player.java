// Stand-in for Minecraft's Player: a named player with the offline UUID of its name, maybe a spectator.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public boolean spectator;

    public Player(Level level, String name) {
        super(level, name);
        uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public boolean isSpectator() {
        return spectator;
    }
}
