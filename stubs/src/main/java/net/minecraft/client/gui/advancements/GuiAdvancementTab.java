// Stand-in for Minecraft's GuiAdvancementTab: a tab of the advancements screen, knowing the screen it is on.
package net.minecraft.client.gui.advancements;

import net.minecraft.client.gui.GuiScreen;

public class GuiAdvancementTab {
    private final GuiScreen screen;

    public GuiAdvancementTab(GuiScreen screen) { this.screen = screen; }

    public GuiScreen func_193934_g() { return screen; }
}
