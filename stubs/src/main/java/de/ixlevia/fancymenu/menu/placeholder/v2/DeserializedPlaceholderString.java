// Stand-in for FancyMenu's DeserializedPlaceholderString: a placeholder's identifier with its named values.
package de.ixlevia.fancymenu.menu.placeholder.v2;

import java.util.LinkedHashMap;
import java.util.Map;

public class DeserializedPlaceholderString {
    public String placeholder;
    public Map<String, String> values = new LinkedHashMap<String, String>();

    public static DeserializedPlaceholderString build(String placeholder, Map<String, String> values) {
        DeserializedPlaceholderString dps = new DeserializedPlaceholderString();
        dps.placeholder = placeholder;
        if (values != null) dps.values.putAll(values);
        return dps;
    }
}
