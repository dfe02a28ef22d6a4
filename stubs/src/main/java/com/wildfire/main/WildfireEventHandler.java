// Stand-in for Wildfire Gender's client event handler: the key binding that opens its editor (G).
package com.wildfire.main;

import net.minecraft.client.KeyMapping;

public final class WildfireEventHandler {
    public static final KeyMapping toggleEditGUI = new KeyMapping("key.wildfire_gender.gender_menu", 71);
}
