/*
 * Intercepts Wildfire's static config save and hands a FakePlayerConfig to FakeGenderClient.submit
 * instead, while every other config saves as usual.
 */
package com.example.fakegender.mixin;

import com.example.fakegender.client.FakeGenderClient;
import com.example.fakegender.client.FakePlayerConfig;
import com.wildfire.main.entitydata.PlayerConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Captures Wildfire's save for a fake player's config and submits it through
 * {@link FakeGenderClient} instead of Wildfire's normal save.
 */
@Mixin(value = PlayerConfig.class, remap = false)
public abstract class PlayerConfigSaveMixin {

    @Inject(method = "saveGenderInfo", at = @At("HEAD"), cancellable = true, remap = false)
    private static void fakegender$save(final PlayerConfig plr, final CallbackInfo ci) {
        if (plr instanceof FakePlayerConfig fake) {
            // Cancelling after the submit means Wildfire's own save never runs for a fake config.
            FakeGenderClient.submit(fake);
            ci.cancel();
        }
    }
}
