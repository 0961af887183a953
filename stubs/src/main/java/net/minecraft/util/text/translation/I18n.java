// Stand-in for Minecraft's server-side I18n: translates keys with every assets/<domain>/lang/en_us.lang on the classpath.
package net.minecraft.util.text.translation;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class I18n {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final Set<String> WARNED = ConcurrentHashMap.newKeySet();
    /** Loaded when the class is first used, that is at the first translation. */
    private static final Map<String, String> TABLE = load();

    /** The translation of the key, or the key itself when there is none. */
    public static String func_74838_a(String key) {
        String v = TABLE.get(key);
        if (v != null) return v;
        // The game returns the key without logging anything; this warning, once per key, exists
        // only here.
        if (WARNED.add(key)) LOGGER.warn("Missing translation for key '{}'", key);
        return key;
    }

    /** The translation of the key with the arguments filled in by String.format. */
    public static String func_74837_a(String key, Object... args) {
        String pattern = func_74838_a(key);
        try {
            return String.format(pattern, args);
        } catch (IllegalFormatException e) {
            return "Format error: " + pattern;
        }
    }

    private static Map<String, String> load() {
        Map<String, String> t = new HashMap<String, String>();
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) cl = I18n.class.getClassLoader();
        try {
            Enumeration<URL> roots = cl.getResources("assets");
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if ("file".equals(url.getProtocol())) {
                    File[] domains = new File(url.toURI()).listFiles();
                    if (domains == null) continue;
                    for (File d : domains) {
                        File lang = new File(d, "lang/en_us.lang");
                        if (lang.isFile()) read(new FileInputStream(lang), t);
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarURLConnection con = (JarURLConnection) url.openConnection();
                    con.setUseCaches(false);
                    try (JarFile jar = con.getJarFile()) {
                        for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                            String n = e.nextElement().getName();
                            if (n.matches("assets/[^/]+/lang/en_us\\.lang")) read(jar.getInputStream(jar.getJarEntry(n)), t);
                        }
                    }
                }
            }
        } catch (Exception e) {
            LOGGER.warn("Could not load language files", e);
        }
        return t;
    }

    private static void read(InputStream in, Map<String, String> t) throws IOException {
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                if (line.startsWith("\ufeff")) line = line.substring(1);
                int eq = line.indexOf('=');
                if (line.startsWith("#") || eq <= 0) continue;
                // Values are kept as written, whereas the game's language map turns %d and %f
                // conversions into %s when it loads them.
                t.put(line.substring(0, eq), line.substring(eq + 1));
            }
        }
    }
}
