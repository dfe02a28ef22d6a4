// Stand-in for Minecraft's Entity: id, UUID, name, level, position, liveness and persistent data.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public class Entity {
    private static int nextId = 1;
    public int id = nextId++;
    public UUID uuid = UUID.randomUUID();
    public double x, y, z;
    public boolean removed;
    private final Level level;
    private final String name;
    private final CompoundTag persistentData = new CompoundTag();

    public Entity(Level level, String name) {
        this.level = level;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Level level() {
        return level;
    }

    public boolean isAlive() {
        return !removed;
    }

    public double distanceToSqr(Entity other) {
        return (x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z);
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public Component getDisplayName() {
        return Component.literal(name);
    }

    /**
     * This is a fixed 1.8 for every entity, unlike Minecraft, where the height comes from the
     * entity's dimensions and pose.
     */
    public float getBbHeight() {
        return 1.8f;
    }
}
