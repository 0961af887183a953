// Stand-in for Minecraft's GuiAdvancement: one advancement widget of a tab, with its hover box
// (title, progress text, description lines and icon).
package net.minecraft.client.gui.advancements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.advancements.DisplayInfo;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.util.ResourceLocation;

public class GuiAdvancement extends Gui {
    private static final ResourceLocation field_191827_a = new ResourceLocation("textures/gui/advancements/widgets.png");
    private final GuiAdvancementTab field_191828_f;
    private final Advancement field_191829_g;
    private final DisplayInfo field_191830_h;
    private final String field_191831_i;
    private final int field_191832_j;
    private final List<String> field_192997_l;
    private final Minecraft field_191833_k;
    private AdvancementProgress field_191836_n;
    private final int field_191837_o;
    private final int field_191826_p;

    public GuiAdvancement(GuiAdvancementTab tab, Minecraft mc, Advancement advancement, DisplayInfo display) {
        field_191828_f = tab;
        field_191833_k = mc;
        field_191829_g = advancement;
        field_191830_h = display;
        field_191831_i = display.func_192297_a().func_150254_d();
        // This stub splits only at line breaks, where Minecraft wraps the description to a width.
        field_192997_l = new ArrayList<String>(Arrays.asList(display.func_193222_b().func_150254_d().split("\n")));
        field_192997_l.remove("");
        int w = 29 + mc.field_71466_p.func_78256_a(field_191831_i);
        for (String line : field_192997_l) w = Math.max(w, mc.field_71466_p.func_78256_a(line));
        field_191832_j = w + 8;
        // Both are always 0 here; Minecraft places the widget from the display's x and y.
        field_191837_o = 0;
        field_191826_p = 0;
    }

    /**
     * This stub draws nothing, where Minecraft draws a nine-part textured box.
     */
    protected void func_192994_a(int x, int y, int width, int height, int padding, int textureWidth, int textureHeight, int u, int v) {}

    /** drawHover: the mod's mixin overwrites it whole, so the stand-in draws nothing here. */
    public void func_191821_a(int mouseX, int mouseY, float partialTicks, int offsetX, int offsetY) {}
}
