// Stand-in for Minecraft's RenderHelper: switches the item lighting on and off (the GL lighting capability).
package net.minecraft.client.renderer;

public class RenderHelper {
    public static void func_74520_c() { GlStateManager.func_179145_e(); }
    public static void func_74518_a() { GlStateManager.func_179140_f(); }
}
