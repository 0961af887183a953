// Stand-in for Minecraft's MathHelper: the number helpers the project calls.
package net.minecraft.util.math;

public final class MathHelper {
    private MathHelper() {}

    /** The greatest int not above the value. */
    public static int func_76141_d(float v) {
        int i = (int) v;
        return v < i ? i - 1 : i;
    }
}
