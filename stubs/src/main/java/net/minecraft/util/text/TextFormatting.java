// Stand-in for Minecraft's TextFormatting: the § colour and style codes.
package net.minecraft.util.text;

public enum TextFormatting {
    GRAY('7'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'), ITALIC('o'), RESET('r');

    private final String code;

    TextFormatting(char code) { this.code = "\u00a7" + code; }

    @Override public String toString() { return code; }
}
