// Stand-in for Minecraft's TextComponentBase: holds a component's style and builds its formatted text.
package net.minecraft.util.text;

public abstract class TextComponentBase implements ITextComponent {
    private final Style style = new Style();

    /** The component's text; formatted asks for the § codes of nested components. */
    protected abstract String text(boolean formatted);

    public Style func_150256_b() { return style; }

    /** The text, wrapped in its style's codes and a reset when a style is set. */
    @Override
    public String func_150254_d() {
        String code = style.code();
        return code.isEmpty() ? text(true) : code + text(true) + TextFormatting.RESET;
    }

    @Override public String func_150260_c() { return text(false); }
}
