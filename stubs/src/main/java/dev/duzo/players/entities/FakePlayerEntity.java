// Stand-in for the Fake Players mod's FakePlayerEntity: a fake player with its own skin.
package dev.duzo.players.entities;

import java.util.Locale;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class FakePlayerEntity extends LivingEntity {
    public FakePlayerEntity(Level level, String name) {
        super(level, name);
    }

    public ResourceLocation getSkin() {
        return ResourceLocation.fromNamespaceAndPath("players", "skins/" + getDisplayName().getString().toLowerCase(Locale.ROOT));
    }
}
