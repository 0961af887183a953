// Stand-in for Forge's Configuration: a categorised, commented UTF-8 config file that is read and written.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * File format: {@code # comment} lines; {@code category {} ... {@code }} blocks; inside them, each
 * property is its comment lines then {@code T:key=value} or, for lists, {@code T:key <}, one value per
 * line, and a line {@code >}. T is I (int), B (boolean), D (double) or S (string). Names holding
 * anything but ASCII letters, digits, '.', '_' and '-' are written in double quotes.
 */
public class Configuration {
    private final File file;
    private final Map<String, Map<String, Property>> categories = new TreeMap<String, Map<String, Property>>();

    /**
     * Unlike Forge's Configuration, whose constructor reads the file itself, this one only records
     * the file, so load() must be called before any get.
     */
    public Configuration(File file) {
        this.file = file;
    }

    public Property get(String category, String key, int defaultValue) {
        return single(category, key, 'I', Integer.toString(defaultValue), Property.parseInt(stored(category, key)) != null);
    }

    public Property get(String category, String key, boolean defaultValue) {
        return single(category, key, 'B', Boolean.toString(defaultValue), Property.parseBool(stored(category, key)) != null);
    }

    public String[] getStringList(String name, String category, String[] defaultValues, String comment) {
        Property p = find(category, name);
        if (p == null || p.values == null) {
            p = new Property(name, 'S', null, defaultValues.clone());
            category(category).put(name, p);
        }
        p.type = 'S';
        p.setComment(comment);
        return p.values.clone();
    }

    private String stored(String category, String key) {
        Property p = find(category, key);
        return p == null ? null : p.value;
    }

    private Property single(String category, String key, char type, String def, boolean storedValid) {
        Property p = find(category, key);
        if (p == null || !storedValid) {
            p = new Property(key, type, def, null);
            category(category).put(key, p);
        }
        p.type = type;
        return p;
    }

    /**
     * Category names are matched exactly as given, while Forge's Configuration by default
     * lowercases them.
     */
    private Property find(String category, String key) {
        Map<String, Property> c = categories.get(category);
        return c == null ? null : c.get(key);
    }

    private Map<String, Property> category(String name) {
        Map<String, Property> c = categories.get(name);
        if (c == null) categories.put(name, c = new TreeMap<String, Property>());
        return c;
    }

    /** Reads the file; a missing file leaves the configuration empty. */
    public void load() {
        categories.clear();
        // A missing file stays missing here, while Forge's load creates its parent folders and an
        // empty file.
        if (!file.isFile()) return;
        List<String> lines;
        try {
            lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new RuntimeException("Cannot read config " + file, e);
        }
        Map<String, Property> current = null;
        List<String> comment = new ArrayList<String>();
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i).trim();
            if (i == 0 && line.startsWith("\uFEFF")) line = line.substring(1).trim();
            if (line.isEmpty()) continue;
            if (line.startsWith("#")) {
                comment.add(line.substring(1).startsWith(" ") ? line.substring(2) : line.substring(1));
                continue;
            }
            if (current == null) {
                if (!line.endsWith("{")) throw error(i, "expected 'category {'");
                current = category(unquote(line.substring(0, line.length() - 1).trim()));
            } else if (line.equals("}")) {
                current = null;
            } else {
                if (line.length() < 3 || line.charAt(1) != ':') throw error(i, "expected 'T:name=value'");
                char type = line.charAt(0);
                String rest = line.substring(2);
                int end = rest.startsWith("\"") ? rest.indexOf('"', 1) + 1 : indexOfAny(rest, "=<");
                if (end <= 0) throw error(i, "bad property name");
                String name = unquote(rest.substring(0, end).trim());
                rest = rest.substring(end).trim();
                Property p;
                if (rest.startsWith("=")) {
                    p = new Property(name, type, rest.substring(1).trim(), null);
                } else if (rest.equals("<")) {
                    List<String> vals = new ArrayList<String>();
                    while (true) {
                        if (++i >= lines.size()) throw error(i - 1, "list '" + name + "' not closed with '>'");
                        String v = lines.get(i).trim();
                        if (v.equals(">")) break;
                        vals.add(v);
                    }
                    p = new Property(name, type, null, vals.toArray(new String[0]));
                } else {
                    throw error(i, "expected '=' or '<' after the name");
                }
                if (!comment.isEmpty()) p.comment = String.join("\n", comment);
                current.put(name, p);
            }
            comment.clear();
        }
        if (current != null) throw error(lines.size() - 1, "category not closed with '}'");
    }

    /** Writes every category and property, creating parent directories. */
    public void save() {
        StringBuilder sb = new StringBuilder("# Configuration file\n");
        for (Map.Entry<String, Map<String, Property>> cat : categories.entrySet()) {
            sb.append('\n').append(quote(cat.getKey())).append(" {\n");
            boolean first = true;
            for (Property p : cat.getValue().values()) {
                if (!first) sb.append('\n');
                first = false;
                if (p.comment != null)
                    for (String c : p.comment.split("\r?\n", -1)) sb.append("    # ").append(c).append('\n');
                sb.append("    ").append(p.type).append(':').append(quote(p.name));
                if (p.values == null) {
                    sb.append('=').append(p.value).append('\n');
                } else {
                    sb.append(" <\n");
                    for (String v : p.values) sb.append("        ").append(v).append('\n');
                    sb.append("     >\n");
                }
            }
            sb.append("}\n");
        }
        try {
            File dir = file.getAbsoluteFile().getParentFile();
            if (dir != null) dir.mkdirs();
            Files.write(file.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new RuntimeException("Cannot write config " + file, e);
        }
    }

    private RuntimeException error(int line, String msg) {
        return new RuntimeException("Config " + file + " line " + (line + 1) + ": " + msg);
    }

    private static int indexOfAny(String s, String chars) {
        for (int i = 0; i < s.length(); i++) if (chars.indexOf(s.charAt(i)) >= 0) return i;
        return -1;
    }

    private static String quote(String name) {
        return name.matches("[A-Za-z0-9._-]+") ? name : "\"" + name + "\"";
    }

    private static String unquote(String name) {
        return name.length() >= 2 && name.startsWith("\"") && name.endsWith("\"") ? name.substring(1, name.length() - 1) : name;
    }
}
