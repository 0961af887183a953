// Stand-in for Minecraft's GlStateManager: GL state changes go to the GL11 stand-in; matrix and attribute
// stacks are kept (depths, and the saved capabilities), transforms are not computed.
package net.minecraft.client.renderer;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;
import org.apache.logging.log4j.LogManager;
import org.lwjgl.opengl.GL11;

public class GlStateManager {
    /** Host record: how many matrices are pushed. */
    public static int matrixDepth;
    private static final ArrayDeque<Set<Integer>> attribs = new ArrayDeque<Set<Integer>>();

    /**
     * This stub only counts the depth; Minecraft pushes a copy of the current GL matrix.
     */
    public static void func_179094_E() { matrixDepth++; }

    public static void func_179121_F() {
        if (matrixDepth == 0) LogManager.getLogger("GlStateManager").error("GL error: stack underflow (popMatrix)");
        else matrixDepth--;
    }

    public static void func_179123_a() { attribs.push(new HashSet<Integer>(GL11.enabled)); }

    public static void func_179099_b() {
        if (attribs.isEmpty()) {
            LogManager.getLogger("GlStateManager").error("GL error: stack underflow (popAttrib)");
            return;
        }
        GL11.enabled.clear();
        GL11.enabled.addAll(attribs.pop());
    }

    /**
     * Translate, rotate and scale do nothing here; Minecraft multiplies them into the current GL
     * matrix.
     */
    public static void func_179137_b(double x, double y, double z) {}
    public static void func_179114_b(float angle, float x, float y, float z) {}
    public static void func_179152_a(float x, float y, float z) {}

    public static void func_179140_f() { GL11.glDisable(GL11.GL_LIGHTING); }
    public static void func_179145_e() { GL11.glEnable(GL11.GL_LIGHTING); }
    public static void func_179147_l() { GL11.glEnable(GL11.GL_BLEND); }
    public static void func_179084_k() { GL11.glDisable(GL11.GL_BLEND); }
    public static void func_179097_i() { GL11.glDisable(GL11.GL_DEPTH_TEST); }
    public static void func_179126_j() { GL11.glEnable(GL11.GL_DEPTH_TEST); }
    public static void func_179090_x() { GL11.glDisable(GL11.GL_TEXTURE_2D); }
    public static void func_179098_w() { GL11.glEnable(GL11.GL_TEXTURE_2D); }

    public static void func_179131_c(float r, float g, float b, float a) { GL11.glColor4f(r, g, b, a); }

    /** Colour factors are applied; the alpha pair is not kept. */
    public static void func_187428_a(SourceFactor src, DestFactor dst, SourceFactor srcAlpha, DestFactor dstAlpha) {
        GL11.glBlendFunc(src.factor, dst.factor);
    }

    public enum SourceFactor {
        ONE(1), SRC_ALPHA(770);

        public final int factor;

        SourceFactor(int factor) { this.factor = factor; }
    }

    public enum DestFactor {
        ZERO(0), ONE_MINUS_SRC_ALPHA(771);

        public final int factor;

        DestFactor(int factor) { this.factor = factor; }
    }
}
