/*
 * Redirects Wildfire's breast texture lookup so that a fake player is drawn with its own skin.
 */
package com.example.fakegender.mixin;

import com.wildfire.render.GenderLayer;

import dev.duzo.players.entities.FakePlayerEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Wildfire's {@link GenderLayer} resolves a breast texture from the entity. For a
 * {@link FakePlayerEntity}, return the fake's own skin instead.
 */
@Mixin(value = GenderLayer.class, remap = false)
public abstract class GenderLayerTextureMixin {

    /**
     * Injecting at HEAD and setting a return value cancels the original method, so Wildfire's
     * lookup never runs for fakes. All other entities fall through to it unchanged.
     */
    @Inject(method = "getBreastTexture", at = @At("HEAD"), cancellable = true, remap = false)
    private void fakegender$texture(final LivingEntity livingEntity,
                                    final CallbackInfoReturnable<ResourceLocation> cir) {
        if (livingEntity instanceof FakePlayerEntity fake) {
            cir.setReturnValue(fake.getSkin());
        }
    }
}
