// Stand-in for CustomNPCs' availability editor: edits an Availability's dimension condition in a text field.
package noppes.npcs.client.gui;

import noppes.npcs.client.gui.util.GuiNPCInterface;
import noppes.npcs.client.gui.util.GuiNpcLabel;
import noppes.npcs.client.gui.util.GuiNpcTextField;
import noppes.npcs.controllers.data.Availability;

/**
 * Edits only a dimension condition in one text field, while CustomNPCs' availability editor is a
 * sub-screen that sets dialog, quest, faction and other conditions.
 */
public class SubGuiNpcAvailability extends GuiNPCInterface {
    private Availability availabitily;

    public SubGuiNpcAvailability(Availability availability) {
        this.availabitily = availability;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        addLabel(new GuiNpcLabel(0, "Dimension", guiLeft + 4, guiTop + 59));
        String dim = availabitily.dimension == Availability.ANY_DIMENSION ? "" : String.valueOf(availabitily.dimension);
        addTextField(new GuiNpcTextField(0, this, getFontRenderer(), guiLeft + 50, guiTop + 59, 50, 20, dim));
    }

    /** An empty or unreadable dimension field means any dimension. */
    @Override
    public void unFocused(GuiNpcTextField field) {
        if (field.func_175206_d() == 0) {
            try {
                availabitily.dimension = Integer.parseInt(field.func_146179_b().trim());
            } catch (NumberFormatException e) {
                availabitily.dimension = Availability.ANY_DIMENSION;
            }
        }
    }
}
