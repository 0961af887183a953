// Stand-in for Minecraft's NBTTagInt: an int value tag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/**
 * Lacks the public number getters Minecraft's NBTTagInt has.
 */
public class NBTTagInt extends NBTPrimitive {
    private final int data;

    public NBTTagInt(int data) { this.data = data; }

    @Override public byte func_74732_a() { return 3; }
    @Override public NBTTagInt func_74737_b() { return new NBTTagInt(data); }
    @Override Number number() { return data; }
    @Override void write(DataOutput out) throws IOException { out.writeInt(data); }
    @Override public String toString() { return String.valueOf(data); }
}
