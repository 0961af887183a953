// Stand-in for Konkrete's Locals: texts by key from the classpath's locals/en_us.local ("key = text" lines), else the key itself.
package de.ixlevia.konkrete.localization;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;

public class Locals {
    private static Map<String, String> table;

    /** The text for the key with each %s replaced by the next argument, or the key when no text is known. */
    public static String localize(String key, String... args) {
        String text = table().get(key);
        if (text == null) return key;
        StringBuilder sb = new StringBuilder();
        int from = 0, arg = 0, at;
        while (arg < args.length && (at = text.indexOf("%s", from)) >= 0) {
            sb.append(text, from, at).append(args[arg++]);
            from = at + 2;
        }
        return sb.append(text.substring(from)).toString();
    }

    private static synchronized Map<String, String> table() {
        if (table != null) return table;
        table = new HashMap<String, String>();
        try {
            Enumeration<URL> files = Locals.class.getClassLoader().getResources("locals/en_us.local");
            while (files.hasMoreElements()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8));
                try {
                    for (String line; (line = in.readLine()) != null; ) {
                        int eq = line.indexOf('=');
                        if (eq > 0 && !line.trim().startsWith("#")) table.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                    }
                } finally {
                    in.close();
                }
            }
        } catch (IOException e) {
            LogManager.getLogger("Konkrete").warn("Cannot read locals: " + e);
        }
        return table;
    }
}
