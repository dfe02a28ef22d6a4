// Stand-in for Minecraft's GuiGraphics: prints each text it draws.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        System.out.printf("draw text '%s' centred at %d,%d colour %06X%n", text.getString(), x, y, color);
    }
}
