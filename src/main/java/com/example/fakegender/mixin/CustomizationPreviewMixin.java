/*
 * Replaces the preview model on Wildfire's breast customization screen with the fake entity
 * whenever the edited UUID belongs to a fake. After the screen renders, the hook builds a fixed
 * camera tilt and body rotation. It then temporarily poses the fake's body and head through
 * WildfireHelper and draws it with the vanilla inventory entity renderer.
 */
package com.example.fakegender.mixin;

import com.example.fakegender.client.FakeGenderClient;
import com.mojang.blaze3d.systems.RenderSystem;
import com.wildfire.gui.screen.WildfireBreastCustomizationScreen;
import com.wildfire.main.WildfireHelper;

import dev.duzo.players.entities.FakePlayerEntity;

import java.util.UUID;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * When Wildfire's breast customization screen is open for a fake player, render that
 * fake entity as the preview.
 */
@Mixin(value = WildfireBreastCustomizationScreen.class, remap = false)
public abstract class CustomizationPreviewMixin extends Screen {

    protected CustomizationPreviewMixin(final Component title) {
        super(title);
    }

    @Inject(method = "render(Lnet/minecraft/client/gui/GuiGraphics;IIF)V", at = @At("TAIL"), remap = false)
    private void fakegender$renderFake(final GuiGraphics guiGraphics, final int mouseX, final int mouseY,
                                       final float partialTick, final CallbackInfo ci) {
        final UUID uuid = ((BaseWildfireScreenAccess) this).fakegender$playerUUID();
        final FakePlayerEntity fake = FakeGenderClient.fakeFor(uuid);
        if (fake == null) return;

        // atan(-0.5) is about -0.4636. It serves as a fixed scale factor for the angles below, not
        // as an angle itself.
        final float rotation = (float) Math.atan(-0.5);
        // The factor becomes rotation * 20, about -9.27 degrees, which is about -0.162 radians of
        // tilt around X.
        final Quaternionf camera = new Quaternionf().rotateX(rotation * 20.0f * (float) (Math.PI / 180.0));
        // Rotating by pi around Z turns the model the right way up for inventory-style rendering,
        // and the camera tilt is then multiplied into it.
        final Quaternionf bodyRot = new Quaternionf().rotateZ((float) Math.PI);
        bodyRot.mul(camera);

        final int x = this.width / 2;
        final int y = this.height / 2;

        // The shader colour is reset to opaque white so a tint left by earlier drawing does not
        // colour the model.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);

        // With rotation at about -0.4636, the body yaw is about 170.73, the head yaw about 161.45
        // and the head pitch about 9.27.
        final float bodyYaw = 180.0f + rotation * 20.0f;
        final float headYaw = 180.0f + rotation * 40.0f;
        final float headPitch = -rotation * 20.0f;

        // Pose the fake's body and head for the duration of the render.
        WildfireHelper.withEntityAngles(fake, bodyYaw, headYaw, headPitch,
                entity -> InventoryScreen.renderEntityInInventory(
                        guiGraphics, x - 102, y + 75, 200.0f,
                        new Vector3f(0.0f, entity.getBbHeight() / 2.0f, 0.0f), bodyRot, camera, entity));
    }
}
