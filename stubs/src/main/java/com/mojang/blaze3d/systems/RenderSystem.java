// Stand-in for Minecraft's RenderSystem: the stand-in renderer has no shader tint to set.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
    public static void setShaderColor(float r, float g, float b, float a) {}
}
