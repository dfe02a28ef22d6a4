// Stand-in for FGM+'s HurtSoundManager: FGM+'s own variant of a hurt sound.
package io.github.e33epus.fgmplus.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public final class HurtSoundManager {
    public static SoundEvent resolveHurtSound(SoundEvent original) {
        return new SoundEvent(ResourceLocation.fromNamespaceAndPath("fgmplus", original.location().path()));
    }
}
