// Stand-in for Minecraft's InventoryScreen: prints the entity it draws, with the pose it has while drawn.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class InventoryScreen {
    public static void renderEntityInInventory(GuiGraphics graphics, float x, float y, float scale, Vector3f translate,
                                               Quaternionf pose, Quaternionf camera, LivingEntity entity) {
        System.out.printf("draw entity %s at %.0f,%.0f scale %.0f body yaw %.2f head yaw %.2f pitch %.2f%n",
                entity.getDisplayName().getString(), x, y, scale, entity.yBodyRot, entity.yHeadRot, entity.xRot);
    }
}
