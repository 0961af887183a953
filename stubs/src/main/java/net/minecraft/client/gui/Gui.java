// Stand-in for Minecraft's Gui: base of screens and widgets; textured rectangles are recorded, not drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;

public class Gui {
    /** Host record of every drawTexturedModalRect: the bound texture and the rectangle. */
    public static final List<Blit> BLITS = new ArrayList<Blit>();

    protected float field_73735_i;

    public void func_73729_b(int x, int y, int u, int v, int width, int height) {
        BLITS.add(new Blit(Minecraft.func_71410_x().func_110434_K().bound, x, y, u, v, width, height));
    }

    public static final class Blit {
        public final ResourceLocation texture;
        public final int x, y, u, v, width, height;

        Blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
            this.texture = texture;
            this.x = x;
            this.y = y;
            this.u = u;
            this.v = v;
            this.width = width;
            this.height = height;
        }

        @Override public String toString() {
            return texture + " " + x + "," + y + " uv " + u + "," + v + " " + width + "x" + height;
        }
    }
}
