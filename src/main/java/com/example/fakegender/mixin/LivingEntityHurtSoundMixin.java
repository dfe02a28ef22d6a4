/*
 * Swaps the hurt sound of a fake player for the gender sound in its FakePlayerConfig. The original
 * method runs first, and its result is kept unless every check passes: the entity is a fake, its
 * Wildfire config is a FakePlayerConfig, hurt sounds are enabled, and the gender has a sound. When
 * FGM+ is present, the sound is then passed through its bridge.
 */
package com.example.fakegender.mixin;

import com.example.fakegender.client.FakePlayerConfig;
import com.example.fakegender.compat.Compat;
import com.example.fakegender.compat.FgmPlusBridge;
import com.wildfire.main.WildfireGender;

import dev.duzo.players.entities.FakePlayerEntity;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Gives a fake player the gender-specific hurt sound from its config when hurt sounds
 * are enabled, resolved through FGM+ when that mod is present.
 */
@Mixin(value = LivingEntity.class, remap = false)
public abstract class LivingEntityHurtSoundMixin {

    /**
     * The hook runs at RETURN so the original sound is already computed and is replaced only when
     * the checks below pass.
     */
    @Inject(method = "getHurtSound", at = @At("RETURN"), cancellable = true, remap = false)
    private void fakegender$hurtSound(final DamageSource source, final CallbackInfoReturnable<SoundEvent> cir) {
        // The check goes through Object because the mixin class is not a LivingEntity subtype at
        // compile time.
        if (!((Object) this instanceof FakePlayerEntity fake)) return;
        if (!(WildfireGender.getPlayerById(fake.getUUID()) instanceof FakePlayerConfig config)) return;
        if (!config.hasHurtSounds()) return;

        SoundEvent sound = config.getGender().getHurtSound();
        // A gender without a hurt sound leaves the original sound in place.
        if (sound == null) return;
        // FgmPlusBridge is called only when Compat reports FGM+ as installed.
        if (Compat.fgmPlus()) sound = FgmPlusBridge.resolveHurtSound(sound);
        cir.setReturnValue(sound);
    }
}
