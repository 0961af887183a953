package com.jalrotec.plugins.mixins.mods.client;

import com.jalrotec.AdvancementStatsClientCache;

import java.util.List;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.advancements.DisplayInfo;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.advancements.AdvancementState;
import net.minecraft.client.gui.advancements.GuiAdvancement;
import net.minecraft.client.gui.advancements.GuiAdvancementTab;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Replaces the whole hover render of GuiAdvancement so that a completion-percent line can be drawn
 * under the description lines.
 */
@Mixin(GuiAdvancement.class)
public abstract class GuiAdvancementMixin {

    @Shadow @Final private Advancement field_191829_g;
    @Shadow @Final private Minecraft field_191833_k;
    @Shadow @Final private List<String> field_192997_l;
    @Shadow @Final private int field_191837_o;
    @Shadow @Final private int field_191826_p;
    @Shadow @Final private GuiAdvancementTab field_191828_f;
    @Shadow @Final private int field_191832_j;
    @Shadow private AdvancementProgress field_191836_n;
    @Shadow @Final private DisplayInfo field_191830_h;
    @Shadow @Final private String field_191831_i;

    @Shadow
    protected abstract void func_192994_a(int x, int y, int width, int height, int u, int v, int vHeight, int u2, int v2);

    @Shadow @Final private static ResourceLocation field_191827_a;

