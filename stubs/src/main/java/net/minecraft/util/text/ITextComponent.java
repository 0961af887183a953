// Stand-in for Minecraft's ITextComponent: a chat text with a style.
package net.minecraft.util.text;

public interface ITextComponent {
    Style func_150256_b();

    /** The text with its § formatting codes. */
    String func_150254_d();

    /** The plain text. */
    String func_150260_c();
}
