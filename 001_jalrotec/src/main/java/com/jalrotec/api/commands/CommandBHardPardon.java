/*
 * Undoes a hardware ban by nickname through HWBanManager.pardonByNick and reports it through
 * func_152373_a.
 */
package com.jalrotec.api.commands;

import com.jalrotec.handlers.HWBanManager;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;

public class CommandBHardPardon extends CommandBase {
    @Override
    public String func_71517_b() {
        return "bHardPardon";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/bHardPardon <ник>";
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) {
        if (args.length != 1) {
            sender.func_145747_a(new TextComponentString("Использование: /bHardPardon <ник>"));

            return;
        }

        // The nick is passed unchanged and is not checked against online players first.
        HWBanManager.pardonByNick(args[0]);

        func_152373_a(sender, this, "Разбанен по железу: " + args[0]);
    }
}
