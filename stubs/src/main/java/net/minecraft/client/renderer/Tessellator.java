// Stand-in for Minecraft's Tessellator: its buffer's draws are recorded (mode, format, bound texture, vertices).
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.util.ResourceLocation;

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
        draws.add(new Draw(buffer.mode, buffer.format, Minecraft.func_71410_x().func_110434_K().bound, new ArrayList<double[]>(buffer.vertices)));
    }

    public static final class Draw {
        public final int mode;
        public final VertexFormat format;
        public final ResourceLocation texture;
        /** Each vertex: x, y, z, u, v, r, g, b, a. */
        public final List<double[]> vertices;

        Draw(int mode, VertexFormat format, ResourceLocation texture, List<double[]> vertices) {
            this.mode = mode;
            this.format = format;
            this.texture = texture;
            this.vertices = vertices;
        }

        @Override public String toString() { return "mode " + mode + " " + format + " " + texture + " " + vertices.size() + " vertices"; }
    }
}
