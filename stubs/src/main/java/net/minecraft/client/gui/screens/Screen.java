// Stand-in for Minecraft's Screen: a titled screen with a size and a focused element, that draws and takes keys.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Screen {
    protected final Component title;
    protected final Font font = new Font();
    public int width;
    public int height;
    private Object focused;

    protected Screen(Component title) {
        this.title = title;
    }

    public Object getFocused() {
        return focused;
    }

    public void setFocused(Object focused) {
        this.focused = focused;
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.drawCenteredString(font, title, width / 2, 15, 0xFFFFFF);
    }

    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        System.out.println(title.getString() + " takes key " + keyCode);
        return true;
    }
}
