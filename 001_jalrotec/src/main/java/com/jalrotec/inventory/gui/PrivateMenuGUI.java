/*
 * Client screen for managing the members of the private region that contains a block position. The
 * constructor takes the first matching region from the client cache. The draw pass shows that
 * region's owner, cube size and members as a tooltip over the left zone. Clicking the right zone
 * with the left or right button shows a name field in add or remove mode. Enter runs client-side
 * checks, sends a member-update packet and reports in chat, while Escape cancels. The container is
 * a slotless dummy, and the animation interface reads the screen bounds.
 */
package com.jalrotec.inventory.gui;

import com.jalrotec.api.packets.PacketDispatcher;
import com.jalrotec.api.packets.PacketUpdateRegionMembers;
import com.jalrotec.api.utils.PrivateRegionClientCache;
import com.jalrotec.api.world.PrivateBlocksData;
import com.jalrotec.inventory.container.DummyContainer;
import com.cleanroommc.neverenoughanimations.api.IAnimatedScreen;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class PrivateMenuGUI extends GuiContainer implements IAnimatedScreen {

    private final ResourceLocation texture = new ResourceLocation("jalrotec", "textures/gui/private_menu.png");

    private GuiTextField textField;
    /**
     * Set by the last click in the right zone and read only when Enter submits a name.
     */
    private boolean isAddingMember = false; // false = remove, true = add
    private final EntityPlayer player;
    private final BlockPos pos;
    /**
     * Found once in the constructor and never refreshed, so members changed after opening aren't
     * shown. It stays null if no cached region contains pos, and then the info tooltip is skipped.
     */
    private PrivateBlocksData.PrivateRegion cachedRegion;

    public PrivateMenuGUI(EntityPlayer player, BlockPos pos) {
        super(new DummyContainer(player));

        // The 264 by 104 size drives both the textured quad and the zone offsets used by
        // isMouseOver.
        this.field_146999_f = 264;
        this.field_147000_g = 104;

        this.player = player;
        this.pos = pos;
        // The first matching region wins here, while handleMemberAction keeps the last match.
        for (PrivateBlocksData.PrivateRegion region : PrivateRegionClientCache.REGIONS) {
            if (region.isInRegion(pos)) {
                this.cachedRegion = region;
                break;
            }
        }
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();

        // Built in the init hook, so its position follows the current field_147003_i and
        // field_147009_r offsets each time the screen is re-initialised. Input is capped at 24
        // characters.
        this.textField = new GuiTextField(0, this.field_146289_q, this.field_147003_i + 135, this.field_147009_r + 8, 120, 20);
        this.textField.func_146189_e(false);
        this.textField.func_146203_f(24);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        super.func_73863_a(mouseX, mouseY, partialTicks);

        this.func_146276_q_();

        // ===== Отрисовка фона меню =====
        GlStateManager.func_179123_a();
        GlStateManager.func_179094_E();
        Minecraft.func_71410_x().func_110434_K().func_110577_a(texture);
        GL11.glColor4f(1F, 1F, 1F, 1F);
        // Source-alpha blending lets transparent texture pixels show what was drawn beneath.
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        // Quads with position and texture. UVs from 0 to 1 stretch the whole texture
        // over the GUI rectangle, whatever the texture's pixel size.
        buffer.func_181668_a(GL11.GL_QUADS, DefaultVertexFormats.field_181707_g);
        // Vertices run bottom-left, bottom-right, top-right, top-left, with V = 1 at the bottom
        // edge, so the texture is not flipped.
        buffer.func_181662_b(field_147003_i, field_147009_r + field_147000_g, field_73735_i).func_187315_a(0.0, 1.0).func_181675_d();
        buffer.func_181662_b(field_147003_i + field_146999_f, field_147009_r + field_147000_g, field_73735_i).func_187315_a(1.0, 1.0).func_181675_d();
        buffer.func_181662_b(field_147003_i + field_146999_f, field_147009_r, field_73735_i).func_187315_a(1.0, 0.0).func_181675_d();
        buffer.func_181662_b(field_147003_i, field_147009_r, field_73735_i).func_187315_a(0.0, 0.0).func_181675_d();
        tessellator.func_78381_a();
        GlStateManager.func_179121_F();
        GlStateManager.func_179099_b();

        // ===== Стандартные строки и элементы =====
        if (cachedRegion != null) {
            String ownerName = cachedRegion.ownerName;

            // Each side is radius * 2 + 1 blocks, centred on the region block; radius 5 gives "11
            // x 11 x 11".
            String size = String.format("%d x %d x %d",
                    cachedRegion.radius * 2 + 1,
                    cachedRegion.radius * 2 + 1,
                    cachedRegion.radius * 2 + 1);

            List<String> tooltip = new ArrayList<>();
            // § codes colour the values, and the trailing thin space pads each tooltip line.
            tooltip.add("Владелец: §a" + ownerName + "\u2009");
            tooltip.add("Зона региона: §e" + size + "§r блоков\u2009");
            List<String> members = new ArrayList<>();
            for (PrivateBlocksData.MemberInfo mi : cachedRegion.members) {
                // Members with a null or empty name are left out of the list.
                if (mi.name == null || mi.name.isEmpty()) {continue;}
                members.add(mi.name);
            }
            tooltip.add("Участники региона: §c" + String.join(", ", members) + "\u2009");

            // Left zone: x from 8 to 129 past the left edge; the vertical span is fixed inside
            // isMouseOver.
            if (isMouseOver(mouseX, mouseY, 8, 129)) {
                func_146283_a(tooltip, mouseX, mouseY);
            }
        }

        // Right zone, x from 134 to 255, is both the help tooltip area and the click target that
        // opens the name field.
        if (isMouseOver(mouseX, mouseY, 134, 255)) {
            func_146283_a(Arrays.asList(
                    "Нажмите §aЛКМ§r и введите ник игрока, чтобы добавить его в приват\u2009",
                    "Нажмите §cПКМ§r и введите ник игрока, чтобы убрать его из привата\u2009"), mouseX, mouseY);
        }

        if (textField.func_146176_q()) {
            textField.func_146194_f();
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.func_73864_a(mouseX, mouseY, mouseButton);

        // Every click is forwarded first, so the field can update its focus and cursor; a click in
        // the add/remove zone, most of which lies below the field, then focuses it.
        textField.func_146192_a(mouseX, mouseY, mouseButton);

        // Button 0 selects add and button 1 selects remove; other buttons leave the mode and the
        // field unchanged.
        if (isMouseOver(mouseX, mouseY, 134, 255)) {
            if (mouseButton == 0) {
                isAddingMember = true;
                this.textField.func_146189_e(true);
                this.textField.func_146195_b(true);
            } else if (mouseButton == 1) {
                isAddingMember = false;
                this.textField.func_146189_e(true);
                this.textField.func_146195_b(true);
            }
        }
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // While the field is active it takes every key, so Escape closes the field rather than the
        // screen; otherwise keys go to the default handling.
        if (this.textField.func_146176_q() && this.textField.func_146206_l()) {
            if (keyCode == Keyboard.KEY_RETURN) {
                String playerName = this.textField.func_146179_b();
                // An empty name is dropped silently, but the field is still cleared and hidden.
                if (!playerName.isEmpty()) {
                    handleMemberAction(playerName);
                }

                this.textField.func_146180_a("");
                this.textField.func_146189_e(false);
                this.textField.func_146195_b(false);
            } else if (keyCode == Keyboard.KEY_ESCAPE) {
                this.textField.func_146180_a("");
                this.textField.func_146189_e(false);
                this.textField.func_146195_b(false);
            } else {
                this.textField.func_146201_a(typedChar, keyCode);
            }
        } else {
            super.func_73869_a(typedChar, keyCode);
        }
    }

    @Override protected void func_146976_a(float partialTicks, int mouseX, int mouseY) { /*Dummy*/ }
    @Override public boolean func_73868_f() {return false;}

    /**
     * The horizontal span comes from the caller and the vertical span is fixed at 21 to 97 below
     * the top edge, with both ends inclusive. For example, with field_147003_i at 100, the right
     * zone covers x from 234 to 355.
     */
    private boolean isMouseOver(int mouseX, int mouseY, int x1, int x2) {
        return mouseX >= this.field_147003_i + x1
                && mouseX <= this.field_147003_i + x2
                && mouseY >= this.field_147009_r + 21
                && mouseY <= this.field_147009_r + 97;
    }

    private void handleMemberAction(String playerName) {
        PrivateBlocksData.PrivateRegion rg = null;
        // Re-scans the cache at submit time, and the last matching region is the one used.
        for (PrivateBlocksData.PrivateRegion region : PrivateRegionClientCache.REGIONS) {
            if (region.isInRegion(pos)) {
                rg = region;
            }
        }
        if (rg != null) {
            // Adding is refused once getAllMembers holds 4 or more entries, so a fifth is blocked;
            // removal has no such limit.
            if (rg.getAllMembers().size() >= 4 && isAddingMember) {
                player.func_145747_a(new TextComponentString("§cБольше 4 игроков в одном привате!"));
                return;
            }
            if (!isAddingMember) {
                // The case-insensitive comparison stops the owner from being removed, whatever
                // casing is typed.
                if (playerName.equalsIgnoreCase(rg.ownerName)) {
                    player.func_145747_a(new TextComponentString("§cНе удалось удалить человека: вы не можете удалить самого себя!"));
                    return;
                }
            }
            // The packet carries the region's own pos, not the clicked position. The success
            // message below is shown right away, without waiting for any server reply.
            PacketDispatcher.wrapper.sendToServer(new PacketUpdateRegionMembers(rg.pos, playerName, isAddingMember));

            if (isAddingMember) {
                player.func_145747_a(new TextComponentString("§aИгрок добавлен в приват!"));
            } else {
                player.func_145747_a(new TextComponentString("§cИгрок удалён из привата!"));
            }
        } else {
            player.func_145747_a(new TextComponentString("§cРегион не найден!"));
        }
    }

    /**
     * These four getters give the animation interface the screen's bounds from the position and
     * size fields.
     */
    @Override
    public int nea$getX() {
        return field_147003_i;
    }

    @Override
    public int nea$getY() {
        return field_147009_r;
    }

    @Override
    public int nea$getWidth() {
        return field_146999_f;
    }

    @Override
    public int nea$getHeight() {
        return field_147000_g;
    }
}
