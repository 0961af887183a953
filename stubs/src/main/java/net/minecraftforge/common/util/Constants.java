// Stand-in for Forge's Constants: the NBT tag type id of a compound.
package net.minecraftforge.common.util;

public class Constants {
    public static class NBT {
        public static final int TAG_COMPOUND = 10;
    }
}
