// Stand-in for CustomNPCs' GuiNpcLabel: a line of text a CustomNPCs screen draws at a place.
package noppes.npcs.client.gui.util;

public class GuiNpcLabel {
    public final int id;
    public String label;
    public int x, y;

    public GuiNpcLabel(int id, String label, int x, int y) {
        this.id = id;
        this.label = label;
        this.x = x;
        this.y = y;
    }
}
