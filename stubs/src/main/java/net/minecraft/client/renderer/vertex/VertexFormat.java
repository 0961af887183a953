// Stand-in for Minecraft's VertexFormat: a vertex layout (the stand-in's buffer keeps every attribute of a vertex).
package net.minecraft.client.renderer.vertex;

public class VertexFormat {
}
