/*
 * Player-only server command that inspects and edits three arena zones kept in BebrocraftData: two
 * corner positions and a list of teleport points each. The player's current block position is the
 * value for every set, and the reference point for removing teleport points. Every change marks
 * the saved data dirty so it is written out.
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

public class CommandBArena extends CommandBase {

    @Override
    public String func_71517_b() {
        return "bArena";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/bArena <look|set|remove> <1|2|3> <pos1|pos2|tp>";
    }

    /**
     * Permission level 2, so ordinary players cannot run it by default.
     */
    @Override
    public int func_82362_a() {
        return 2;
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) {
        // Positions come from the sender's body, so console and command-block senders are refused.
        if (!(sender instanceof EntityPlayer)) {
            sender.func_145747_a(new TextComponentString("§dТолько для игроков!"));
            return;
        }
        // Only the action and arena number are required, so "look 1" works without a third
        // argument.
        if (args.length < 2) {
            sender.func_145747_a(new TextComponentString("§dНедостаточно аргументов!"));
            return;
        }
        String action = args[0];
        int arenaNum;
        try {
            arenaNum = Integer.parseInt(args[1]);
        } catch (NumberFormatException e) {
            sender.func_145747_a(new TextComponentString("§dНеверный номер арены!"));
            return;
        }
        if (arenaNum < 1 || arenaNum > 3) {
            sender.func_145747_a(new TextComponentString("§dАрена должна быть первая, вторая или третья!"));
            return;
        }
        // A missing third argument becomes an empty string, which set and remove report as an
        // unknown field.
        String field = args.length > 2 ? args[2] : "";
        EntityPlayer player = (EntityPlayer) sender;
        BlockPos pos = player.func_180425_c();
        BebrocraftData data = BebrocraftData.get(player.field_70170_p);

        // The list from getZones is padded to three entries, so every arena number from 1 to 3 has
        // a zone to index.
        List<BebrocraftData.Zone> arenas = data.getZones(BebrocraftData.ZoneType.ARENA);
        while (arenas.size() < 3) arenas.add(new BebrocraftData.Zone());

        // Arena numbers are 1-based, so for example 3 selects index 2.
        BebrocraftData.Zone zone = arenas.get(arenaNum - 1);

        if (action.equalsIgnoreCase("look")) {
            sender.func_145747_a(new TextComponentString("§dАрена " + arenaNum + ":"));
            sender.func_145747_a(new TextComponentString("  pos1: " + (zone.pos1 == null ? "не установлено" : zone.pos1.func_177958_n() + " " + zone.pos1.func_177956_o() + " " + zone.pos1.func_177952_p())));
            sender.func_145747_a(new TextComponentString("  pos2: " + (zone.pos2 == null ? "не установлено" : zone.pos2.func_177958_n() + " " + zone.pos2.func_177956_o() + " " + zone.pos2.func_177952_p())));
            // Each teleport point is listed with its list index, starting at 0.
            if (zone.tps != null && !zone.tps.isEmpty()) {
                for (int i = 0; i < zone.tps.size(); i++) {
                    BlockPos tppos = zone.tps.get(i);
                    sender.func_145747_a(new TextComponentString("  tp[" + i + "]: " + tppos.func_177958_n() + " " + tppos.func_177956_o() + " " + tppos.func_177952_p()));
                }
            } else {
                sender.func_145747_a(new TextComponentString("  tp: не установлено"));
            }
        } else if (action.equalsIgnoreCase("set")) {
            if (field.equalsIgnoreCase("pos1")) {
                // The stored corner is the block the player stands in, not the block they are
                // looking at.
                zone.pos1 = pos;
                data.func_76185_a();
                sender.func_145747_a(new TextComponentString("§dУстановлена pos1 арены " + arenaNum + " на: " + pos.func_177958_n() + " " + pos.func_177956_o() + " " + pos.func_177952_p()));
            } else if (field.equalsIgnoreCase("pos2")) {
                zone.pos2 = pos;
                data.func_76185_a();
                sender.func_145747_a(new TextComponentString("§dУстановлена pos2 арены " + arenaNum + " на: " + pos.func_177958_n() + " " + pos.func_177956_o() + " " + pos.func_177952_p()));
            } else if (field.equalsIgnoreCase("tp")) {
                // Points are appended without any duplicate check, so the same spot can be added
                // more than once.
                zone.tps.add(pos);
                data.func_76185_a();
                sender.func_145747_a(new TextComponentString("§dДобавлена точка tp арены " + arenaNum + " на: " + pos.func_177958_n() + " " + pos.func_177956_o() + " " + pos.func_177952_p()));
            } else {
                sender.func_145747_a(new TextComponentString("Неизвестное поле: " + field));
            }
        } else if (action.equalsIgnoreCase("remove")) {
            if (field.equalsIgnoreCase("pos1")) {
                zone.pos1 = null;
                data.func_76185_a();
                sender.func_145747_a(new TextComponentString("§dУдалена pos1 арены " + arenaNum));
            } else if (field.equalsIgnoreCase("pos2")) {
                zone.pos2 = null;
                data.func_76185_a();
                sender.func_145747_a(new TextComponentString("§dУдалена pos2 арены " + arenaNum));
            } else if (field.equalsIgnoreCase("tp")) {
                if (zone.tps.isEmpty()) {
                    sender.func_145747_a(new TextComponentString("§dНет точек tp для удаления!"));
                } else {
                    // The nearest teleport point to the player is picked by squared distance. With
                    // the player at 0 64 0 and points at 3 64 4 (25) and 1 64 1 (2), the second is
                    // removed. Because the comparison is strict, the earlier point in the list
                    // wins a tie.
                    BlockPos closest = null;
                    double minDist = Double.MAX_VALUE;
                    for (BlockPos tppos : zone.tps) {
                        double dist = tppos.func_177951_i(pos);
                        if (dist < minDist) {
                            minDist = dist;
                            closest = tppos;
                        }
                    }
                    // Any non-empty list yields a nearest point, since every finite distance is
                    // below Double.MAX_VALUE.
                    if (closest != null) {
                        // Removal matches by coordinates and drops the first equal entry, so only
                        // one copy of a duplicated point goes.
                        zone.tps.remove(closest);
                        data.func_76185_a();
                        sender.func_145747_a(new TextComponentString("§dУдалена ближайшая точка tp арены " + arenaNum + ": " + closest.func_177958_n() + " " + closest.func_177956_o() + " " + closest.func_177952_p()));
                    }
                }
            } else {
                sender.func_145747_a(new TextComponentString("§dНеизвестное поле: " + field));
            }
        } else {
            sender.func_145747_a(new TextComponentString("§dНеизвестное действие: " + action));
        }
    }
}
