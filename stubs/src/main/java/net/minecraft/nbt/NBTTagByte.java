// Stand-in for Minecraft's NBTTagByte: a byte value tag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/**
 * Lacks the public number getters Minecraft's NBTTagByte has.
 */
public class NBTTagByte extends NBTPrimitive {
    private final byte data;

    public NBTTagByte(byte data) { this.data = data; }

    @Override public byte func_74732_a() { return 1; }
    @Override public NBTTagByte func_74737_b() { return new NBTTagByte(data); }
    @Override Number number() { return data; }
    @Override void write(DataOutput out) throws IOException { out.writeByte(data); }
    @Override public String toString() { return data + "b"; }
}
