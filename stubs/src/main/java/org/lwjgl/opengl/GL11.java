// Stand-in for LWJGL's GL11: keeps the GL state the callers set and query, and draws nothing.
package org.lwjgl.opengl;

import java.util.HashSet;
import java.util.Set;

public final class GL11 {
    public static final int GL_QUADS = 7, GL_SRC_ALPHA = 770, GL_ONE_MINUS_SRC_ALPHA = 771, GL_LIGHTING = 2896,
            GL_DEPTH_TEST = 2929, GL_ALPHA_TEST = 3008, GL_BLEND = 3042, GL_TEXTURE_2D = 3553;

    /** Host record: the enabled capabilities, the blend factors and the current colour. */
    public static final Set<Integer> enabled = new HashSet<Integer>();
    public static int blendSrc = 1, blendDst = 0;
    public static final float[] color = {1, 1, 1, 1};

    private GL11() {}

    public static void glEnable(int cap) { enabled.add(cap); }
    public static void glDisable(int cap) { enabled.remove(cap); }
    public static boolean glIsEnabled(int cap) { return enabled.contains(cap); }

    public static void glBlendFunc(int src, int dst) {
        blendSrc = src;
        blendDst = dst;
    }

    public static void glColor4f(float r, float g, float b, float a) {
        color[0] = r;
        color[1] = g;
        color[2] = b;
        color[3] = a;
    }
}
