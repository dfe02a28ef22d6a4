// Stand-in for Minecraft's EditBox: a text field a screen can focus.
package net.minecraft.client.gui.components;

public class EditBox {}
