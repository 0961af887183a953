// Stand-in for Minecraft's RayTraceResult: what a ray trace hit (nothing, a block or an entity).
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

public class RayTraceResult {
    public enum Type { MISS, BLOCK, ENTITY }

    public Type field_72313_a;
    public Vec3d field_72307_f;
    public EnumFacing field_178784_b;
    private final BlockPos blockPos;

    /** A block hit at the point on the side of the block. */
    public RayTraceResult(Vec3d hitVec, EnumFacing side, BlockPos pos) { this(Type.BLOCK, hitVec, side, pos); }

    public RayTraceResult(Type type, Vec3d hitVec, EnumFacing side, BlockPos pos) {
        field_72313_a = type;
        field_72307_f = hitVec;
        field_178784_b = side;
        blockPos = pos;
    }

    public BlockPos func_178782_a() { return blockPos; }
}
