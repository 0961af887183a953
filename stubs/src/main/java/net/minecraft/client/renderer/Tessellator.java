// Stand-in for Minecraft's Tessellator: the vertices of each of its buffer's draws are recorded.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

public class Tessellator {
    private static final Tessellator INSTANCE = new Tessellator();
    private final BufferBuilder buffer = new BufferBuilder();

    /** Host record of every draw. */
    public final List<Draw> draws = new ArrayList<Draw>();

    public static Tessellator func_178181_a() { return INSTANCE; }

    public BufferBuilder func_178180_c() { return buffer; }

    public void func_78381_a() {
        if (!buffer.drawing) throw new IllegalStateException("Not building!");
        buffer.drawing = false;
        draws.add(new Draw(new ArrayList<double[]>(buffer.vertices)));
    }

    public static final class Draw {
        /** Each vertex: x, y, z, u, v, r, g, b, a. */
        public final List<double[]> vertices;

        Draw(List<double[]> vertices) { this.vertices = vertices; }
    }
}
