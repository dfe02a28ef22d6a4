// Stand-in for Minecraft's KeyMapping: a named key binding.
package net.minecraft.client;

public class KeyMapping {
    private final int key;

    public KeyMapping(String name, int key) {
        this.key = key;
    }

    public boolean matches(int keyCode, int scanCode) {
        return keyCode == key;
    }
}
