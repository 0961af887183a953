// Stand-in for Forge's config Property: one typed value (or list of values) with a comment.
package net.minecraftforge.common.config;

public class Property {
    final String name;
    char type;       // I int, B boolean, D double, S string
    String value;    // single value, null for a list
    String[] values; // list values, null for a single value
    String defaultValue;
    String comment;

    Property(String name, char type, String value, String[] values) {
        this.name = name;
        this.type = type;
        this.value = value;
        this.values = values;
        this.defaultValue = value;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getInt() {
        Integer v = parseInt(value);
        if (v == null) v = parseInt(defaultValue);
        return v == null ? 0 : v;
    }

    public boolean getBoolean() {
        Boolean v = parseBool(value);
        return v != null ? v : Boolean.TRUE.equals(parseBool(defaultValue));
    }

    static Integer parseInt(String s) {
        try {
            return s == null ? null : Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Boolean parseBool(String s) {
        if ("true".equalsIgnoreCase(s == null ? null : s.trim())) return Boolean.TRUE;
        if ("false".equalsIgnoreCase(s == null ? null : s.trim())) return Boolean.FALSE;
        return null;
    }
}
