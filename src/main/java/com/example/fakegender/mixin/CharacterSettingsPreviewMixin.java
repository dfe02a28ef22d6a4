/*
 * Draws a fake player's display name above the preview model on Wildfire's character settings
 * screen. After the screen finishes rendering, the hook reads the edited player's UUID through the
 * accessor and asks FakeGenderClient for a matching fake. Screens for real players are left
 * unchanged.
 */
package com.example.fakegender.mixin;

import com.example.fakegender.client.FakeGenderClient;
import com.wildfire.gui.screen.WildfireCharacterSettingsScreen;

import dev.duzo.players.entities.FakePlayerEntity;

import java.util.UUID;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Draw the fake player's display name above their preview model in the character
 * settings screen.
 */
@Mixin(value = WildfireCharacterSettingsScreen.class, remap = false)
public abstract class CharacterSettingsPreviewMixin extends Screen {

    /**
     * This constructor is needed only so the class compiles against Screen, which has no
     * no-argument constructor.
     */
    protected CharacterSettingsPreviewMixin(final Component title) {
        super(title);
    }

    /**
     * The hook runs at TAIL so the name is drawn after, and therefore on top of, the screen's own
     * content.
     */
    @Inject(method = "render(Lnet/minecraft/client/gui/GuiGraphics;IIF)V", at = @At("TAIL"), remap = false)
    private void fakegender$renderName(final GuiGraphics guiGraphics, final int mouseX, final int mouseY,
                                       final float partialTick, final CallbackInfo ci) {
        final UUID uuid = ((BaseWildfireScreenAccess) this).fakegender$playerUUID();
        final FakePlayerEntity fake = FakeGenderClient.fakeFor(uuid);
        // A null result means the UUID belongs to no known fake, so nothing is drawn.
        if (fake == null) return;

        // The text sits 77 pixels above the vertical centre. For example, a height of 240 puts it
        // at y 43, drawn in white.
        guiGraphics.drawCenteredString(this.font, fake.getDisplayName(),
                this.width / 2, this.height / 2 - 47 - 30, 0xFFFFFF);
    }
}
