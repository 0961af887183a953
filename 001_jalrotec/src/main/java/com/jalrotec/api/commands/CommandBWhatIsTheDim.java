/*
 * Tells the calling player the integer held in their field_71093_bK, which is the same field
 * CommandClearMobsTurn uses as its dimension key. Non-player senders get no reply at all.
 */
package com.jalrotec.api.commands;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;

public class CommandBWhatIsTheDim extends CommandBase {

    @Override public String func_71517_b() { return "bDimLook"; }

    @Override public String func_71518_a(ICommandSender sender) { return "/bDimLook"; }

    @Override public int func_82362_a() { return 2; }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) {
        if (sender instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) sender;
            player.func_145747_a(new TextComponentString("§dТекущее измерение: " + player.field_71093_bK));
        }
    }
}
