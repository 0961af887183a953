/*
 * Lets a permitted player overwrite one of their own per-arena kill counts stored in
 * BebrocraftData for their world, and offers tab completion for the subcommand and arena index.
 * Execution checks the argument shape, the sender type and both numbers before touching the array.
 * Each failed check throws a CommandException.
 */
package com.jalrotec.api.commands;

import com.jalrotec.api.world.BebrocraftData;

import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

public class CommandBStats extends CommandBase {

    @Override
    public String func_71517_b() {
        return "bStats";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/bStats set <arena> <count>";
    }

    @Override
    public List<String> func_71514_a() {
        return Arrays.asList("bstats");
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        // The argument shape is checked before the sender type, so a non-player with bad arguments
        // sees the usage text.
        if (args.length != 3 || !args[0].equalsIgnoreCase("set")) {
            throw new CommandException("Использование: /bStats set <arena> <count>", new Object[0]);
        }

        if (!(sender instanceof EntityPlayerMP)) {
            throw new CommandException("Только игрок может использовать эту команду.", new Object[0]);
        }

        EntityPlayerMP player = (EntityPlayerMP) sender;
        int arenaIdx;
        try {
            arenaIdx = Integer.parseInt(args[1]);
        } catch (NumberFormatException e) {
            throw new CommandException("Арена должна быть числом (0, 1, 2 и т.д.)", new Object[0]);
        }

        int count;
        try {
            count = Integer.parseInt(args[2]);
        } catch (NumberFormatException e) {
            throw new CommandException("Количество убийств должно быть числом.", new Object[0]);
        }

        BebrocraftData data = BebrocraftData.get(player.field_70170_p);
        // A player with no entry gets a new three-slot array stored in the map, so indexes 0 to 2
        // are valid for them. The bound below uses the length of whatever array is stored.
        int[] kills = data.getArenaKills().computeIfAbsent(player.func_110124_au(), k -> new int[3]);
        if (arenaIdx < 0 || arenaIdx >= kills.length) {
            throw new CommandException("Неверный номер арены. Доступные: 0.." + (kills.length - 1), new Object[0]);
        }
        kills[arenaIdx] = count;

        // data.func_76185_a() follows the change, as it does in CommandClearMobsTurn, before
        // feedback is sent.
        data.func_76185_a();
        // The three %s slots are filled in order by count, arena index and the value from
        // player.func_70005_c_().
        func_152373_a(sender, this, "Установлено %s убийств на арене %s для %s", new Object[] { count, arenaIdx, player.func_70005_c_() });
    }

    @Override
    public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
        // Access is decided by sender.func_70003_b with level 2 and the string "bStats".
        return sender.func_70003_b(2, this.func_71517_b());
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, @Nullable BlockPos targetPos) {
        // Completion offers "set" for the first word and 0, 1, 2 for the arena; later words fall
        // back to CommandBase.
        if (args.length == 1) {
            return func_71530_a(args, new String[] { "set" });
        }
        if (args.length == 2) {
            return func_71530_a(args, new String[] { "0", "1", "2" });
        }
        return super.func_184883_a(server, sender, args, targetPos);
    }
}
