/*
 * Exposes the playerUUID field of Wildfire's base screen, so other mixins can cast a Wildfire
 * screen and read which player it edits.
 */
package com.example.fakegender.mixin;

import com.wildfire.gui.screen.BaseWildfireScreen;

import java.util.UUID;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = BaseWildfireScreen.class, remap = false)
public interface BaseWildfireScreenAccess {

    @Accessor(value = "playerUUID", remap = false)
    UUID fakegender$playerUUID();
}