    /**
     * @reason Add percent custom data
     */
    @Overwrite
    public void func_191821_a(int mouseX, int mouseY, float partialTicks, int offsetX, int offsetY)
    {
        // This stays null when the cache returns 0 or less, which skips both the width check and
        // the extra line.
        String stringPercent = null;
        if (this.field_191829_g != null) {
            String advName = this.field_191829_g.func_192067_g().toString();
            float getPercent = AdvancementStatsClientCache.INSTANCE.getPercent(advName);
            if (getPercent > 0) {
                // %.2f keeps two decimals, so 12.3456 is shown as 12.35.
                stringPercent = String.format("§e§lЭто достижение выполнили %.2f%% игроков", getPercent);
            }
        }

        // i is the width of the tooltip and only ever grows. The percent line must fit as it is;
        // every other text must fit with 20 more pixels. For example, a start of 120 and a percent
        // line 150 wide give 150, and a description line 140 wide then gives 160.
        int i = this.field_191832_j;
        if (stringPercent != null) {
            int p = this.field_191833_k.field_71466_p.func_78256_a(stringPercent);
            if (p > i) {
                i = p;
            }
        }
        int k = this.field_191833_k.field_71466_p.func_78256_a(this.field_191831_i);

        if (k + 20 > i) i = k + 20;

        if (this.field_191836_n != null) {
            String s1 = this.field_191836_n.func_193126_d();
            if (s1 != null) {
                k = this.field_191833_k.field_71466_p.func_78256_a(s1);
                if (k + 20 > i) i = k + 20;
            }
        }

        for (String s2 : this.field_192997_l)
        {
            k = this.field_191833_k.field_71466_p.func_78256_a(s2);

            if (k + 20 > i) i = k + 20;
        }

        // When the box would reach the right edge of the tab's screen, it is drawn leftward from
        // the icon instead.
        boolean flag1 = offsetX + mouseX + this.field_191837_o + i + 26 >= this.field_191828_f.func_193934_g().field_146294_l;
        String s = this.field_191836_n == null ? null : this.field_191836_n.func_193126_d();
        int k2 = s == null ? 0 : this.field_191833_k.field_71466_p.func_78256_a(s);
        // When there is too little room below for the lines, the description box is drawn upward
        // so that it ends at the icon row. The +1 reserves the row the percent line uses at index
        // size.
        boolean flag = 113 - mouseY - this.field_191826_p - 26 <= 6 + (this.field_192997_l.size() + 1) * this.field_191833_k.field_71466_p.field_78288_b;
        float f = this.field_191836_n == null ? 0.0F : this.field_191836_n.func_192103_c();

        // l is the obtained (left) part of the bar and i1 the rest. For example, progress 0.25
        // with i=160 gives l=40 and i1=120.
        int l = MathHelper.func_76141_d(f * (float)i);
        AdvancementState advancementstate2;
        AdvancementState advancementstate3;
        AdvancementState advancementstate4;

        // A bar that is full, or within 2 pixels of either end, is not drawn with a partial split.
        // It becomes two equal halves of one state, and only the icon state tells nearly full
        // apart from full.
        if (f >= 1.0F) {
            l = i / 2;
            advancementstate2 = AdvancementState.OBTAINED;
            advancementstate3 = AdvancementState.OBTAINED;
            advancementstate4 = AdvancementState.OBTAINED;
        } else if (l < 2) {
            l = i / 2;
            advancementstate2 = AdvancementState.UNOBTAINED;
            advancementstate3 = AdvancementState.UNOBTAINED;
            advancementstate4 = AdvancementState.UNOBTAINED;
        } else if (l > i - 2) {
            l = i / 2;
            advancementstate2 = AdvancementState.OBTAINED;
            advancementstate3 = AdvancementState.OBTAINED;
            advancementstate4 = AdvancementState.UNOBTAINED;
        } else {
            advancementstate2 = AdvancementState.OBTAINED;
            advancementstate3 = AdvancementState.UNOBTAINED;
            advancementstate4 = AdvancementState.UNOBTAINED;
        }
        int i1 = i - l;

        // The texture and blending must be set before the three blits below read from it.
        this.field_191833_k.func_110434_K().func_110577_a(field_191827_a);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179147_l();
        int baseY = mouseY + this.field_191826_p;
        int posX;

        if (flag1) posX = mouseX + this.field_191837_o - i + 26 + 6;
        else posX = mouseX + this.field_191837_o;

        int rectHeight = 32 + (this.field_192997_l.size() + 1) * this.field_191833_k.field_71466_p.field_78288_b;
        // The background box is drawn only when there are description lines or a percent line.
        if (!this.field_192997_l.isEmpty() || stringPercent != null) {
            if (flag) this.func_192994_a(posX, baseY + 26 - rectHeight, i, rectHeight, 10, 200, 26, 0, 52);
            else this.func_192994_a(posX, baseY, i, rectHeight, 10, 200, 26, 0, 52);
        }

        ((Gui) (Object) this).func_73729_b(posX, baseY, 0, advancementstate2.func_192667_a() * 26, l, 26);
        ((Gui) (Object) this).func_73729_b(posX + l, baseY, 200 - i1, advancementstate3.func_192667_a() * 26, i1, 26);
        ((Gui) (Object) this).func_73729_b(mouseX + this.field_191837_o + 3, mouseY + this.field_191826_p, this.field_191830_h.func_192291_d().func_192309_b(), 128 + advancementstate4.func_192667_a() * 26, 26, 26);

        if (flag1) {
            this.field_191833_k.field_71466_p.func_175065_a(this.field_191831_i, (float)(posX + 5), (float)(mouseY + this.field_191826_p + 9), -1, true);

            if (s != null) {
                this.field_191833_k.field_71466_p.func_175065_a(s, (float)(mouseX + this.field_191837_o - k2), (float)(mouseY + this.field_191826_p + 9), -1, true);
            }
        } else {
            this.field_191833_k.field_71466_p.func_175065_a(this.field_191831_i, (float)(mouseX + this.field_191837_o + 32), (float)(mouseY + this.field_191826_p + 9), -1, true);

            if (s != null) {
                this.field_191833_k.field_71466_p.func_175065_a(s, (float)(mouseX + this.field_191837_o + i - k2 - 5), (float)(mouseY + this.field_191826_p + 9), -1, true);
            }
        }

        // checkY is the top of the upward box, and its lines start 7 pixels below it.
        int checkY = baseY + 26 - rectHeight;
        if (flag) {
            for(int j2 = 0; j2 < this.field_192997_l.size(); ++j2) {
                this.field_191833_k.field_71466_p.func_175065_a(this.field_192997_l.get(j2), (float)(posX + 5), (float)(checkY + 7 + j2 * this.field_191833_k.field_71466_p.field_78288_b), -5592406, false);
            }
            // The percent line takes the slot after the last description line, at index size.
            if (stringPercent != null) {
                this.field_191833_k.field_71466_p.func_175065_a(stringPercent, (float)(posX + 5), (float)(checkY + 7 + this.field_192997_l.size() * this.field_191833_k.field_71466_p.field_78288_b), 16770816, false);
            }
        } else {
            for(int k1 = 0; k1 < this.field_192997_l.size(); ++k1) {
                this.field_191833_k.field_71466_p.func_175065_a(this.field_192997_l.get(k1), (float)(posX + 5), (float)(mouseY + this.field_191826_p + 9 + 17 + k1 * this.field_191833_k.field_71466_p.field_78288_b), -5592406, false);
            }
            if (stringPercent != null) {
                this.field_191833_k.field_71466_p.func_175065_a(stringPercent, (float)(posX + 5), (float)(mouseY + this.field_191826_p + 9 + 17 + this.field_192997_l.size() * this.field_191833_k.field_71466_p.field_78288_b), 16770816, false);
            }
        }

        RenderHelper.func_74520_c();
        this.field_191833_k.func_175599_af().func_184391_a(null, this.field_191830_h.func_192298_b(), mouseX + this.field_191837_o + 8, mouseY + this.field_191826_p + 5);
    }
}
