// Stand-in for Wildfire Gender's GenderLayer: picks the breast texture of an entity and asks its config for a jacket layer.
package com.wildfire.render;

import com.wildfire.main.WildfireGender;
import com.wildfire.main.entitydata.PlayerConfig;

import java.util.Locale;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class GenderLayer {
    public void render(LivingEntity entity) {
        PlayerConfig config = WildfireGender.getPlayerById(entity.getUUID());
        System.out.println("gender layer texture " + getBreastTexture(entity) + " jacket " + (config != null && config.hasJacketLayer()));
    }

    protected ResourceLocation getBreastTexture(LivingEntity entity) {
        return ResourceLocation.fromNamespaceAndPath("wildfire_gender", "skins/" + entity.getDisplayName().getString().toLowerCase(Locale.ROOT));
    }
}
