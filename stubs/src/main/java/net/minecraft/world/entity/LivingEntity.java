// Stand-in for Minecraft's LivingEntity: its body, head and pitch angles and its hurt sound.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    public float yBodyRot, yHeadRot, xRot;

    public LivingEntity(Level level, String name) {
        super(level, name);
    }

    public SoundEvent getHurtSound(DamageSource source) {
        return new SoundEvent(ResourceLocation.fromNamespaceAndPath("minecraft", "entity.generic.hurt"));
    }
}
