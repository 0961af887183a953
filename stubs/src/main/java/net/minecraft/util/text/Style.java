// Stand-in for Minecraft's Style: the colour of a chat text.
package net.minecraft.util.text;

public class Style {
    private TextFormatting color;

    public Style func_150238_a(TextFormatting color) {
        this.color = color;
        return this;
    }

    /** The § code the formatted text starts with ("" when no colour is set). */
    String code() { return color == null ? "" : color.toString(); }
}
