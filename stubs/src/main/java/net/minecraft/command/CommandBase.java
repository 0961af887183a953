// Stand-in for Minecraft's CommandBase: permission by level, tab-completion helpers and command feedback.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;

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

    /** Tells the sender (and the server log) the translated feedback. */
    public static void func_152373_a(ICommandSender sender, ICommand command, String format, Object... args) {
        sender.func_145747_a(new TextComponentTranslation(format, args));
        MinecraftServer server = sender.func_184102_h();
        if (server != null && server != sender) server.log("[" + sender.func_70005_c_() + ": " + new TextComponentTranslation(format, args).func_150260_c() + "]");
    }
}
