// Stand-in for Minecraft's CompoundTag: named bytes, floats and tags; booleans are stored as bytes.
package net.minecraft.nbt;

import java.util.Map;
import java.util.TreeMap;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new TreeMap<>();

    public int getId() {
        return TAG_COMPOUND;
    }

    public void putByte(String key, byte value) {
        values.put(key, value);
    }

    public void putFloat(String key, float value) {
        values.put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        putByte(key, (byte) (value ? 1 : 0));
    }

    public void put(String key, Tag tag) {
        values.put(key, tag);
    }

    public void remove(String key) {
        values.remove(key);
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    /**
     * Only the exact type id matches; Minecraft also takes 99 as any numeric type, which matches
     * nothing in this stub.
     */
    public boolean contains(String key, int type) {
        Object v = values.get(key);
        int id = v instanceof Tag t ? t.getId() : v instanceof Float ? TAG_FLOAT : v instanceof Byte ? TAG_BYTE : 0;
        return id == type;
    }

    public byte getByte(String key) {
        return values.get(key) instanceof Byte b ? b : 0;
    }

    public float getFloat(String key) {
        return values.get(key) instanceof Float f ? f : 0f;
    }

    public boolean getBoolean(String key) {
        return getByte(key) != 0;
    }

    public CompoundTag getCompound(String key) {
        return values.get(key) instanceof CompoundTag t ? t : new CompoundTag();
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder("{");
        values.forEach((k, v) -> s.append(s.length() > 1 ? "," : "").append(k).append(':').append(v)
                .append(v instanceof Float ? "f" : v instanceof Byte ? "b" : ""));
        return s.append('}').toString();
    }
}
