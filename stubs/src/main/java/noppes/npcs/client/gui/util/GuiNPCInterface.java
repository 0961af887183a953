// Stand-in for CustomNPCs' base screen: a centred panel holding labels and text fields by id; a click
// that takes the focus from a field reports it through unFocused.
package noppes.npcs.client.gui.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;

/**
 * Holds only labels and text fields and reports a lost focus through its own unFocused, while
 * CustomNPCs' screen also keeps buttons, scrolls and sliders, and its text fields report to an
 * ITextfieldListener.
 */
public abstract class GuiNPCInterface extends GuiScreen {
    public int guiLeft, guiTop;
    protected int xSize = 256, ySize = 216;
    private final Map<Integer, GuiNpcLabel> labels = new LinkedHashMap<>();
    private final Map<Integer, GuiNpcTextField> textfields = new LinkedHashMap<>();

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        guiLeft = (field_146294_l - xSize) / 2;
        guiTop = (field_146295_m - ySize) / 2;
        labels.clear();
        textfields.clear();
    }

    public void addLabel(GuiNpcLabel label) { labels.put(label.id, label); }

    public GuiNpcLabel getLabel(int id) { return labels.get(id); }

    public void addTextField(GuiNpcTextField field) { textfields.put(field.func_175206_d(), field); }

    public FontRenderer getFontRenderer() { return field_146289_q; }

    /** Called when one of this screen's text fields loses the focus. */
    public void unFocused(GuiNpcTextField field) {}

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        for (GuiNpcLabel label : labels.values()) field_146289_q.func_78276_b(label.label, label.x, label.y, 0x404040);
        for (GuiNpcTextField field : textfields.values()) field.func_146194_f();
        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int button) throws IOException {
        for (GuiNpcTextField field : new ArrayList<>(textfields.values())) {
            boolean wasFocused = field.func_146206_l();
            field.func_146192_a(mouseX, mouseY, button);
            if (wasFocused && !field.func_146206_l()) unFocused(field);
        }
        super.func_73864_a(mouseX, mouseY, button);
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        for (GuiNpcTextField field : textfields.values()) field.func_146201_a(typedChar, keyCode);
        super.func_73869_a(typedChar, keyCode);
    }
}
