/*
 * Bans a nickname through HWBanManager.banByNick, reports it through func_152373_a, and then acts
 * on the player if that nickname is online.
 */
package com.jalrotec.api.commands;

import com.jalrotec.handlers.HWBanManager;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;

public class CommandBHardBan extends CommandBase {
    @Override
    public String func_71517_b() {
        return "bHardBan";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/bHardBan <ник>";
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) {
        if (args.length != 1) {
            sender.func_145747_a(new TextComponentString("Использование: /bHardBan <ник>"));

            return;
        }

        String nick = args[0];

        // The ban is recorded before the online lookup, so a nickname that is not online is still
        // banned.
        HWBanManager.banByNick(args[0]);

        func_152373_a(sender, this, "Забанен по железу: " + args[0]);

        EntityPlayerMP player = server.func_184103_al().func_152612_a(nick);

        // This step runs only when func_152612_a finds the nick among online players.
        if (player != null) {
            player.field_71135_a.func_194028_b(new TextComponentString("Вы забанены по железу!"));
        }
    }
}
