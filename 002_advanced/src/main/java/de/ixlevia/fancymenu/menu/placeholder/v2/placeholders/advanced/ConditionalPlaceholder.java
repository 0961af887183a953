/*
 * Resolves the "conditional" placeholder by comparing the current scale value against a list of
 * scale/value pairs and returning the value of the first matching pair, falling back to the "else"
 * value. getValueNames declares the two keys that getReplacementFor reads, and
 * getDefaultPlaceholderString supplies a sample in the same format. The display name, description
 * and category come from localization keys.
 */
package de.ixlevia.fancymenu.menu.placeholder.v2.placeholders.advanced;

import de.ixlevia.fancymenu.menu.placeholder.v2.DeserializedPlaceholderString;
import de.ixlevia.fancymenu.menu.placeholder.v2.Placeholder;
import de.ixlevia.konkrete.input.StringUtils;
import de.ixlevia.konkrete.localization.Locals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;

public class ConditionalPlaceholder extends Placeholder {
    

    public ConditionalPlaceholder() {
        super("conditional");
    }

    @Override
    public String getReplacementFor(DeserializedPlaceholderString dps) {

        String conditionString= dps.values.get("conditions");
        String elseValue = dps.values.get("else");

        // A new ScaledResolution is built on each call, so the comparison uses the scale at the
        // time of replacement.
        ScaledResolution scaledResolution = new ScaledResolution(Minecraft.func_71410_x());
        int scaleFactor = scaledResolution.func_78325_e();

        // Conditions are "scale, value" pairs separated by semicolons
        if (conditionString != null) {
            String[] conditions = conditionString.split(";");
            for (String condition : conditions) {
                // A segment without exactly one comma, such as "4" or "4, 5, 6", is ignored.
                String[] parts = condition.split(",");
                if (parts.length == 2) {
                    // A pair whose scale is not an integer is skipped too.
                    int conditionScale;
                    try {
                        conditionScale = Integer.parseInt(parts[0].trim());
                    } catch (NumberFormatException e) {
                        continue;
                    }
                    String returnValue = parts[1].trim();
                    // The first match wins: with "4, 50; 2, 30;" and scaleFactor 2, the first pair
                    // fails and "30" is returned.
                    if (scaleFactor == conditionScale) {
                        return returnValue;
                    }
                }
            }
        }

        // Reached when conditions is absent or no pair matches; without an else value, a fixed
        // message is returned.
        return elseValue != null ? elseValue : "No conditions met";
    }
@Override
    public List<String> getValueNames() {
        List<String> names = new ArrayList<>();
        names.add("conditions");
        names.add("else");

        return names;
    }

    @Override
    public String getDisplayName() {
        return Locals.localize("fancymenu.helper.placeholder.conditional");
    }

    @Override
    public List<String> getDescription() {
        // The localized text is split into separate lines at each "%n%" marker.
        return Arrays.asList(StringUtils.splitLines(Locals.localize("fancymenu.helper.placeholder.conditional.desc"), "%n%"));
    }

    @Override
    public String getCategory() {
        return Locals.localize("fancymenu.helper.ui.dynamicvariabletextfield.categories.advanced");
    }

    @Override
    public DeserializedPlaceholderString getDefaultPlaceholderString() {
        Map<String, String> values = new HashMap<>();
        // Java's split drops the trailing empty entry after the final semicolon, so this sample
        // yields exactly two pairs.
        values.put("conditions", "4, 50; 2, 30;");
        values.put("else", "15");
        return DeserializedPlaceholderString.build(this.getIdentifier(), values);
    }

}
