// Stand-in for Minecraft's GuiScreen: a screen that is sized and initialised when shown, reads queued keyboard and
// mouse events, and records what it draws (tooltips, backgrounds).
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class GuiScreen extends Gui {
    public Minecraft field_146297_k;
    public int field_146294_l;
    public int field_146295_m;
    protected FontRenderer field_146289_q;

    /** Host record: the lines of every tooltip drawn by drawHoveringText. */
    public final List<List<String>> hovered = new ArrayList<List<String>>();

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {}

    /** Escape (key 1) closes the screen. */
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (keyCode == 1) field_146297_k.func_147108_a(null);
    }

    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {}

    public void func_146280_a(Minecraft mc, int width, int height) {
        field_146297_k = mc;
        field_146289_q = mc.field_71466_p;
        field_146294_l = width;
        field_146295_m = height;
        func_73866_w_();
    }

    public void func_73866_w_() {}

    /** Reads the current keyboard event: a press, or a bare character, goes to keyTyped. */
    public void func_146282_l() throws IOException {
        char c = Keyboard.getEventCharacter();
        if (Keyboard.getEventKey() == 0 && c >= ' ' || Keyboard.getEventKeyState()) func_73869_a(c, Keyboard.getEventKey());
    }

    /** Reads the current mouse event, mapping window pixels (y from the bottom) to screen coordinates. */
    public void func_146274_d() throws IOException {
        int x = Mouse.getEventX() * field_146294_l / field_146297_k.field_71443_c;
        int y = field_146295_m - Mouse.getEventY() * field_146295_m / field_146297_k.field_71440_d - 1;
        if (Mouse.getEventButtonState()) func_73864_a(x, y, Mouse.getEventButton());
    }

    public void func_146281_b() {}

    public boolean func_73868_f() { return true; }

    public void func_146276_q_() {}

    /** getItemToolTip: the stack's name, then Forge's tooltip event lets mods add lines; the first line takes the rarity's colour, the rest grey. */
    public List<String> func_191927_a(ItemStack stack) {
        List<String> lines = new ArrayList<String>();
        lines.add(stack.getDisplayName());
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, field_146297_k.field_71439_g, lines));
        for (int i = 0; i < lines.size(); i++) lines.set(i, (i == 0 ? stack.func_77953_t().field_77937_e : TextFormatting.GRAY) + lines.get(i));
        return lines;
    }

    /** Draws the lines as a tooltip beside the mouse, kept on screen, and records them. */
    public void func_146283_a(List<String> lines, int x, int y) {
        if (lines.isEmpty()) return;
        hovered.add(new ArrayList<String>(lines));
        int w = 0;
        for (String line : lines) w = Math.max(w, field_146289_q.func_78256_a(line));
        int h = 8 + (lines.size() - 1) * 10;
        int left = x + 12, top = y - 12;
        if (left + w > field_146294_l) left -= 28 + w;
        if (top + h + 6 > field_146295_m) top = field_146295_m - h - 6;
        for (String line : lines) {
            field_146289_q.func_175065_a(line, left, top, -1, true);
            top += 10;
        }
    }
}
