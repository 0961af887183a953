/*
 * Draws a centred server menu panel and maps clicks in five regions to actions: chat commands,
 * opening another mod GUI or the quest book. The init override computes the panel origin from the
 * screen size, with a 1.5 scale when a client option equals 2. Rendering and click testing both
 * apply the same scale to the 176 by 204 layout, so the drawn panel and its hit boxes line up. The
 * animation getters return that scaled rectangle.
 */
package com.jalrotec.inventory.gui;

import com.jalrotec.BUMain;
import com.cleanroommc.neverenoughanimations.api.IAnimatedScreen;
import com.feed_the_beast.ftbquests.client.ClientQuestFile;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.PositionedSoundRecord;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.init.SoundEvents;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class ServerMenuGUI extends GuiScreen implements IAnimatedScreen {

    private final ResourceLocation texture = new ResourceLocation("jalrotec", "textures/gui/server_menu.png");

    private final int guiWidth = 176;
    private final int guiHeight = 204;

    protected int guiLeft;
    protected int guiTop;

    /**
     * Starts at 1.0 and is set to 1.5 in the init override; the click handler and the size getters
     * read this field.
     */
    protected float multiplier = 1.0f;


    @Override
    public void func_73866_w_() {
        super.func_73866_w_();

        if(field_146297_k.field_71474_y.field_74335_Z == 2) multiplier = 1.5f;
        // Centres the scaled panel with integer division; at scale 1 and a screen width of 427,
        // 427 minus 176 gives 251, and halving gives 125.
        this.guiLeft = ((int)(this.field_146294_l - this.guiWidth * multiplier) / 2);
        this.guiTop = ((int)(this.field_146295_m - this.guiHeight * multiplier) / 2);
    }


    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks)
    {
        this.func_146276_q_();
        Minecraft.func_71410_x().func_110434_K().func_110577_a(this.texture);
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        // A local copy of the scale, recomputed each frame from the same option, which the quad
        // below uses.
        float multiplier = 1.0f;
        if(field_146297_k.field_71474_y.field_74335_Z == 2) multiplier = 1.5f;
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        // The quad's corners are scaled floats from the integer origin, so its size follows the
        // multiplier while its top-left corner stays at the stored origin.
        buffer.func_181662_b(this.guiLeft, this.guiTop + this.guiHeight * multiplier, this.field_73735_i).func_187315_a(0.0D, 1.0D).func_181675_d();
        buffer.func_181662_b(this.guiLeft + this.guiWidth * multiplier, this.guiTop + this.guiHeight * multiplier, this.field_73735_i).func_187315_a(1.0D, 1.0D).func_181675_d();
        buffer.func_181662_b(this.guiLeft + this.guiWidth * multiplier, this.guiTop, this.field_73735_i).func_187315_a(1.0D, 0.0D).func_181675_d();
        buffer.func_181662_b(this.guiLeft, this.guiTop, this.field_73735_i).func_187315_a(0.0D, 0.0D).func_181675_d();
        tessellator.func_78381_a();
        // Blending and alpha test are switched off before the parent draws, so whatever it renders
        // is drawn without them.
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {

        // Every bound is scaled by the multiplier so the hit boxes follow the drawn panel. Regions
        // are tested in order and the first match wins. The middle row's columns 3–51, 52–113 and
        // 114–171 lie side by side.
        if (mouseX >= guiLeft + 3f * multiplier && mouseX <= guiLeft + 171f * multiplier && mouseY >= guiTop + 11f * multiplier && mouseY <= guiTop + 73f * multiplier) {
            // Sends the command text as chat from the client player, then plays the click sound
            // and closes the menu.
            Minecraft.func_71410_x().field_71439_g.func_71165_d("/survival");
            this.field_146297_k.func_147118_V().func_147682_a(PositionedSoundRecord.func_184371_a(SoundEvents.field_187909_gi, 1.0F));
            this.field_146297_k.field_71439_g.func_71053_j();
        } else if (mouseX >= guiLeft + 3f * multiplier && mouseX <= guiLeft + 51f * multiplier && mouseY >= guiTop + 74f * multiplier && mouseY <= guiTop + 130f * multiplier) {
            this.field_146297_k.func_147118_V().func_147682_a(PositionedSoundRecord.func_184371_a(SoundEvents.field_187909_gi, 1.0F));
            // The menu is closed before the GUI with id 1 is opened, so the close does not dismiss
            // the new screen.
            this.field_146297_k.field_71439_g.func_71053_j();
            Minecraft.func_71410_x().field_71439_g.openGui(BUMain.INSTANCE, 1, Minecraft.func_71410_x().field_71441_e, 0, 0, 0);

        } else if (mouseX >= guiLeft + 52f * multiplier && mouseX <= guiLeft + 113f * multiplier && mouseY >= guiTop + 74f * multiplier && mouseY <= guiTop + 130f * multiplier) {
            Minecraft.func_71410_x().field_71439_g.func_71165_d("/spawn");
            this.field_146297_k.func_147118_V().func_147682_a(PositionedSoundRecord.func_184371_a(SoundEvents.field_187909_gi, 1.0F));
            this.field_146297_k.field_71439_g.func_71053_j();
        } else if (mouseX >= guiLeft + 114f * multiplier && mouseX <= guiLeft + 171f * multiplier && mouseY >= guiTop + 74f * multiplier && mouseY <= guiTop + 130f * multiplier) {
            this.field_146297_k.func_147118_V().func_147682_a(PositionedSoundRecord.func_184371_a(SoundEvents.field_187909_gi, 1.0F));
            this.field_146297_k.field_71439_g.func_71053_j();
            // Opens the quest book for the client player after the menu closes.
            ClientQuestFile.INSTANCE.openQuestGui(Minecraft.func_71410_x().field_71439_g);
        } else if (mouseX >= guiLeft + 3f * multiplier && mouseX <= guiLeft + 171f * multiplier && mouseY >= guiTop + 131f * multiplier && mouseY <= guiTop + 200f * multiplier) {
            Minecraft.func_71410_x().field_71439_g.func_71165_d("/dghub");
            this.field_146297_k.func_147118_V().func_147682_a(PositionedSoundRecord.func_184371_a(SoundEvents.field_187909_gi, 1.0F));
            this.field_146297_k.field_71439_g.func_71053_j();

        }

        // The parent handler runs after the region checks, whether or not a region matched.
        super.func_73864_a(mouseX, mouseY, mouseButton);
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }

    @Override
    public int nea$getX() {
        return this.guiLeft;
    }

    @Override
    public int nea$getY() {
        return this.guiTop;
    }

    @Override
    public int nea$getWidth() {
        // Truncates the scaled size; at 1.5 the width is 264 and the height is 306.
        return (int)(this.guiWidth * multiplier);
    }

    @Override
    public int nea$getHeight() {
        return (int)(this.guiHeight * multiplier);
    }
}
