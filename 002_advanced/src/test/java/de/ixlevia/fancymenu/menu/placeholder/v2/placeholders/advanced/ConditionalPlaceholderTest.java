/*
 * Checks that the conditional placeholder's replacement follows the client's GUI scale factor, and
 * checks its fixed metadata. The helper writes the width, height and GUI scale into the shared
 * client singleton before it resolves, so each assertion depends on the values set just before it.
 */
package de.ixlevia.fancymenu.menu.placeholder.v2.placeholders.advanced;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import de.ixlevia.fancymenu.menu.placeholder.v2.DeserializedPlaceholderString;
import net.minecraft.client.Minecraft;

import org.junit.Test;

public class ConditionalPlaceholderTest {
    private final ConditionalPlaceholder placeholder = new ConditionalPlaceholder();

    /** The replacement with the client's display size and GUI scale set as given. */
    private String resolve(int width, int height, int guiScale, DeserializedPlaceholderString dps) {
        Minecraft mc = Minecraft.func_71410_x();
        mc.field_71443_c = width;
        mc.field_71440_d = height;
        mc.field_71474_y.field_74335_Z = guiScale;
        return placeholder.getReplacementFor(dps);
    }

    @Test
    public void replacementFollowsTheScaleFactor() {
        DeserializedPlaceholderString dps = placeholder.getDefaultPlaceholderString();
        // With the default string, factor 4 gives "50", 2 gives "30" and 3 gives "15", so the
        // result is picked by the exact factor, not by rising size.
        assertEquals("50", resolve(1920, 1080, 4, dps));
        assertEquals("30", resolve(1920, 1080, 2, dps));
        assertEquals("15", resolve(1920, 1080, 3, dps));
        assertEquals("50", resolve(1920, 1080, 0, dps)); // auto: the largest that fits is 4
        assertEquals("30", resolve(854, 480, 4, dps)); // a small display holds scale 2 at most
        // A string built with null values has no conditions to test and falls back to the fixed
        // text.
        assertEquals("No conditions met", resolve(1920, 1080, 4, DeserializedPlaceholderString.build("conditional", null)));
        assertEquals(Arrays.asList("conditions", "else"), placeholder.getValueNames());
        assertEquals("fancymenu.helper.placeholder.conditional", placeholder.getDisplayName());
        assertEquals(Collections.singletonList("fancymenu.helper.placeholder.conditional.desc"), placeholder.getDescription());
        assertEquals("fancymenu.helper.ui.dynamicvariabletextfield.categories.advanced", placeholder.getCategory());
    }
}
