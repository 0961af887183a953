// Stand-in for Minecraft's NBTTagList: a list of tags that all share one type.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.apache.logging.log4j.LogManager;

public class NBTTagList extends NBTBase {
    private final List<NBTBase> tags = new ArrayList<NBTBase>();
    private byte tagType = 0;

    /** Appends a tag; a tag of another type than the list's is refused with a warning. */
    public void func_74742_a(NBTBase tag) {
        if (tag.func_74732_a() == 0) throw new IllegalArgumentException("Invalid TagEnd added to list");
        if (tagType == 0) tagType = tag.func_74732_a();
        else if (tagType != tag.func_74732_a()) {
            LogManager.getLogger().warn("Adding mismatching tag types to tag list");
            return;
        }
        tags.add(tag);
    }

    /** Whether the list is empty. */
    public boolean func_82582_d() { return tags.isEmpty(); }

    public int func_74745_c() { return tags.size(); }

    /** The element type id, 0 while the list is empty. */
    int elementType() { return tags.isEmpty() ? 0 : tagType; }

    /** The compound at the index, or a new empty one when it is absent or not a compound. */
    public NBTTagCompound func_150305_b(int i) {
        NBTBase t = i >= 0 && i < tags.size() ? tags.get(i) : null;
        return t instanceof NBTTagCompound ? (NBTTagCompound) t : new NBTTagCompound();
    }

    public String func_150307_f(int i) {
        NBTBase t = i >= 0 && i < tags.size() ? tags.get(i) : null;
        return t instanceof NBTTagString ? ((NBTTagString) t).func_150285_a_() : "";
    }

    public int func_186858_c(int i) {
        NBTBase t = i >= 0 && i < tags.size() ? tags.get(i) : null;
        return t instanceof NBTTagInt ? ((NBTTagInt) t).number().intValue() : 0;
    }

    @Override public byte func_74732_a() { return 9; }

    @Override
    public NBTTagList func_74737_b() {
        NBTTagList copy = new NBTTagList();
        for (NBTBase t : tags) copy.func_74742_a(t.func_74737_b());
        return copy;
    }

    @Override
    void write(DataOutput out) throws IOException {
        out.writeByte(tags.isEmpty() ? 0 : tagType);
        out.writeInt(tags.size());
        for (NBTBase t : tags) t.write(out);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < tags.size(); i++) sb.append(i == 0 ? "" : ",").append(tags.get(i));
        return sb.append(']').toString();
    }

    @Override public boolean equals(Object o) { return o instanceof NBTTagList && tags.equals(((NBTTagList) o).tags); }
    @Override public int hashCode() { return tags.hashCode(); }
}
