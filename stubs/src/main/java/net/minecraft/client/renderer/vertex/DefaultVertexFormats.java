// Stand-in for Minecraft's DefaultVertexFormats: the vertex layouts the callers draw with.
package net.minecraft.client.renderer.vertex;

public class DefaultVertexFormats {
    public static final VertexFormat field_181706_f = new VertexFormat();
    public static final VertexFormat field_181707_g = new VertexFormat();
}
