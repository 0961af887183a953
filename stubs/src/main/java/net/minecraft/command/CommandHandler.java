// Stand-in for Minecraft's command manager: finds commands by name and alias, checks permission, posts Forge's
// command event, runs them and shows a CommandException's text to the sender.
package net.minecraft.command;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.CommandEvent;

import org.apache.logging.log4j.LogManager;

public class CommandHandler implements ICommandManager {
    private final Map<String, ICommand> commands = new HashMap<>();
    private final MinecraftServer server;

    public CommandHandler(MinecraftServer server) { this.server = server; }

    public ICommand func_71560_a(ICommand command) {
        commands.put(command.func_71517_b(), command);
        for (String alias : command.func_71514_a()) commands.putIfAbsent(alias, command);
        return command;
    }

    public int func_71556_a(ICommandSender sender, String rawCommand) {
        String line = rawCommand.trim();
        if (line.startsWith("/")) line = line.substring(1);
        String[] words = line.split(" ");
        ICommand command = commands.get(words[0]);
        String[] args = Arrays.copyOfRange(words, 1, words.length);
        if (command == null) {
            error(sender, "commands.generic.notFound");
            return 0;
        }
        if (!command.func_184882_a(server, sender)) {
            error(sender, "commands.generic.permission");
            return 0;
        }
        // Forge's command event: a cancelled command does not run.
        if (MinecraftForge.EVENT_BUS.post(new CommandEvent(command, sender))) return 1;
        try {
            command.func_184881_a(server, sender, args);
            return 1;
        } catch (CommandException e) {
            error(sender, e.getMessage(), e.func_74844_a());
        } catch (RuntimeException e) {
            // As the host does, a command that fails unexpectedly is logged and reported, not thrown on.
            LogManager.getLogger("Server").error("Couldn't process command: " + rawCommand, e);
            error(sender, "commands.generic.exception");
        }
        return 0;
    }

    /** getTabCompletions for a partly typed line. */
    public List<String> func_180524_a(ICommandSender sender, String input) {
        String[] words = input.startsWith("/") ? input.substring(1).split(" ", -1) : input.split(" ", -1);
        ICommand command = commands.get(words[0]);
        if (command == null || words.length == 1 || !command.func_184882_a(server, sender)) return Collections.emptyList();
        return command.func_184883_a(server, sender, Arrays.copyOfRange(words, 1, words.length), null);
    }

    private static void error(ICommandSender sender, String key, Object... args) {
        TextComponentTranslation text = new TextComponentTranslation(key, args);
        text.func_150256_b().func_150238_a(TextFormatting.RED);
        sender.func_145747_a(text);
    }
}
