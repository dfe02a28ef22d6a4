// Stand-in for Wildfire Gender's wardrobe browser screen.
package com.wildfire.gui.screen;

import java.util.UUID;

public class WardrobeBrowserScreen extends BaseWildfireScreen {
    public WardrobeBrowserScreen(UUID playerUUID) {
        super("Wardrobe", playerUUID);
    }
}
