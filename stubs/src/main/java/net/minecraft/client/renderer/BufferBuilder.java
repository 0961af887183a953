// Stand-in for Minecraft's BufferBuilder: collects the vertices of one draw (position, texture, colour).
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.vertex.VertexFormat;

public class BufferBuilder {
    boolean drawing;
    final List<double[]> vertices = new ArrayList<double[]>();
    private final double[] current = new double[9];

    /**
     * The mode and format are ignored; each vertex keeps all nine values, whatever the format.
     */
    public void func_181668_a(int mode, VertexFormat format) {
        if (drawing) throw new IllegalStateException("Already building!");
        drawing = true;
        vertices.clear();
    }

    public BufferBuilder func_181662_b(double x, double y, double z) {
        current[0] = x;
        current[1] = y;
        current[2] = z;
        return this;
    }

    public BufferBuilder func_187315_a(double u, double v) {
        current[3] = u;
        current[4] = v;
        return this;
    }

    public BufferBuilder func_181666_a(float r, float g, float b, float a) {
        current[5] = r;
        current[6] = g;
        current[7] = b;
        current[8] = a;
        return this;
    }

    public void func_181675_d() { vertices.add(current.clone()); }
}
