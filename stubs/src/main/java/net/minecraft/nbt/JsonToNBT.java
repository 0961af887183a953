// Stand-in for Minecraft's JsonToNBT: parses the NBT text form ({a:1,b:"x"}, 1b, 5L, [..], [I;1,2]).
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class JsonToNBT {
    private static final String DEC = "[-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?";
    private static final Pattern BYTE = Pattern.compile("[-+]?[0-9]+b", Pattern.CASE_INSENSITIVE);
    private static final Pattern SHORT = Pattern.compile("[-+]?[0-9]+s", Pattern.CASE_INSENSITIVE);
    private static final Pattern LONG = Pattern.compile("[-+]?[0-9]+l", Pattern.CASE_INSENSITIVE);
    private static final Pattern INT = Pattern.compile("[-+]?[0-9]+");
    private static final Pattern FLOAT = Pattern.compile(DEC + "f", Pattern.CASE_INSENSITIVE);
    private static final Pattern DOUBLE = Pattern.compile(DEC + "d", Pattern.CASE_INSENSITIVE);
    private static final Pattern DOUBLE_PLAIN = Pattern.compile("[-+]?(?:[0-9]+[.]|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?", Pattern.CASE_INSENSITIVE);

    private final String s;
    private int pos;

    private JsonToNBT(String s) { this.s = s; }

    public static NBTTagCompound func_180713_a(String json) throws NBTException {
        JsonToNBT p = new JsonToNBT(json);
        NBTTagCompound tag = p.compound();
        p.skipWs();
        if (p.pos < p.s.length()) throw p.error("Trailing data found");
        return tag;
    }

    private NBTException error(String msg) { return new NBTException(msg, s, pos); }

    private void skipWs() { while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) pos++; }

    private boolean peek(char c) { skipWs(); return pos < s.length() && s.charAt(pos) == c; }

    private void expect(char c) throws NBTException {
        if (!peek(c)) throw error("Expected '" + c + "'");
        pos++;
    }

    private static boolean plain(char c) {
        return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c == '_' || c == '-' || c == '.' || c == '+';
    }

    private String plainToken() {
        int start = pos;
        while (pos < s.length() && plain(s.charAt(pos))) pos++;
        return s.substring(start, pos);
    }

    private String quoted() throws NBTException {
        char q = s.charAt(pos++);
        StringBuilder sb = new StringBuilder();
        while (pos < s.length()) {
            char c = s.charAt(pos++);
            if (c == '\\') {
                if (pos >= s.length()) break;
                // Keeps any escaped character, whereas Minecraft accepts only an escaped backslash
                // or the string's own quote and rejects other escapes.
                sb.append(s.charAt(pos++));
            } else if (c == q) {
                return sb.toString();
            } else sb.append(c);
        }
        throw error("Missing closing quote");
    }

    private String key() throws NBTException {
        skipWs();
        if (pos < s.length() && (s.charAt(pos) == '"' || s.charAt(pos) == '\'')) return quoted();
        String k = plainToken();
        if (k.isEmpty()) throw error("Expected key");
        return k;
    }

    private NBTTagCompound compound() throws NBTException {
        expect('{');
        NBTTagCompound tag = new NBTTagCompound();
        if (peek('}')) { pos++; return tag; }
        do {
            String k = key();
            expect(':');
            tag.func_74782_a(k, value());
            if (peek('}')) { pos++; return tag; }
            expect(',');
        } while (true);
    }

    private NBTBase value() throws NBTException {
        skipWs();
        if (pos >= s.length()) throw error("Expected value");
        char c = s.charAt(pos);
        if (c == '{') return compound();
        if (c == '[') return listOrArray();
        if (c == '"' || c == '\'') return new NBTTagString(quoted());
        String t = plainToken();
        if (t.isEmpty()) throw error("Expected value");
        return typed(t);
    }

    private static NBTBase typed(String t) {
        String n = t.substring(0, t.length() - 1);
        try {
            if (BYTE.matcher(t).matches()) return new NBTTagByte(Byte.parseByte(n));
            if (SHORT.matcher(t).matches()) return new NBTTagShort(Short.parseShort(n));
            if (LONG.matcher(t).matches()) return new NBTTagLong(Long.parseLong(n));
            if (INT.matcher(t).matches()) return new NBTTagInt(Integer.parseInt(t));
            if (FLOAT.matcher(t).matches()) return new NBTTagFloat(Float.parseFloat(n));
            if (DOUBLE.matcher(t).matches()) return new NBTTagDouble(Double.parseDouble(n));
            if (DOUBLE_PLAIN.matcher(t).matches()) return new NBTTagDouble(Double.parseDouble(t));
        } catch (NumberFormatException e) {
            return new NBTTagString(t); // out of range: kept as text
        }
        if (t.equalsIgnoreCase("true")) return new NBTTagByte((byte) 1);
        if (t.equalsIgnoreCase("false")) return new NBTTagByte((byte) 0);
        return new NBTTagString(t);
    }

    private NBTBase listOrArray() throws NBTException {
        expect('[');
        skipWs();
        if (pos + 1 < s.length() && s.charAt(pos + 1) == ';' && Character.isLetter(s.charAt(pos))) {
            char type = s.charAt(pos);
            // Only int arrays parse here; Minecraft also reads byte arrays ([B;...]) and long
            // arrays ([L;...]).
            if (type != 'I') throw error("Invalid array type '" + type + "'");
            pos += 2;
            List<Integer> vals = new ArrayList<Integer>();
            if (!peek(']')) do {
                int at = pos;
                NBTBase v = value();
                if (!(v instanceof NBTTagInt)) { pos = at; throw error("Int array holds only ints"); }
                vals.add(((NBTTagInt) v).number().intValue());
            } while (peek(',') && ++pos > 0);
            expect(']');
            int[] a = new int[vals.size()];
            for (int i = 0; i < a.length; i++) a[i] = vals.get(i);
            return new NBTTagIntArray(a);
        }
        NBTTagList list = new NBTTagList();
        if (!peek(']')) do {
            int at = pos;
            NBTBase v = value();
            if (list.func_74745_c() > 0 && v.func_74732_a() != list.elementType()) {
                pos = at;
                throw error("Can't insert tag of type " + v.func_74732_a() + " into a list of type " + list.elementType());
            }
            list.func_74742_a(v);
        } while (peek(',') && ++pos > 0);
        expect(']');
        return list;
    }
}
