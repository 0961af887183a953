// Stand-in for Minecraft's NBTTagDouble: a double value tag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/**
 * Lacks the public number getters Minecraft's NBTTagDouble has.
 */
public class NBTTagDouble extends NBTPrimitive {
    private final double data;

    public NBTTagDouble(double data) { this.data = data; }

    @Override public byte func_74732_a() { return 6; }
    @Override public NBTTagDouble func_74737_b() { return new NBTTagDouble(data); }
    @Override Number number() { return data; }
    @Override void write(DataOutput out) throws IOException { out.writeDouble(data); }
    @Override public String toString() { return data + "d"; }
}
