// Stand-in for Minecraft's EnumFacing: the block sides the mod's callers name, with their unit offsets.
package net.minecraft.util;

public enum EnumFacing {
    UP(0, 1, 0), WEST(-1, 0, 0);

    private final int x, y, z;

    EnumFacing(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    public int func_82601_c() { return x; }
    public int func_96559_d() { return y; }
    public int func_82599_e() { return z; }
}
