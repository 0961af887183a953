// Stand-in for Forge's config Property: one typed value (or list of values) with a comment.
package net.minecraftforge.common.config;

public class Property {
    final String name;
    char type;       // I int, B boolean, D double, S string
    String value;    // single value, null for a list
    String[] values; // list values, null for a single value
    String comment;

    Property(String name, char type, String value, String[] values) {
        this.name = name;
        this.type = type;
        this.value = value;
        this.values = values;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /** The value is valid: Configuration.get replaces a stored value that does not parse with the default. */
    public int getInt() { return parseInt(value); }

    public boolean getBoolean() { return parseBool(value); }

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
