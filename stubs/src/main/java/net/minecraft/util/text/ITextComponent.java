// Stand-in for Minecraft's ITextComponent: a chat text.
package net.minecraft.util.text;

public interface ITextComponent {
    /** The text with its § formatting codes. */
    String func_150254_d();

    /** The plain text. */
    String func_150260_c();
}
