// Stand-in for FTB Quests' ClientQuestFile: opening the quest book shows its screen on the client.
package com.feed_the_beast.ftbquests.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;

public class ClientQuestFile {
    public static final ClientQuestFile INSTANCE = new ClientQuestFile();

    /** The quest book screen; a run finds it as Minecraft's current screen. */
    public static class GuiQuests extends GuiScreen {
    }

    public void openQuestGui(EntityPlayer player) {
        Minecraft.func_71410_x().func_147108_a(new GuiQuests());
    }
}
