// Stand-in for Minecraft's TextComponentString: a literal chat text.
package net.minecraft.util.text;

public class TextComponentString extends TextComponentBase {
    private final String text;

    public TextComponentString(String text) { this.text = text; }

    @Override protected String text(boolean formatted) { return text; }
}
