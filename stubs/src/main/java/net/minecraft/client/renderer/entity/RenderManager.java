// Stand-in for Minecraft's RenderManager: where the camera is and how it is turned (set each frame by the host).
package net.minecraft.client.renderer.entity;

public class RenderManager {
    public double field_78730_l, field_78731_m, field_78728_n;
    public float field_78735_i, field_78732_j;
}
