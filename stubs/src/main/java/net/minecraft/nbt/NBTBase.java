// Stand-in for Minecraft's NBTBase: the common base of all NBT tags, with the binary payload codec.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class NBTBase {
    /** The tag type id (1 byte, 2 short, 3 int, 4 long, 5 float, 6 double, 8 string, 9 list, 10 compound, 11 int array). */
    public abstract byte func_74732_a();

    /** A deep copy. */
    public abstract NBTBase func_74737_b();

    /** Writes the payload (no type id, no name). */
    abstract void write(DataOutput out) throws IOException;

    /** The text form that JsonToNBT parses back. */
    @Override
    public abstract String toString();

    static NBTBase read(byte id, DataInput in, int depth) throws IOException {
        if (depth > 512) throw new IOException("NBT nested too deeply");
        switch (id) {
            case 1: return new NBTTagByte(in.readByte());
            case 2: return new NBTTagShort(in.readShort());
            case 3: return new NBTTagInt(in.readInt());
            case 4: return new NBTTagLong(in.readLong());
            case 5: return new NBTTagFloat(in.readFloat());
            case 6: return new NBTTagDouble(in.readDouble());
            case 8: return new NBTTagString(in.readUTF());
            case 9: {
                byte type = in.readByte();
                int n = in.readInt();
                if (n < 0) throw new IOException("Negative list length " + n);
                NBTTagList list = new NBTTagList();
                for (int i = 0; i < n; i++) list.func_74742_a(read(type, in, depth + 1));
                return list;
            }
            case 10: {
                NBTTagCompound c = new NBTTagCompound();
                for (byte t; (t = in.readByte()) != 0; ) {
                    String key = in.readUTF();
                    c.func_74782_a(key, read(t, in, depth + 1));
                }
                return c;
            }
            case 11: {
                int n = in.readInt();
                if (n < 0) throw new IOException("Negative array length " + n);
                int[] a = new int[n];
                for (int i = 0; i < n; i++) a[i] = in.readInt();
                return new NBTTagIntArray(a);
            }
            default: throw new IOException("Unknown NBT tag type " + id);
        }
    }
}
