// Stand-in for Minecraft's NBTTagLong: a long value tag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class NBTTagLong extends NBTPrimitive {
    private final long data;

    public NBTTagLong(long data) { this.data = data; }

    @Override public byte func_74732_a() { return 4; }
    @Override public NBTTagLong func_74737_b() { return new NBTTagLong(data); }
    @Override Number number() { return data; }
    @Override void write(DataOutput out) throws IOException { out.writeLong(data); }
    @Override public String toString() { return data + "L"; }
}
