// Stand-in for Wildfire Gender's character settings screen.
package com.wildfire.gui.screen;

import java.util.UUID;

import net.minecraft.client.gui.GuiGraphics;

/**
 * Draws only the centred title, unlike the mod's screen, which also draws its settings controls.
 */
public class WildfireCharacterSettingsScreen extends BaseWildfireScreen {
    public WildfireCharacterSettingsScreen(UUID playerUUID) {
        super("Character Settings", playerUUID);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
    }
}
