// Stand-in for Wildfire Gender's Gender: each gender's hurt sound; a male has none.
package com.wildfire.main;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public enum Gender {
    FEMALE("female_hurt"), MALE(null), OTHER("other_hurt");

    private final SoundEvent hurtSound;

    Gender(String hurtSound) {
        this.hurtSound = hurtSound == null ? null : new SoundEvent(ResourceLocation.fromNamespaceAndPath("wildfire_gender", hurtSound));
    }

    public SoundEvent getHurtSound() {
        return hurtSound;
    }
}
