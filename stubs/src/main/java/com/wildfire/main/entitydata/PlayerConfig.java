// Stand-in for Wildfire Gender's PlayerConfig: one player's settings, their save, breast physics and jacket layer.
package com.wildfire.main.entitydata;

import com.wildfire.main.Gender;
import com.wildfire.main.config.ClientConfiguration;

import io.github.e33epus.fgmplus.shape.ShapeData;
import io.github.e33epus.fgmplus.shape.ShapeHolder;

import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;

public class PlayerConfig implements ShapeHolder {
    public final UUID uuid;
    private Gender gender = ClientConfiguration.GENDER.getDefault();
    private float bustSize = ClientConfiguration.BUST_SIZE.getDefault();
    private boolean hurtSounds = ClientConfiguration.HURT_SOUNDS.getDefault();
    private boolean breastPhysics = ClientConfiguration.BREAST_PHYSICS.getDefault();
    private boolean showInArmor = ClientConfiguration.SHOW_IN_ARMOR.getDefault();
    private boolean armorPhysicsOverride = ClientConfiguration.ARMOR_PHYSICS_OVERRIDE.getDefault();
    private float bounce = ClientConfiguration.BOUNCE_MULTIPLIER.getDefault();
    private float floppiness = ClientConfiguration.FLOPPY_MULTIPLIER.getDefault();
    private final Breasts breasts = new Breasts();
    private ShapeData shape = new ShapeData();

    public PlayerConfig(UUID uuid) {
        this.uuid = uuid;
    }

    public Gender getGender() { return gender; }
    public void updateGender(Gender v) { gender = v; }
    public float getBustSize() { return bustSize; }
    public void updateBustSize(float v) { bustSize = v; }
    public boolean hasHurtSounds() { return hurtSounds; }
    public void updateHurtSounds(boolean v) { hurtSounds = v; }
    public boolean hasBreastPhysics() { return breastPhysics; }
    public void updateBreastPhysics(boolean v) { breastPhysics = v; }
    public boolean showBreastsInArmor() { return showInArmor; }
    public void updateShowBreastsInArmor(boolean v) { showInArmor = v; }
    public boolean getArmorPhysicsOverride() { return armorPhysicsOverride; }
    public void updateArmorPhysicsOverride(boolean v) { armorPhysicsOverride = v; }
    public float getBounceMultiplier() { return bounce; }
    public void updateBounceMultiplier(float v) { bounce = v; }
    public float getFloppiness() { return floppiness; }
    public void updateFloppiness(float v) { floppiness = v; }
    public Breasts getBreasts() { return breasts; }
    public ShapeData fgmplus$getShape() { return shape; }
    public void fgmplus$setShape(ShapeData v) { shape = v; }

    /** A player's jacket layer shows in its skin settings; the stand-in players have none. */
    public boolean hasJacketLayer() {
        return false;
    }

    /**
     * Prints the tick and changes no state, whereas Wildfire's own tick advances the entity's
     * breast physics.
     */
    public void tickBreastPhysics(LivingEntity entity) {
        System.out.println("breast physics tick for " + entity.getDisplayName().getString());
    }

    /**
     * Only prints a line, whereas Wildfire writes the config to its file.
     */
    public static void saveGenderInfo(PlayerConfig config) {
        System.out.println("wildfire saved the config of " + config.uuid + " to its file");
    }

    @Override
    public String toString() {
        return "gender=" + gender + " bust=" + bustSize + " hurtSounds=" + hurtSounds + " physics=" + breastPhysics
                + " armor=" + showInArmor + " armorPhysics=" + armorPhysicsOverride + " bounce=" + bounce
                + " floppiness=" + floppiness + " " + breasts + " shape=" + shape;
    }
}
