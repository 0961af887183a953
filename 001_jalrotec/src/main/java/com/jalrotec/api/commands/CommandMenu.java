/*
 * Opens GUI id 0 of the mod object BUMain.INSTANCE for the calling player; non-player senders are
 * ignored.
 */
package com.jalrotec.api.commands;

import com.jalrotec.BUMain;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;

public class CommandMenu extends CommandBase {
    @Override public String func_71517_b() { return "menu"; }

    @Override public String func_71518_a(ICommandSender sender) { return "/menu"; }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) {
        if (sender instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) sender;

            // Passes the player's current world and all three coordinates as 0; id 0 picks which
            // screen the mod's GUI handling opens.
            player.openGui(
                    BUMain.INSTANCE,
                    0,
                    player.field_70170_p,
                    0, 0, 0
            );
        }
    }
}
