// Stand-in for Minecraft's client: its level, local player, open screen, connection and window.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final Window window = new Window(427, 240);
    public ClientLevel level;
    public LocalPlayer player;
    public Screen screen;
    public ClientPacketListener connection;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    public Window getWindow() {
        return window;
    }

    /**
     * A null screen stays null here, and the new screen only gets its width and height; Minecraft
     * opens the title or death screen in place of null and calls init on the new screen.
     */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.width = window.getGuiScaledWidth();
            screen.height = window.getGuiScaledHeight();
        }
        System.out.println("screen: " + (screen == null ? "none" : screen.getClass().getSimpleName()));
    }
}
