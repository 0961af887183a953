/*
 * Draws a stats panel for the local player, showing kill progress on three arenas and kill counts
 * for three bosses, all read from the shared maps in ClientData. The setup override picks the
 * scale, lazily loads both maps from file and centres the panel. It must run before drawing,
 * because guiLeft and guiTop are set only there. Each frame, the draw override paints the
 * background quad and, for each arena, a reward item, a title, an optional completion icon, a
 * progress bar and a coloured scale. It then paints the boss lines. Closing the screen writes both
 * maps back to file, and the nea$ getters report the panel rectangle.
 */
package com.jalrotec.inventory.gui;

import com.jalrotec.api.cfg.BebraConfig;
import com.jalrotec.api.world.ClientData;
import com.cleanroommc.neverenoughanimations.api.IAnimatedScreen;

import java.util.Objects;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class ServerStatsGUI extends GuiScreen implements IAnimatedScreen {
    /**
     * One texture holds the background, the completion icon and the bar fill; the background uses
     * only its left 352 of 626 columns.
     */
    private final ResourceLocation texture = new ResourceLocation("jalrotec", "textures/gui/stats_menu.png");

    /**
     * These are unscaled sizes; at multiplier 1.5 the panel becomes 264 by 306.
     */
    private final int guiWidth = 176;
    private final int guiHeight = 204;
    protected int guiLeft;
    protected int guiTop;

    /**
     * Set only in setup and read by the nea$ getters; the draw method computes its own local copy
     * from the same option.
     */
    protected float multiplier = 1F;

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();

        // When the option read through field_74335_Z equals 2, everything is drawn 1.5 times
        // larger; otherwise the scale stays 1.
        if (field_146297_k.field_71474_y.field_74335_Z == 2) {
            multiplier = 1.5F;
        }

        // Loads only when the map is missing or empty, so reopening the screen keeps the counts
        // already in memory.
        if (ClientData.arenaKills == null || ClientData.arenaKills.isEmpty()) {
            ClientData.loadKillsFromFile();
        }

        if (ClientData.bossKills == null || ClientData.bossKills.isEmpty()) {
            ClientData.loadBossKillsFromFile();
        }

        // The cast applies to the difference before the integer division: width 427 at 1.5 gives
        // (427 - 264) / 2 = 81.
        guiLeft = (int) (field_146294_l - guiWidth * multiplier) / 2;
        guiTop = (int) (field_146295_m - guiHeight * multiplier) / 2;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();

        // Рисуем фон
        Minecraft.func_71410_x().func_110434_K().func_110577_a(this.texture);

        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        // This local shadows the field and is recomputed every frame.
        float multiplier = 1.0F;

        if (field_146297_k.field_71474_y.field_74335_Z == 2) {
            multiplier = 1.5F;
        }

        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        float u0 = 0.0F;
        float u1 = 0.5623003F;
        float v0 = 0.0F;
        float v1 = 1.0F;
        float realGuiWidth = guiWidth * multiplier;
        float realGuiHeight = guiHeight * multiplier;

        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        // Vertices go bottom-left, bottom-right, top-right, top-left, each at the current z level
        // with its texture coordinate.
        buffer.func_181662_b(guiLeft, guiTop + realGuiHeight, this.field_73735_i).func_187315_a(u0, v1).func_181675_d();
        buffer.func_181662_b(guiLeft + realGuiWidth, guiTop + realGuiHeight, this.field_73735_i).func_187315_a(u1, v1).func_181675_d();
        buffer.func_181662_b(guiLeft + realGuiWidth, guiTop, this.field_73735_i).func_187315_a(u1, v0).func_181675_d();
        buffer.func_181662_b(guiLeft, guiTop, this.field_73735_i).func_187315_a(u0, v0).func_181675_d();
        tessellator.func_78381_a();

        // Получаем убийства
        EntityPlayerSP player = Minecraft.func_71410_x().field_71439_g;
        if (player != null) {
            UUID playerId = player.func_110124_au();
            // A player with no entry gets three zeros; the loop follows the stored array's length.
            int[] kills = ClientData.arenaKills.getOrDefault(playerId, new int[3]);

            // Отображение количества убийств на каждой арене и PvP Reward
            int[] reqKills = {BebraConfig.arena1Kills, BebraConfig.arena2Kills, BebraConfig.arena3Kills};

            for (int i = 0; i < kills.length; i++) {
                String title = "§lУбийств на арене №" + (i + 1);

                // Отображаем PvP Reward
                String itemId = "contenttweaker:pvp_reward" + (i + 1);
                // requireNonNull throws NullPointerException if the lookup yields null, so the
                // pvp_reward1 to pvp_reward3 items must be registered.
                ItemStack stack = new ItemStack(Objects.requireNonNull(Item.field_150901_e.func_82594_a(new ResourceLocation(itemId))));

                // When the option equals 4, the item is raised by 2 pixels.
                int itemSubtractBySize = field_146297_k.field_71474_y.field_74335_Z == 4 ? 2 : 0;

                RenderItem itemRender = Minecraft.func_71410_x().func_175599_af();
                // The matrix push and pop, together with the item-lighting toggle, wrap the item
                // render so its state does not carry over to the text and quads drawn after it.
                GlStateManager.func_179094_E();
                RenderHelper.func_74520_c();

                // Layout constants are halved and then scaled: 264 gives 132 pixels at 1.0 and 198
                // at 1.5. Rows are 50 apart, which is 25 screen pixels at 1.0.
                itemRender.func_180450_b(stack, (int) (guiLeft + (264 * multiplier)/2), (int) ((guiTop - itemSubtractBySize) + ((236 + i * 50) * multiplier)/2));
                RenderHelper.func_74518_a();
                GlStateManager.func_179121_F();

                int titleX = (int) (guiLeft + (12 * multiplier) / 2);
                int titleY = (int) (guiTop + ((242 + i * 50) * multiplier) / 2);

                field_146289_q.func_78276_b(title, titleX, titleY, 0xFFFFFF);

                int maxKills = reqKills[i];
                // Clamping means a count above the requirement fills the bar exactly and still
                // matches the completion test below.
                int currentKills = Math.min(kills[i], maxKills);

                // The maxKills > 0 check stops a zero requirement, where 0 equals 0, from showing
                // the icon.
                if (currentKills == maxKills && maxKills > 0) {
                    int iconWidth = 31; // стандартная ширина
                    int iconHeight = 31; // стандартная высота
                    int iconX = (int) (guiLeft + (301 * multiplier) / 2);
                    int iconY = (int) (guiTop + ((243 + i * 50) * multiplier) / 2);

                    float iconU0 = 0.5623003F;
                    float iconU1 = 0.6134185F;
                    float iconV0 = 0.026960785F;
                    float iconV1 = 0.10539216F;

                    // The texture is bound again because the item render above may leave another
                    // texture bound.
                    Minecraft.func_71410_x().func_110434_K().func_110577_a(this.texture);
                    buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
                    buffer.func_181662_b(iconX, iconY + iconHeight * multiplier / 2, this.field_73735_i).func_187315_a(iconU0, iconV1).func_181675_d();
                    buffer.func_181662_b(iconX + iconWidth * multiplier / 2, iconY + iconHeight * multiplier / 2, this.field_73735_i).func_187315_a(iconU1, iconV1).func_181675_d();
                    buffer.func_181662_b(iconX + iconWidth * multiplier / 2, iconY, this.field_73735_i).func_187315_a(iconU1, iconV0).func_181675_d();
                    buffer.func_181662_b(iconX, iconY, this.field_73735_i).func_187315_a(iconU0, iconV0).func_181675_d();
                    tessellator.func_78381_a();
                }

                // A zero requirement gives an empty bar instead of a division by zero.
                float percent = maxKills > 0 ? (float) currentKills / maxKills : 0.0f;
                // Example: 5 of 20 kills gives 0.25, and 273 * 0.25 = 68 texture pixels.
                int barWidth = (int) (273 * percent); // ширина заполненной части полосы в пикселях текстуры

                // Under option 2 the bar is drawn 2 pixels shorter and its right edge 1 pixel
                // further left.
                int barSubtractBySizeHeight = field_146297_k.field_71474_y.field_74335_Z == 2 ? 2 : 0;
                int barSubtractBySizeX = field_146297_k.field_71474_y.field_74335_Z == 2 ? 1 : 0;

                if (barWidth > 0) {
                    int barX = (int) (guiLeft + (10 * multiplier) / 2);
                    int barY = (int) (guiTop + ((258 + i * 50) * multiplier) / 2);
                    int barHeight = (int) (9 * multiplier / 2);

                    // Текстурные координаты
                    float texU0 = 0.5623003F;
                    // With barWidth 68 this is 420/626 ≈ 0.671. On screen the quad is 68 *
                    // multiplier / 2 = 34 pixels wide at 1.0.
                    float texU1 = (352 + barWidth) / 626F; // 352 — начало изображения, barWidth — ширина в пикселях
                    float texV0 = 0.0f;
                    float texV1 = 0.024509804F;

                    Minecraft.func_71410_x().func_110434_K().func_110577_a(this.texture);
                    buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
                    // The drawn height is barHeight times multiplier again: at 1.5, barHeight is
                    // (int) 6.75 = 6, so the height is 6 * 1.5 - 2 = 7.
                    buffer.func_181662_b(barX, barY + barHeight * multiplier - barSubtractBySizeHeight, this.field_73735_i).func_187315_a(texU0, texV1).func_181675_d();
                    buffer.func_181662_b(barX + barWidth * multiplier / 2 - barSubtractBySizeX, barY + barHeight * multiplier - barSubtractBySizeHeight, this.field_73735_i).func_187315_a(texU1, texV1).func_181675_d();
                    buffer.func_181662_b(barX + barWidth * multiplier / 2 - barSubtractBySizeX, barY, this.field_73735_i).func_187315_a(texU1, texV0).func_181675_d();
                    buffer.func_181662_b(barX, barY, this.field_73735_i).func_187315_a(texU0, texV0).func_181675_d();
                    tessellator.func_78381_a();
                }

                // --- Числа шкалы под полосой ---
                int scaleY = (int) (guiTop + ((270 + i * 50) * multiplier) / 2);  // чуть ниже текущей строки
                int scaleStartX = (int) (guiLeft + 12 * multiplier / 2);  // начало полосы
                int scaleEndX = (int) (guiLeft + 269 * multiplier / 2);     // конец полосы

                int step = 10;
                // Ceiling division: maxKills 25 gives 3 divisions and labels 0, 10, 20, 25. The
                // last label is clamped below. maxKills 0 gives a single "0" label.
                int divisions = maxKills / step;
                if (maxKills % step != 0) divisions++;

                // Три цвета: зелёный (#00FF00), жёлтый (#FFFF00), красный (#FF4646)
                int colorStart = 0x00FF00;
                int colorMid   = 0xFFFF00;
                int colorEnd   = 0xFF4646;

                for (int j = 0; j <= divisions; j++) {
                    int value = Math.min(j * step, maxKills);
                    float t = maxKills > 0 ? (float) value / maxKills : 0.0f;

                    // Example at 1.0: the span is guiLeft+6 to guiLeft+134, so label 10 of 25 (t =
                    // 0.4) lands at start + 51.2, truncated to +51.
                    int x = (int) (scaleStartX + (scaleEndX - scaleStartX) * t);
                    String numberText = String.valueOf(value);

                    // The colour runs green at 0, through yellow at the midpoint, to red at the
                    // requirement.
                    int color = lerpColor3(colorStart, colorMid, colorEnd, t);
                    field_146289_q.func_78276_b(numberText, x, scaleY, color);
                }


            }

            // Boss counts fall back to three zeros the same way.
            int[] bossKills = ClientData.bossKills.getOrDefault(playerId, new int[3]);

            // Option 4 moves the boss block and, with multFromSize below, halves the row spacing.
            int textureX = field_146297_k.field_71474_y.field_74335_Z == 4 ? 57 : 85;
            int textureY = field_146297_k.field_71474_y.field_74335_Z == 4 ? 84 : 74;

            int baseX = (int) (guiLeft + (textureX * multiplier) / 2);
            int baseY = (int) (guiTop + (textureY * multiplier) / 2);

            float multFromSize = field_146297_k.field_71474_y.field_74335_Z == 4 ? 0.5f : 1.0f;

            String[] bossNames = {
                    "§a§lРазрывателей §r§lубито: ",   // зелёный
                    "§6§lНаблюдателей §r§lубито: ",  // оранжевый
                    "§4§lПожирателей §r§lубито: "    // красный
            };

            for (int i = 0; i < 3; i++) {
                int value = bossKills[i];
                String text = bossNames[i] + value;
                // Rows are 35 pixels apart, or 17.5 under option 4, and the y value is truncated.
                field_146289_q.func_78276_b(text, baseX, (int) (baseY + i * 35 * multFromSize), 0xFFFFFF);
            }
        }

        // The parent draws last, so anything it paints lands on top of the panel.
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    @Override
    public void func_146281_b() {
        // Сохраняем убийства при закрытии GUI
        ClientData.saveKillsToFile();
        // These writes pair with the loads in setup, so counts persist between openings.
        ClientData.saveBossKillsToFile();
    }

    @Override
    public boolean func_73868_f() {
        // Always reports false for this hook.
        return false;
    }

    // Метод для интерполяции между двумя цветами RGB
    public static int lerpColor(int colorA, int colorB, float t) {
        // Each channel is extracted as 8 bits from 0xRRGGBB; any alpha byte is dropped, and the
        // result has a zero top byte.
        int rA = (colorA >> 16) & 0xFF;
        int gA = (colorA >> 8) & 0xFF;
        int bA = colorA & 0xFF;

        int rB = (colorB >> 16) & 0xFF;
        int gB = (colorB >> 8) & 0xFF;
        int bB = colorB & 0xFF;

        // Values are truncated toward zero. The callers here pass t in 0..1, which keeps each
        // channel within 0..255 so it cannot spill into its neighbour.
        int r = (int) (rA + (rB - rA) * t);
        int g = (int) (gA + (gB - gA) * t);
        int b = (int) (bA + (bB - bA) * t);

        return (r << 16) | (g << 8) | b;
    }

    public static int lerpColor3(int colorA, int colorB, int colorC, float t) {
        // Example: t = 0.25 becomes 0.5 between green and yellow, giving 0x7FFF00. t = 0.5 takes
        // the else branch with 0 and returns colorB, and t = 1 returns 0xFF4646.
        if (t < 0.5f) {
            return lerpColor(colorA, colorB, t * 2f); // green→yellow
        } else {
            return lerpColor(colorB, colorC, (t - 0.5f) * 2f); // yellow→red
        }
    }

    // Интерфейс нужен для Never Enough Animations
    @Override
    public int nea$getX() {
        // These report the same rectangle as the background quad, using the field multiplier, so
        // the width is 264 at 1.5.
        return guiLeft;
    }

    @Override
    public int nea$getY() {
        return guiTop;
    }

    @Override
    public int nea$getWidth() {
        // The cast truncates, so a fractional scaled size rounds down.
        return (int) (guiWidth * multiplier);
    }

    @Override
    public int nea$getHeight() {
        return (int) (guiHeight * multiplier);
    }
}
