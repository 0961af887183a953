// Stand-in for Minecraft's CompressedStreamTools: the binary NBT form, plain or GZIP-compressed.
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class CompressedStreamTools {
    private CompressedStreamTools() {}

    /** Reads a GZIP-compressed root compound and closes the stream. */
    public static NBTTagCompound readCompressed(InputStream in) throws IOException {
        try (DataInputStream din = new DataInputStream(new BufferedInputStream(new GZIPInputStream(in)))) {
            return read(din);
        }
    }

    /** Writes the root compound GZIP-compressed and closes the stream. */
    public static void writeCompressed(NBTTagCompound tag, OutputStream out) throws IOException {
        try (DataOutputStream dout = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(out)))) {
            write(tag, dout);
        }
    }

    /** Reads an uncompressed root compound: type id 10, a name, then the payload. */
    public static NBTTagCompound read(DataInput in) throws IOException {
        byte id = in.readByte();
        if (id != 10) throw new IOException("Root tag must be a named compound tag, got type " + id);
        in.readUTF();
        return (NBTTagCompound) NBTBase.read(id, in, 0);
    }

    /** Writes an uncompressed root compound with an empty name. */
    public static void write(NBTTagCompound tag, DataOutput out) throws IOException {
        out.writeByte(10);
        out.writeUTF("");
        tag.write(out);
    }
}
