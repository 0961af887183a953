// Stand-in for CustomNPCs' GuiNpcTextField: a text field that belongs to a CustomNPCs screen.
package noppes.npcs.client.gui.util;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.GuiTextField;

public class GuiNpcTextField extends GuiTextField {
    public GuiNpcTextField(int id, GuiScreen parent, FontRenderer font, int x, int y, int width, int height, String text) {
        super(id, font, x, y, width, height);
        func_146180_a(text);
    }
}
