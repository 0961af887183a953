// Stand-in for Minecraft's Style: the colour of a chat text and whether it is italic.
package net.minecraft.util.text;

public class Style {
    private TextFormatting color;
    private boolean italic;

    public Style func_150238_a(TextFormatting color) {
        this.color = color;
        return this;
    }

    /** setItalic */
    public Style func_150217_b(boolean italic) {
        this.italic = italic;
        return this;
    }

    /** The § codes the formatted text starts with ("" when no colour or italic is set). */
    String code() { return (color == null ? "" : color.toString()) + (italic ? TextFormatting.ITALIC : ""); }
}
