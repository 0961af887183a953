/*
 * Replaces GuiAdvancement's hover drawing so that, under the widget's usual text and description
 * lines, it can add one more line with the share of players who completed the advancement, taken
 * from AdvancementStatsClientCache. The @Overwrite method first finds a width that fits every text
 * it will draw, then chooses left or right and above or below placement. It splits the header bar
 * into obtained and remaining parts and then draws textures, text and finally the icon, in that
 * order. All state it reads comes from the target class through @Shadow fields; the mixin stores
 * nothing of its own.
 */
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

@Mixin(GuiAdvancement.class)
public abstract class GuiAdvancementMixin {

    /**
     * Shadow fields bind to GuiAdvancement's own fields when the mixin is applied; the method
     * below only reads them.
     */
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

    /**
     * The target class's own helper; it is called once below, for the box behind the description
     * and percent lines.
     */
    @Shadow
    protected abstract void func_192994_a(int x, int y, int width, int height, int u, int v, int vHeight, int u2, int v2);

    /**
     * Bound through func_110577_a before any textured draw, so every func_73729_b call below
     * samples from it.
     */
    @Shadow @Final private static ResourceLocation field_191827_a;

    /**
     * @reason Add percent custom data
     */
    @Overwrite
    public void func_191821_a(int mouseX, int mouseY, float partialTicks, int offsetX, int offsetY)
    {
        // stringPercent stays null when field_191829_g is null or the cached percent is 0 or less;
        // null drops the percent line, its share of the width and its reason to draw the box. A
        // percent of 12.345 prints as 12.35, and the doubled %% prints a literal percent sign.
        String stringPercent = null;
        if (this.field_191829_g != null) {
            String advName = this.field_191829_g.func_192067_g().toString();
            float percent = AdvancementStatsClientCache.INSTANCE.getPercent(advName);
            if (percent > 0) {
                stringPercent = String.format("§e§lЭто достижение выполнили %.2f%% игроков", percent);
            }
        }

        // The tooltip's width only ever grows. The percent line must fit as it is; every other
        // text must fit with 20 more pixels. For example, a start of 120 and a percent line 150
        // wide give 150, and a description line 140 wide then gives 160.
        int width = this.field_191832_j;
        if (stringPercent != null) {
            int percentWidth = this.field_191833_k.field_71466_p.func_78256_a(stringPercent);
            if (percentWidth > width) {
                width = percentWidth;
            }
        }
        int textWidth = this.field_191833_k.field_71466_p.func_78256_a(this.field_191831_i);

        if (textWidth + 20 > width) width = textWidth + 20;

        // Both field_191836_n and the string from its func_193126_d() may be null, so both are
        // checked before measuring.
        if (this.field_191836_n != null) {
            String progressString = this.field_191836_n.func_193126_d();
            if (progressString != null) {
                textWidth = this.field_191833_k.field_71466_p.func_78256_a(progressString);
                if (textWidth + 20 > width) width = textWidth + 20;
            }
        }

        for (String line : this.field_192997_l)
        {
            textWidth = this.field_191833_k.field_71466_p.func_78256_a(line);

            if (textWidth + 20 > width) width = textWidth + 20;
        }

        // The box flips left when drawing it to the right would reach the tab's field_146294_l
        // edge. For example, offsetX 0, mouseX 100, field_191837_o 50 and width 160 give 336, so
        // with an edge of 300 the box goes left.
        boolean drawLeft = offsetX + mouseX + this.field_191837_o + width + 26 >= this.field_191828_f.func_193934_g().field_146294_l;
        String progressText = this.field_191836_n == null ? null : this.field_191836_n.func_193126_d();
        // progressTextWidth is 0 without progress text; it is used only to right-align that text.
        int progressTextWidth = progressText == null ? 0 : this.field_191833_k.field_71466_p.func_78256_a(progressText);
        // The box goes above when the room below is no more than the text needs. For example,
        // mouseY 40 and field_191826_p 20 leave 113 - 40 - 20 - 26 = 27; two lines of height 9
        // need 6 + 3 * 9 = 33, so it goes above. The extra line is counted even when there is no
        // percent line.
        boolean drawAbove = 113 - mouseY - this.field_191826_p - 26 <= 6 + (this.field_192997_l.size() + 1) * this.field_191833_k.field_71466_p.field_78288_b;
        float progress = this.field_191836_n == null ? 0.0F : this.field_191836_n.func_192103_c();

        // obtainedWidth is the obtained (left) part of the bar and remainingWidth the rest. For
        // example, progress 0.25 with width 160 gives 40 and 120.
        int obtainedWidth = MathHelper.func_76141_d(progress * width);
        AdvancementState obtainedState;
        AdvancementState remainingState;
        AdvancementState iconState;

        // Full progress, a part under 2 pixels, or a part within 2 pixels of full is not split:
        // obtainedWidth becomes half, so both halves share one state, and the icon counts as
        // obtained only at full progress. With width 160, progress 0.005 gives under 2, so both
        // halves are unobtained; 0.995 gives about 159, over 158, so both halves are obtained but
        // the icon is not.
        if (progress >= 1.0F) {
            obtainedWidth = width / 2;
            obtainedState = AdvancementState.OBTAINED;
            remainingState = AdvancementState.OBTAINED;
            iconState = AdvancementState.OBTAINED;
        } else if (obtainedWidth < 2) {
            obtainedWidth = width / 2;
            obtainedState = AdvancementState.UNOBTAINED;
            remainingState = AdvancementState.UNOBTAINED;
            iconState = AdvancementState.UNOBTAINED;
        } else if (obtainedWidth > width - 2) {
            obtainedWidth = width / 2;
            obtainedState = AdvancementState.OBTAINED;
            remainingState = AdvancementState.OBTAINED;
            iconState = AdvancementState.UNOBTAINED;
        } else {
            obtainedState = AdvancementState.OBTAINED;
            remainingState = AdvancementState.UNOBTAINED;
            iconState = AdvancementState.UNOBTAINED;
        }
        // For odd widths, 161 / 2 = 80 leaves 81, so the two parts still cover the whole width.
        int remainingWidth = width - obtainedWidth;

        this.field_191833_k.func_110434_K().func_110577_a(field_191827_a);
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179147_l();
        int baseY = mouseY + this.field_191826_p;
        int posX;

        // When drawn left, posX is mouseX + field_191837_o - width + 32; for example, mouseX 100,
        // field_191837_o 50 and width 100 give 82.
        if (drawLeft) posX = mouseX + this.field_191837_o - width + 26 + 6;
        else posX = mouseX + this.field_191837_o;

        // The box holds 32 pixels plus one line per description line plus one spare line, and the
        // percent line uses that spare line. Two lines of height 9 give 32 + 27 = 59.
        int rectHeight = 32 + (this.field_192997_l.size() + 1) * this.field_191833_k.field_71466_p.field_78288_b;
        // The background box is drawn only when there are description lines or a percent line.
        if (!this.field_192997_l.isEmpty() || stringPercent != null) {
            // When drawn above, the box is raised so that its bottom meets the bottom of the
            // 26-pixel header: its top is baseY + 26 - rectHeight.
            if (drawAbove) this.func_192994_a(posX, baseY + 26 - rectHeight, width, rectHeight, 10, 200, 26, 0, 52);
            else this.func_192994_a(posX, baseY, width, rectHeight, 10, 200, 26, 0, 52);
        }

        ((Gui) (Object) this).func_73729_b(posX, baseY, 0, obtainedState.func_192667_a() * 26, obtainedWidth, 26);
        ((Gui) (Object) this).func_73729_b(posX + obtainedWidth, baseY, 200 - remainingWidth, remainingState.func_192667_a() * 26, remainingWidth, 26);
        ((Gui) (Object) this).func_73729_b(mouseX + this.field_191837_o + 3, mouseY + this.field_191826_p, this.field_191830_h.func_192291_d().func_192309_b(), 128 + iconState.func_192667_a() * 26, 26, 26);

        // On the left, field_191831_i starts 5 pixels inside the box and the progress text ends at
        // the icon column. On the right, field_191831_i starts 32 pixels past that column and the
        // progress text ends 5 pixels inside the box's right side.
        if (drawLeft) {
            this.field_191833_k.field_71466_p.func_175065_a(this.field_191831_i, posX + 5, mouseY + this.field_191826_p + 9, -1, true);

            if (progressText != null) {
                this.field_191833_k.field_71466_p.func_175065_a(progressText, mouseX + this.field_191837_o - progressTextWidth, mouseY + this.field_191826_p + 9, -1, true);
            }
        } else {
            this.field_191833_k.field_71466_p.func_175065_a(this.field_191831_i, mouseX + this.field_191837_o + 32, mouseY + this.field_191826_p + 9, -1, true);

            if (progressText != null) {
                this.field_191833_k.field_71466_p.func_175065_a(progressText, mouseX + this.field_191837_o + width - progressTextWidth - 5, mouseY + this.field_191826_p + 9, -1, true);
            }
        }

        // checkY is the top of a box drawn above, and its text starts 7 pixels lower. Below,
        // mouseY + field_191826_p + 9 + 17 equals baseY + 26, so text starts just under the
        // header.
        int checkY = baseY + 26 - rectHeight;
        if (drawAbove) {
            for(int index = 0; index < this.field_192997_l.size(); ++index) {
                this.field_191833_k.field_71466_p.func_175065_a(this.field_192997_l.get(index), posX + 5, checkY + 7 + index * this.field_191833_k.field_71466_p.field_78288_b, -5592406, false);
            }
            // The percent line takes index field_192997_l.size(), which is the spare line reserved
            // in rectHeight, and it has its own color value.
            if (stringPercent != null) {
                this.field_191833_k.field_71466_p.func_175065_a(stringPercent, posX + 5, checkY + 7 + this.field_192997_l.size() * this.field_191833_k.field_71466_p.field_78288_b, 16770816, false);
            }
        } else {
            for(int index = 0; index < this.field_192997_l.size(); ++index) {
                this.field_191833_k.field_71466_p.func_175065_a(this.field_192997_l.get(index), posX + 5, mouseY + this.field_191826_p + 9 + 17 + index * this.field_191833_k.field_71466_p.field_78288_b, -5592406, false);
            }
            if (stringPercent != null) {
                this.field_191833_k.field_71466_p.func_175065_a(stringPercent, posX + 5, mouseY + this.field_191826_p + 9 + 17 + this.field_192997_l.size() * this.field_191833_k.field_71466_p.field_78288_b, 16770816, false);
            }
        }

        RenderHelper.func_74520_c();
        // This runs after all textures and text, so the func_192298_b value is drawn on top, 8 and
        // 5 pixels past the icon corner.
        this.field_191833_k.func_175599_af().func_184391_a(null, this.field_191830_h.func_192298_b(), mouseX + this.field_191837_o + 8, mouseY + this.field_191826_p + 5);
    }
}
