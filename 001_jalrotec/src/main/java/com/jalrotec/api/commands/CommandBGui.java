/*
 * Opens a GUI, chosen by a numeric id, for the player who runs the command. The id is passed
 * together with BUMain.INSTANCE and the player's block coordinates.
 */
package com.jalrotec.api.commands;

import com.jalrotec.BUMain;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

public class CommandBGui extends CommandBase {

    @Override
    public String func_71517_b() {
        return "bgui";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/bgui <id>";
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) {
        // Exactly one argument is accepted. The id is parsed before the sender type is checked, so
        // a non-player with a non-numeric id gets the id error first.
        if (args.length != 1) {
            sender.func_145747_a(new TextComponentString("Usage: /bgui <id>"));

            return;
        }

        int guiId;
        try {
            guiId = Integer.parseInt(args[0]);
        } catch (NumberFormatException e) {
            sender.func_145747_a(new TextComponentString("ID должен быть числом!"));

            return;
        }

        if (!(sender instanceof EntityPlayerMP)) {
            sender.func_145747_a(new TextComponentString("Только игрок может использовать эту команду!"));

            return;
        }

        EntityPlayerMP player = (EntityPlayerMP) sender;
        World world = player.field_70170_p;
        BlockPos pos = player.func_180425_c();

        // The player's block position supplies the x, y and z values passed to openGui.
        player.openGui(BUMain.INSTANCE, guiId, world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
    }

    @Override
    public int func_82362_a() {
        return 2;
    }
}
