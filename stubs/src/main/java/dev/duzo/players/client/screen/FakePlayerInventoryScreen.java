// Stand-in for the Fake Players mod's inventory screen: a fake's menu, and a name field that Tab focuses.
package dev.duzo.players.client.screen;

import dev.duzo.players.menu.FakePlayerMenu;

import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;

public class FakePlayerInventoryScreen extends Screen {
    private final FakePlayerMenu menu;

    public FakePlayerInventoryScreen(FakePlayerMenu menu) {
        super(menu.getEntity().getDisplayName());
        this.menu = menu;
    }

    public FakePlayerMenu getMenu() {
        return menu;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 258) setFocused(new EditBox());
        return super.keyPressed(keyCode, scanCode, modifiers);
    }
}
