// Stand-in for Konkrete's StringUtils: splits a text into lines at a literal separator.
package de.ixlevia.konkrete.input;

import java.util.regex.Pattern;

public class StringUtils {
    public static String[] splitLines(String text, String separator) {
        return text.split(Pattern.quote(separator));
    }
}
