// Stand-in for Minecraft's FontRenderer: fixed-width text metrics; every draw is recorded (text, place, colour).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
    public int field_78288_b = 9;

    /** Host record of every string drawn; a run reads it and may clear it. */
    public final List<Drawn> drawn = new ArrayList<Drawn>();

    /** 6 pixels a character, 4 for a space; a § and the code after it take no room. */
    public int func_78256_a(String text) {
        if (text == null) return 0;
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u00a7') i++;
            else width += c == ' ' ? 4 : 6;
        }
        return width;
    }

    public int func_78276_b(String text, int x, int y, int color) {
        return func_175065_a(text, x, y, color, false);
    }

    /** Returns the x just past the drawn text. */
    public int func_175065_a(String text, float x, float y, int color, boolean dropShadow) {
        if (text == null) return 0;
        drawn.add(new Drawn(text, x, y, color));
        return (int) x + func_78256_a(text) + (dropShadow ? 1 : 0);
    }

    public static final class Drawn {
        public final String text;
        public final float x, y;
        public final int color;

        Drawn(String text, float x, float y, int color) {
            this.text = text;
            this.x = x;
            this.y = y;
            this.color = color;
        }
    }
}
