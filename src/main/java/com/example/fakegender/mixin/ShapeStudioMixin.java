/*
 * Hooks FGM+'s Shape Studio screen by class name, so nothing is applied if that class is absent.
 * When the edited UUID maps to a FakePlayerConfig, each persist call submits the whole config
 * through FakeGenderClient and skips FGM+'s own storage. After each render, a fake matching the
 * UUID is drawn in a fixed pose as the preview.
 */
package com.example.fakegender.mixin;

import com.example.fakegender.client.FakeGenderClient;
import com.example.fakegender.client.FakePlayerConfig;
import com.mojang.blaze3d.systems.RenderSystem;
import com.wildfire.main.WildfireGender;
import com.wildfire.main.WildfireHelper;

import dev.duzo.players.entities.FakePlayerEntity;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * FGM+'s Shape Studio stores changes through a {@code persist} callback. When the screen
 * is editing a fake's {@link FakePlayerConfig}, submit that config instead, and render the
 * fake as the preview.
 * <p>
 * {@code @Pseudo} with {@code remap = false} plus {@code require = 0} so this silently
 * no-ops when FGM+ isn't installed.
 */
@Pseudo
@Mixin(targets = "io.github.e33epus.fgmplus.gui.ShapeStudioScreen", remap = false)
public abstract class ShapeStudioMixin {

    /**
     * Setting require = 0 means a missing persist method is not treated as an error. The key and
     * value are not used here, because the entire config is submitted instead.
     */
    @Inject(method = "persist", at = @At("HEAD"), cancellable = true, remap = false, require = 0)
    private void fakegender$persist(final String key, final float value, final CallbackInfo ci) {
        // The cast relies on the Shape Studio screen being a Wildfire base screen that carries the
        // accessor.
        final UUID uuid = ((BaseWildfireScreenAccess) this).fakegender$playerUUID();
        if (WildfireGender.getPlayerById(uuid) instanceof FakePlayerConfig fake) {
            FakeGenderClient.submit(fake);
            // The cancel applies only to fake configs, so real players still go through FGM+'s
            // persist.
            ci.cancel();
        }
    }

    /**
     * This hook also uses require = 0, so it applies only if FGM+'s render method exists.
     */
    @Inject(method = "render(Lnet/minecraft/client/gui/GuiGraphics;IIF)V", at = @At("TAIL"), remap = false, require = 0)
    private void fakegender$renderFake(final GuiGraphics guiGraphics, final int mouseX, final int mouseY,
                                       final float partialTick, final CallbackInfo ci) {
        final UUID uuid = ((BaseWildfireScreenAccess) this).fakegender$playerUUID();
        final FakePlayerEntity fake = FakeGenderClient.fakeFor(uuid);
        if (fake == null) return;

        final Minecraft mc = Minecraft.getInstance();
        // The centre comes from the window's GUI-scaled size, because this mixin class does not
        // extend Screen and has no width or height fields.
        final int x = mc.getWindow().getGuiScaledWidth() / 2;
        final int y = mc.getWindow().getGuiScaledHeight() / 2;

        final Quaternionf bodyRot = new Quaternionf().rotateZ((float) Math.PI);
        // An X rotation of -0.17453292 radians equals -10 degrees, a slight camera tilt.
        final Quaternionf camera = new Quaternionf().rotateX(-0.17453292f);
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        // Pose the fake while rendering.
        WildfireHelper.withEntityAngles(fake, 170.0f, 160.0f, -10.0f,
                e -> InventoryScreen.renderEntityInInventory(
                        guiGraphics, x - 102, y + 75, 200.0f,
                        new Vector3f(0.0f, e.getBbHeight() / 2.0f, 0.0f), bodyRot, camera, e));
    }
}
