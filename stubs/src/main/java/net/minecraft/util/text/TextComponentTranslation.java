// Stand-in for Minecraft's TextComponentTranslation: a chat text translated from a language key with arguments. As in
// the game, the translated text may hold only %s, numbered %1$s and %%; any other conversion throws.
package net.minecraft.util.text;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.util.text.translation.I18n;

public class TextComponentTranslation extends TextComponentBase {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%]|$)");
    private final String key;
    private final Object[] args;

    public TextComponentTranslation(String key, Object... args) {
        this.key = key;
        this.args = args;
    }

    @Override
    protected String text(boolean formatted) {
        Matcher m = FORMAT.matcher(I18n.func_74838_a(key));
        StringBuffer out = new StringBuffer();
        int next = 0;
        while (m.find()) {
            String replacement;
            if (m.group(1) == null && m.group().equals("%%")) {
                replacement = "%";
            } else if (m.group(2).equals("s")) {
                Object a = args[m.group(1) == null ? next++ : Integer.parseInt(m.group(1)) - 1];
                replacement = !(a instanceof ITextComponent) ? String.valueOf(a)
                        : formatted ? ((ITextComponent) a).func_150254_d() : ((ITextComponent) a).func_150260_c();
            } else {
                throw new IllegalArgumentException("Unsupported format: '" + m.group() + "'");
            }
            m.appendReplacement(out, Matcher.quoteReplacement(replacement));
        }
        return m.appendTail(out).toString();
    }
}
