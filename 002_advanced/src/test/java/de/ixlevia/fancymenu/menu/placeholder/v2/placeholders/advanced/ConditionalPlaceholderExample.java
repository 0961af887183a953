package de.ixlevia.fancymenu.menu.placeholder.v2.placeholders.advanced;

import java.util.LinkedHashMap;
import java.util.Map;

import de.ixlevia.fancymenu.menu.placeholder.v2.DeserializedPlaceholderString;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;

/** Plays the menu mod's part: sets the client's display size and GUI scale, then resolves the placeholder. */
public class ConditionalPlaceholderExample {
    /** Arguments: width height guiScale (0 = auto) [conditions [else]]; without conditions the placeholder's defaults. */
    public static void main(String[] args) {
        Minecraft mc = Minecraft.func_71410_x();
        mc.field_71443_c = Integer.parseInt(args[0]);
        mc.field_71440_d = Integer.parseInt(args[1]);
        mc.field_71474_y.field_74335_Z = Integer.parseInt(args[2]);
        ConditionalPlaceholder placeholder = new ConditionalPlaceholder();
        DeserializedPlaceholderString dps = placeholder.getDefaultPlaceholderString();
        if (args.length > 3) {
            Map<String, String> values = new LinkedHashMap<>();
            values.put("conditions", args[3]);
            if (args.length > 4) values.put("else", args[4]);
            dps = DeserializedPlaceholderString.build(placeholder.getIdentifier(), values);
        }
        System.out.println("display " + args[0] + "x" + args[1] + ", GUI scale " + args[2] + " -> scale factor "
            + new ScaledResolution(mc).func_78325_e());
        System.out.println(dps.placeholder + " " + dps.values + " -> " + placeholder.getReplacementFor(dps));
    }
}
