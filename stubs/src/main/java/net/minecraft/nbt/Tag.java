// Stand-in for Minecraft's NBT Tag: a tag knows its type id.
package net.minecraft.nbt;

public interface Tag {
    int TAG_BYTE = 1;
    int TAG_FLOAT = 5;
    int TAG_COMPOUND = 10;

    int getId();
}
