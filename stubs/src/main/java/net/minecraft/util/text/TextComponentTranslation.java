// Stand-in for Minecraft's TextComponentTranslation: a chat text translated from a language key with arguments.
package net.minecraft.util.text;

import net.minecraft.util.text.translation.I18n;

public class TextComponentTranslation extends TextComponentBase {
    private final String key;
    private final Object[] args;

    public TextComponentTranslation(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    @Override
    protected String text(boolean formatted) {
        Object[] a = args.clone();
        for (int i = 0; i < a.length; i++) {
            if (a[i] instanceof ITextComponent) {
                ITextComponent c = (ITextComponent) a[i];
                a[i] = formatted ? c.func_150254_d() : c.func_150260_c();
            }
        }
        return I18n.func_74837_a(key, a);
    }
}
