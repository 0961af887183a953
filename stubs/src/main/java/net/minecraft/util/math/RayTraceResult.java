// Stand-in for Minecraft's RayTraceResult: what a ray trace hit (here always a block).
package net.minecraft.util.math;

public class RayTraceResult {
    public enum Type { BLOCK }

    public Type field_72313_a;

    public RayTraceResult(Type type) { field_72313_a = type; }
}
