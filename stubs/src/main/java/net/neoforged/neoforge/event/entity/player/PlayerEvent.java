// Stand-in for NeoForge's PlayerEvent: a player starts or stops tracking an entity, or logs out.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.event.entity.EntityEvent;

public class PlayerEvent extends EntityEvent {
    public PlayerEvent(Player player) {
        super(player);
    }

    @Override
    public Player getEntity() {
        return (Player) super.getEntity();
    }

    /** A player starts or stops tracking the target. */
    public static class Tracking extends PlayerEvent {
        private final Entity target;

        protected Tracking(Player player, Entity target) {
            super(player);
            this.target = target;
        }

        public Entity getTarget() {
            return target;
        }
    }

    public static class StartTracking extends Tracking {
        public StartTracking(Player player, Entity target) {
            super(player, target);
        }
    }

    public static class StopTracking extends Tracking {
        public StopTracking(Player player, Entity target) {
            super(player, target);
        }
    }

    public static class PlayerLoggedOutEvent extends PlayerEvent {
        public PlayerLoggedOutEvent(Player player) {
            super(player);
        }
    }
}
