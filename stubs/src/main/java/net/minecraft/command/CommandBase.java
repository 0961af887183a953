// Stand-in for Minecraft's CommandBase: permission by level, tab-completion helpers and command feedback.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.TextFormatting;

/**
 * Feedback differs from the game, which checks the sendCommandFeedback and logAdminCommands
 * gamerules before telling the sender, operators and log; this stub checks neither gamerule.
 */
public abstract class CommandBase implements ICommand {
    public int func_82362_a() { return 4; }

    public List<String> func_71514_a() { return Collections.emptyList(); }

    public boolean func_184882_a(MinecraftServer server, ICommandSender sender) { return sender.func_70003_b(func_82362_a(), func_71517_b()); }

    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos targetPos) { return Collections.emptyList(); }

    /** The candidates that start with the last argument, ignoring case. */
    public static List<String> func_71530_a(String[] args, String... possibilities) {
        String last = args.length == 0 ? "" : args[args.length - 1].toLowerCase();
        List<String> result = new ArrayList<>();
        for (String p : possibilities) {
            if (p.toLowerCase().startsWith(last)) result.add(p);
        }
        return result;
    }

    /** Tells the sender the translated feedback, and every other operator online (grey and italic) and the server log who gave it. */
    public static void func_152373_a(ICommandSender sender, ICommand command, String format, Object... args) {
        TextComponentTranslation message = new TextComponentTranslation(format, args);
        sender.func_145747_a(message);
        MinecraftServer server = sender.func_184102_h();
        if (server == null) return;
        TextComponentTranslation notice = new TextComponentTranslation("chat.type.admin", sender.func_70005_c_(), message);
        notice.func_150256_b().func_150238_a(TextFormatting.GRAY).func_150217_b(true);
        PlayerList players = server.func_184103_al();
        for (EntityPlayerMP player : players.func_181057_v()) {
            if (player != sender && players.func_152596_g(player.func_146103_bH())) player.func_145747_a(notice);
        }
        if (server != sender) server.log(notice.func_150260_c());
    }
}
