/*
 * Handles an operator command that shows and edits three dungeon zones kept in the world's
 * BebrocraftData. Input is checked in a fixed order: the sender must be a player, there must be at
 * least two arguments, and the dungeon number must parse and lie in 1..3. The list of DUNGEON
 * zones is then padded to three entries. The action picks a branch: look prints the zone, set
 * stores the player's current block position, and remove clears a corner or the nearest tp point.
 * Each branch that changes the zone calls func_76185_a on the data.
 */
package com.jalrotec.api.commands;

import com.jalrotec.api.world.BebrocraftData;

import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;

public class CommandBDungeon extends CommandBase {
    @Override
    public String func_71517_b() {
        return "bDungeon";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/bDungeon <look|set|remove> <1|2|3> <pos1|pos2|tp>";
    }

    @Override
    public int func_82362_a() {
        return 2;
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) {
        // The later cast to EntityPlayer depends on this check; any other sender gets a message
        // and nothing more happens.
        if (!(sender instanceof EntityPlayer)) {
            sender.func_145747_a(new TextComponentString("Только для игроков!"));

            return;
        }

        // Only the action and the dungeon number are required here; the field name in args[2] is
        // optional, so "/bDungeon look 1" is valid.
        if (args.length < 2) {
            sender.func_145747_a(new TextComponentString("Недостаточно аргументов!"));

            return;
        }

        String action = args[0];
        int dungeonNum;

        try {
            dungeonNum = Integer.parseInt(args[1]);
        } catch (NumberFormatException e) {
            sender.func_145747_a(new TextComponentString("Неверный номер данжа!"));

            return;
        }

        // The accepted range 1..3 matches the three padded slots, so dungeonNum - 1 falls in 0..2.
        if (dungeonNum < 1 || dungeonNum > 3) {
            sender.func_145747_a(new TextComponentString("Данж должен быть первый, второй или третий!"));

            return;
        }

        // A missing third argument becomes "", which matches no field name. For set and remove
        // that gives an "unknown field" reply with an empty name; look does not read the field.
        String field = args.length > 2 ? args[2] : "";
        EntityPlayer player = (EntityPlayer) sender;
        BlockPos pos = player.func_180425_c();
        BebrocraftData data = BebrocraftData.get(player.field_70170_p);
        List<BebrocraftData.Zone> dungeons = data.getZones(BebrocraftData.ZoneType.DUNGEON);

        // Make sure all three dungeon slots exist
        while (dungeons.size() < 3) dungeons.add(new BebrocraftData.Zone());

        // For example, "/bDungeon set 2 tp" gives dungeonNum 2, which is index 1, the second
        // padded slot.
        BebrocraftData.Zone zone = dungeons.get(dungeonNum - 1);

        // Unset corners print a placeholder instead of coordinates. The tp points are numbered
        // from 0, while dungeon numbers start at 1.
        if (action.equalsIgnoreCase("look")) {
            sender.func_145747_a(new TextComponentString("§dДанж " + dungeonNum + ":"));

            sender.func_145747_a(new TextComponentString("  pos1: " +
                    (zone.pos1 == null ? "не установлено" : zone.pos1.func_177958_n() + " " + zone.pos1.func_177956_o() + " " + zone.pos1.func_177952_p())));

            sender.func_145747_a(new TextComponentString("  pos2: " +
                    (zone.pos2 == null ? "не установлено" : zone.pos2.func_177958_n() + " " + zone.pos2.func_177956_o() + " " + zone.pos2.func_177952_p())));

            if (zone.tps != null && !zone.tps.isEmpty()) {
                for (int i = 0; i < zone.tps.size(); i++) {
                    BlockPos tppos = zone.tps.get(i);

                    sender.func_145747_a(new TextComponentString("  tp[" + i + "]: " + tppos.func_177958_n() + " " + tppos.func_177956_o() + " " + tppos.func_177952_p()));
                }
            } else sender.func_145747_a(new TextComponentString("  tp: не установлено"));

            return;
        }

        // Both pos1 and pos2 overwrite the old value. A tp point is appended instead, so running
        // "set ... tp" twice at the same spot stores two equal points.
        if (action.equalsIgnoreCase("set")) {
            if (field.equalsIgnoreCase("pos1")) {
                zone.pos1 = pos;

                data.func_76185_a();
                sender.func_145747_a(new TextComponentString("§dУстановлена pos1 данжа " + dungeonNum + " на: " + pos.func_177958_n() + " " + pos.func_177956_o() + " " + pos.func_177952_p()));
            } else if (field.equalsIgnoreCase("pos2")) {
                zone.pos2 = pos;

                data.func_76185_a();
                sender.func_145747_a(new TextComponentString("§dУстановлена pos2 данжа " + dungeonNum + " на: " + pos.func_177958_n() + " " + pos.func_177956_o() + " " + pos.func_177952_p()));
            } else if (field.equalsIgnoreCase("tp")) {
                zone.tps.add(pos);

                data.func_76185_a();
                sender.func_145747_a(new TextComponentString("§dДобавлена точка tp данжа " + dungeonNum + " на: " + pos.func_177958_n() + " " + pos.func_177956_o() + " " + pos.func_177952_p()));
            } else sender.func_145747_a(new TextComponentString("Неизвестное поле: " + field));

            return;
        }

        // Clearing pos1 or pos2 sets it back to null, which look then shows as unset. An empty tp
        // list is caught first, so the search below has at least one point.
        if (action.equalsIgnoreCase("remove")) {
            if (field.equalsIgnoreCase("pos1")) {
                zone.pos1 = null;

                data.func_76185_a();
                sender.func_145747_a(new TextComponentString("§dУдалил pos1 данжа " + dungeonNum));
            } else if (field.equalsIgnoreCase("pos2")) {
                zone.pos2 = null;

                data.func_76185_a();
                sender.func_145747_a(new TextComponentString("§dУдалил pos2 данжа " + dungeonNum));
            } else if (field.equalsIgnoreCase("tp")) {
                if (zone.tps.isEmpty()) {
                    sender.func_145747_a(new TextComponentString("Нет точек tp для удаления!"));

                    return;
                }

                // Remove the tp point closest to the player
                BlockPos closest = null;
                // Starting from Double.MAX_VALUE means the first point checked is taken as the
                // first candidate.
                double minDist = Double.MAX_VALUE;

                for (BlockPos tppos : zone.tps) {
                    double dist = tppos.func_177951_i(pos);

                    // Because the comparison is strict, the earliest of several points with equal
                    // distance is the one removed.
                    if (dist < minDist) {
                        minDist = dist;
                        closest = tppos;
                    }
                }

                // This holds whenever the list was non-empty. List.remove(Object) deletes the
                // first element equal to closest.
                if (closest != null) {
                    zone.tps.remove(closest);

                    data.func_76185_a();
                    sender.func_145747_a(new TextComponentString("§dУдалена ближайшая точка tp данжа " + dungeonNum + ": " + closest.func_177958_n() + " " + closest.func_177956_o() + " " + closest.func_177952_p()));
                }
            } else sender.func_145747_a(new TextComponentString("Неизвестное поле: " + field));

            return;
        }

        // The action is matched case-insensitively, so "LOOK" and "Set" are accepted. Only words
        // other than look, set and remove reach this line.
        sender.func_145747_a(new TextComponentString("Неизвестное действие: " + action));
    }
}
