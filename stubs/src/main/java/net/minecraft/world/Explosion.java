// Stand-in for Minecraft's Explosion: the blocks within its strength around the centre.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;

public class Explosion {
    private final World world;
    private final double x, y, z;
    private final float size;
    private final List<BlockPos> affected = new ArrayList<>();

    public Explosion(World world, Entity exploder, double x, double y, double z, float size) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.size = size;
    }

    /** doExplosionA: gathers every non-air block within the radius. */
    public void func_77278_a() {
        // The game instead casts rays that blast resistance stops, and also hurts entities.
        int r = (int) Math.ceil(size);
        BlockPos centre = new BlockPos(x, y, z);
        for (int dx = -r; dx <= r; dx++)
            for (int dy = -r; dy <= r; dy++)
                for (int dz = -r; dz <= r; dz++) {
                    if (dx * dx + dy * dy + dz * dz > size * size) continue;
                    BlockPos pos = centre.func_177982_a(dx, dy, dz);
                    if (!world.func_175623_d(pos)) affected.add(pos);
                }
    }

    public List<BlockPos> func_180343_e() { return affected; }
}
