// Stand-in for Konkrete's Locals: texts by key from the classpath's locals/en_us.local ("key = text" lines), else the key itself.
package de.ixlevia.konkrete.localization;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;

/**
 * This stub only ever reads the en_us table from the classpath, whatever language the game is set
 * to, while Konkrete's Locals follows the selected language.
 */
public class Locals {
    private static Map<String, String> table;

    public static String localize(String key) {
        String text = table().get(key);
        return text == null ? key : text;
    }

    private static synchronized Map<String, String> table() {
        if (table != null) return table;
        table = new HashMap<String, String>();
        InputStream file = Locals.class.getClassLoader().getResourceAsStream("locals/en_us.local");
        if (file == null) return table;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(file, StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                int eq = line.indexOf('=');
                if (eq > 0 && !line.trim().startsWith("#")) table.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        } catch (IOException e) {
            LogManager.getLogger("Konkrete").warn("Cannot read locals: " + e);
        }
        return table;
    }
}
