// Stand-in for Wildfire Gender's breast customization screen.
package com.wildfire.gui.screen;

import java.util.UUID;

import net.minecraft.client.gui.GuiGraphics;

/**
 * Draws only the centred title, unlike the mod's screen, which also draws its sliders and a
 * preview of the player.
 */
public class WildfireBreastCustomizationScreen extends BaseWildfireScreen {
    public WildfireBreastCustomizationScreen(UUID playerUUID) {
        super("Breast Customization", playerUUID);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
    }
}
