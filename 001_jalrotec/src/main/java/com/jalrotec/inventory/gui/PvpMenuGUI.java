/*
 * Shows a textured PvP panel with a hub button and three kit slots for one arena, and turns clicks
 * into server packets. Drawing and tooltips happen each frame in the render override, which uses
 * isMouseOver to decide which tooltip to show. The click handler closes the screen after a hub or
 * kit click and records in sendToSpawn whether a kit was requested. The close handler reads that
 * flag and asks the server to send the player to spawn only if no kit request went out.
 */
package com.jalrotec.inventory.gui;

import com.jalrotec.api.packets.PacketDispatcher;
import com.jalrotec.api.packets.PacketRequestKit;
import com.jalrotec.api.packets.PacketSendToSpawn;
import com.jalrotec.inventory.container.DummyContainer;
import com.cleanroommc.neverenoughanimations.api.IAnimatedScreen;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class PvpMenuGUI extends GuiContainer implements IAnimatedScreen {
    private final ResourceLocation texture = new ResourceLocation("jalrotec", "textures/gui/pvp_menu.png");
    private final EntityPlayer player;

    /**
     * Zero-based arena index: shown to the player plus one, passed to the stage check, used to
     * pick the requirement text and sent in the kit request.
     */
    private int arenaIndex;

    /**
     * Set on every click and cleared only after a kit request is sent; the close handler reads it
     * to decide whether to send the spawn packet.
     */
    private boolean sendToSpawn;

    public PvpMenuGUI(EntityPlayer player, int arenaIndex) {
        super(new DummyContainer(player));

        // Panel size of 264 by 128 pixels; the textured quad, the hit boxes and the bounds
        // reported to the animation interface all use these two fields.
        this.field_146999_f = 264;
        this.field_147000_g = 128;
        this.player = player;
        this.arenaIndex = arenaIndex;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // The parent draws first, so the textured quad and the tooltips after it are drawn over
        // whatever it renders.
        super.func_73863_a(mouseX, mouseY, partialTicks);

        this.func_146276_q_();
        // These two pushes pair with the two calls after the quad is drawn, which restore the
        // state in reverse order so the blend and alpha changes do not leak out.
        GlStateManager.func_179123_a();
        GlStateManager.func_179094_E();
        Minecraft.func_71410_x().func_110434_K().func_110577_a(texture);
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        GL11.glEnable(GL11.GL_BLEND);
        // Source-alpha blending, so transparent texels of the texture let the background show
        // through.
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        // One quad covers the panel, with texture coordinates 0 to 1 on both axes, so the whole
        // texture is stretched over the 264 by 128 area.
        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        buffer.func_181662_b(this.field_147003_i, this.field_147009_r + this.field_147000_g, this.field_73735_i).func_187315_a(0.0D, 1.0D).func_181675_d();
        buffer.func_181662_b(this.field_147003_i + this.field_146999_f, this.field_147009_r + this.field_147000_g, this.field_73735_i).func_187315_a(1.0D, 1.0D).func_181675_d();
        buffer.func_181662_b(this.field_147003_i + this.field_146999_f, this.field_147009_r, this.field_73735_i).func_187315_a(1.0D, 0.0D).func_181675_d();
        buffer.func_181662_b(this.field_147003_i, this.field_147009_r, this.field_73735_i).func_187315_a(0.0D, 0.0D).func_181675_d();
        tessellator.func_78381_a();
        GlStateManager.func_179121_F();
        GlStateManager.func_179099_b();

        if (this.isMouseOver(mouseX, mouseY, 202, 257, 4, 14)) {
            this.func_146283_a(Collections.singletonList("Телепорт в §6хаб"), mouseX, mouseY);
        }

        // All three kit tooltips check the same arenaIndex, so the requirement is per arena and
        // not per kit.
        if (this.isMouseOver(mouseX, mouseY, 8, 87, 43, 119)) {
            List<String> desc = new ArrayList<>();

            desc.add("Набор 1 (Арена " + (this.arenaIndex + 1) + ")");
            if (!PacketRequestKit.hasRequiredStages(this.player, this.arenaIndex)) {
                desc.add(this.getReqDesc(this.arenaIndex));
            }

            this.func_146283_a(desc, mouseX, mouseY);
        }

        if (this.isMouseOver(mouseX, mouseY, 92, 171, 43, 119)) {
            List<String> desc = new ArrayList<>();

            desc.add("Набор 2 (Арена " + (this.arenaIndex + 1) + ")");
            if (!PacketRequestKit.hasRequiredStages(this.player, this.arenaIndex)) {
                desc.add(this.getReqDesc(this.arenaIndex));
            }

            this.func_146283_a(desc, mouseX, mouseY);
        }

        if (this.isMouseOver(mouseX, mouseY, 176, 255, 43, 119)) {
            List<String> desc = new ArrayList<>();

            desc.add("Набор 3 (Арена " + (this.arenaIndex + 1) + ")");
            if (!PacketRequestKit.hasRequiredStages(this.player, this.arenaIndex)) {
                desc.add(this.getReqDesc(this.arenaIndex));
            }

            this.func_146283_a(desc, mouseX, mouseY);
        }
    }

    /**
     * Left empty because the panel is already drawn in the render override.
     */
    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {}

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);

        this.sendToSpawn = true;

        // The hub button closes the screen with the flag still true, so the close handler sends
        // the spawn packet.
        if (this.isMouseOver(mouseX, mouseY, 202, 257, 4, 14)) {
            Minecraft.func_71410_x().func_147108_a(null);
            return;
        }

        // Columns 8–87, 92–171 and 176–255 map to kits 0, 1 and 2; a click in the gaps at 88–91 or
        // 172–175, or outside the kit row, leaves -1 and the screen stays open.
        int kitIndex = -1;

        if (this.isMouseOver(mouseX, mouseY, 8, 87, 43, 119)) {
            kitIndex = 0;
        } else if (this.isMouseOver(mouseX, mouseY, 92, 171, 43, 119)) {
            kitIndex = 1;
        } else if (this.isMouseOver(mouseX, mouseY, 176, 255, 43, 119)) {
            kitIndex = 2;
        }

        if (kitIndex != -1) {
            // The screen closes even when the stages are missing, and then the flag is still true,
            // so the player is sent to spawn instead of getting a kit.
            if (PacketRequestKit.hasRequiredStages(this.player, this.arenaIndex)) {
                PacketDispatcher.wrapper.sendToServer(new PacketRequestKit(this.arenaIndex, kitIndex));
                this.sendToSpawn = false;
            }

            Minecraft.func_71410_x().func_147108_a(null);
        }

    }

    /**
     * Returns the arena's requirement line with the red formatting prefix; any index other than 0,
     * 1 or 2 gets only the prefix.
     */
    private String getReqDesc(int arenaIndex) {
        String text = "§c";

        switch (arenaIndex) {
            case 0:
                return text + "Необходимо разблокировать производные из стали\u2009";

            case 1:
                return text + "Необходимо разблокировать производные из тёмной стали\u2009";

            case 2:
                return text + "Необходимо разблокировать производные из звёздного сплава\u2009";

            default:
                return text;
        }
    }

    @Override
    public void func_146281_b() {
        super.func_146281_b();

        // The null check on the client player skips the packet when the screen closes with no
        // player present.
        if (this.sendToSpawn && Minecraft.func_71410_x().field_71439_g != null) {
            PacketDispatcher.wrapper.sendToServer(new PacketSendToSpawn());
        }
    }

    /**
     * Bounds are inclusive and relative to the panel's top-left corner; with the panel at 100,50
     * the hub button covers x 302–357 and y 54–64.
     */
    private boolean isMouseOver(int mouseX, int mouseY, int x1, int x2, int y1, int y2) {
        return mouseX >= this.field_147003_i + x1 && mouseX <= this.field_147003_i + x2 && mouseY >= this.field_147009_r + y1 && mouseY <= this.field_147009_r + y2;
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }

    /**
     * These four getters report the panel's bounds through IAnimatedScreen.
     */
    @Override
    public int nea$getX() {
        return this.field_147003_i;
    }

    @Override
    public int nea$getY() {
        return this.field_147009_r;
    }

    @Override
    public int nea$getWidth() {
        return this.field_146999_f;
    }

    @Override
    public int nea$getHeight() {
        return this.field_147000_g;
    }
}
