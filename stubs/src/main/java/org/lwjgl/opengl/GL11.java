// Stand-in for LWJGL's GL11: keeps the capabilities the callers enable and query, and draws nothing.
package org.lwjgl.opengl;

import java.util.HashSet;
import java.util.Set;

public final class GL11 {
    public static final int GL_QUADS = 7, GL_SRC_ALPHA = 770, GL_ONE_MINUS_SRC_ALPHA = 771, GL_LIGHTING = 2896,
            GL_DEPTH_TEST = 2929, GL_ALPHA_TEST = 3008, GL_BLEND = 3042, GL_TEXTURE_2D = 3553;

    /** Host record: the enabled capabilities. */
    public static final Set<Integer> enabled = new HashSet<Integer>();

    private GL11() {}

    public static void glEnable(int cap) { enabled.add(cap); }
    public static void glDisable(int cap) { enabled.remove(cap); }
    public static boolean glIsEnabled(int cap) { return enabled.contains(cap); }

    public static void glBlendFunc(int src, int dst) {}

    public static void glColor4f(float r, float g, float b, float a) {}
}
