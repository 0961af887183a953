// Stand-in for Minecraft's GuiTextField: a one-line text box with focus, visibility, a length limit and typing.
package net.minecraft.client.gui;

public class GuiTextField extends Gui {
    private final int id;
    private final FontRenderer font;
    public int field_146209_f, field_146210_g, field_146218_h, field_146219_i;
    private String text = "";
    private int maxLength = 32;
    private boolean focused, visible = true;

    public GuiTextField(int id, FontRenderer font, int x, int y, int width, int height) {
        this.id = id;
        this.font = font;
        field_146209_f = x;
        field_146210_g = y;
        field_146218_h = width;
        field_146219_i = height;
    }

    public int func_175206_d() { return id; }
    public String func_146179_b() { return text; }

    public void func_146180_a(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
    }

    public void func_146189_e(boolean visible) { this.visible = visible; }
    public boolean func_146176_q() { return visible; }
    public void func_146195_b(boolean focused) { this.focused = focused; }
    public boolean func_146206_l() { return focused; }

    public void func_146203_f(int length) {
        maxLength = length;
        func_146180_a(text);
    }

    /** While focused: Backspace (14) deletes the last character, a printable character is appended. */
    public boolean func_146201_a(char typedChar, int keyCode) {
        // Unlike Minecraft's text box, which edits at a cursor and handles arrows, selection and
        // copy and paste, this stub edits only the end.
        if (!focused) return false;
        if (keyCode == 14) {
            if (!text.isEmpty()) text = text.substring(0, text.length() - 1);
            return true;
        }
        if (typedChar >= ' ' && typedChar != 127 && typedChar != '\u00a7') {
            if (text.length() < maxLength) text += typedChar;
            return true;
        }
        return false;
    }

    /** A click inside the visible box focuses it; a click elsewhere takes the focus away. */
    public boolean func_146192_a(int mouseX, int mouseY, int mouseButton) {
        boolean inside = visible && mouseX >= field_146209_f && mouseX < field_146209_f + field_146218_h
                && mouseY >= field_146210_g && mouseY < field_146210_g + field_146219_i;
        focused = inside;
        return inside;
    }

    public void func_146194_f() {
        // Only the text is drawn here; Minecraft also draws the box's background and border.
        if (visible) font.func_175065_a(text, field_146209_f + 4, field_146210_g + (field_146219_i - 8) / 2, 0xE0E0E0, true);
    }
}
