// Stand-in for Minecraft's ScaledResolution: the GUI scale factor and scaled screen size from the window size and setting.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class ScaledResolution {
    private final int scaleFactor, scaledWidth, scaledHeight;

    /** Scale 0 in the settings means as large as still leaves at least 320x240 GUI pixels. */
    public ScaledResolution(Minecraft mc) {
        int w = mc.field_71443_c, h = mc.field_71440_d;
        int limit = mc.field_71474_y.field_74335_Z == 0 ? Integer.MAX_VALUE : mc.field_71474_y.field_74335_Z;
        int scale = 1;
        while (scale < limit && w / (scale + 1) >= 320 && h / (scale + 1) >= 240) scale++;
        scaleFactor = scale;
        scaledWidth = (w + scale - 1) / scale;
        scaledHeight = (h + scale - 1) / scale;
    }

    public int func_78325_e() { return scaleFactor; }
    public int func_78326_a() { return scaledWidth; }
    public int func_78328_b() { return scaledHeight; }
}
