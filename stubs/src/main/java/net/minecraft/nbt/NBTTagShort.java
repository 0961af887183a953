// Stand-in for Minecraft's NBTTagShort: a short value tag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class NBTTagShort extends NBTPrimitive {
    private final short data;

    public NBTTagShort(short data) { this.data = data; }

    @Override public byte func_74732_a() { return 2; }
    @Override public NBTTagShort func_74737_b() { return new NBTTagShort(data); }
    @Override Number number() { return data; }
    @Override void write(DataOutput out) throws IOException { out.writeShort(data); }
    @Override public String toString() { return data + "s"; }
}
