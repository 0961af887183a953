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
import net.minecraft.client.gui.FontRenderer;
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

    /** Host record of every render9Sprite call, its nine arguments in order. */
    public final List<int[]> sprites = new ArrayList<int[]>();

    public GuiAdvancement(GuiAdvancementTab tab, Minecraft mc, Advancement advancement, DisplayInfo display) {
        field_191828_f = tab;
        field_191833_k = mc;
        field_191829_g = advancement;
        field_191830_h = display;
        field_191831_i = display.func_192297_a().func_150254_d();
        field_192997_l = new ArrayList<String>(Arrays.asList(display.func_193222_b().func_150254_d().split("\n")));
        field_192997_l.remove("");
        int w = 29 + mc.field_71466_p.func_78256_a(field_191831_i);
        for (String line : field_192997_l) w = Math.max(w, mc.field_71466_p.func_78256_a(line));
        field_191832_j = w + 8;
        field_191837_o = 0;
        field_191826_p = 0;
    }

    public void func_191824_a(AdvancementProgress progress) { field_191836_n = progress; }

    protected void func_192994_a(int x, int y, int width, int height, int padding, int textureWidth, int textureHeight, int u, int v) {
        sprites.add(new int[] {x, y, width, height, padding, textureWidth, textureHeight, u, v});
    }

    /** The hover box: bar and frame icon, title, progress text at the right, description lines below. */
    public void func_191821_a(int mouseX, int mouseY, float partialTicks, int offsetX, int offsetY) {
        FontRenderer font = field_191833_k.field_71466_p;
        int x = mouseX + field_191837_o, y = mouseY + field_191826_p, w = field_191832_j;
        String progressText = field_191836_n == null ? null : field_191836_n.func_193126_d();
        AdvancementState state = field_191836_n != null && field_191836_n.func_192103_c() >= 1.0F
                ? AdvancementState.OBTAINED : AdvancementState.UNOBTAINED;
        field_191833_k.func_110434_K().func_110577_a(field_191827_a);
        if (!field_192997_l.isEmpty()) func_192994_a(x, y, w, 32 + field_192997_l.size() * font.field_78288_b, 10, 200, 26, 0, 52);
        func_73729_b(x, y, 0, state.func_192667_a() * 26, w, 26);
        func_73729_b(x + 3, y, field_191830_h.func_192291_d().func_192309_b(), 128 + state.func_192667_a() * 26, 26, 26);
        font.func_175065_a(field_191831_i, x + 32, y + 9, -1, true);
        if (progressText != null) font.func_175065_a(progressText, x + w - font.func_78256_a(progressText) - 5, y + 9, -1, true);
        for (int i = 0; i < field_192997_l.size(); i++) {
            font.func_175065_a(field_192997_l.get(i), x + 5, y + 26 + 9 + i * font.field_78288_b, -5592406, false);
        }
        field_191833_k.func_175599_af().func_184391_a(null, field_191830_h.func_192298_b(), x + 8, y + 5);
    }
}
