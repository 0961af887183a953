// Stand-in for WorldEdit's Vector: an immutable x, y, z triple.
package com.sk89q.worldedit;

public class Vector {
    private final double x, y, z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** The block corner that holds the point. */
    public static Vector toBlockPoint(double x, double y, double z) {
        return new Vector(Math.floor(x), Math.floor(y), Math.floor(z));
    }

    /**
     * Floors, so 2.6 gives 2 and -0.5 gives -1, where WorldEdit's Vector rounds and gives 3 and 0.
     */
    public int getBlockX() { return (int) Math.floor(x); }

    public int getBlockY() { return (int) Math.floor(y); }

    public int getBlockZ() { return (int) Math.floor(z); }

    @Override
    public boolean equals(Object o) {
        return o instanceof Vector && ((Vector) o).x == x && ((Vector) o).y == y && ((Vector) o).z == z;
    }

    @Override
    public int hashCode() { return java.util.Arrays.hashCode(new double[] {x, y, z}); }

    @Override
    public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
