// Stand-in for Minecraft's local player.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public LocalPlayer(Level level, String name) {
        super(level, name);
    }

    /**
     * This only clears the screen; Minecraft's LocalPlayer also tells the server that the
     * container closed.
     */
    public void closeContainer() {
        Minecraft.getInstance().setScreen(null);
    }
}
