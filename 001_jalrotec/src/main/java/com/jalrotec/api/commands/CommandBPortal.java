/*
 * Handles the bPortal command, which creates, lists and removes PORTAL zones in the world's
 * BebrocraftData. For create, the corners and teleport points come from a "portalData" compound on
 * the ItemPortalWand held in the main hand. For remove and look, portals are numbered from 1 by
 * their position in the zone list. Each change to the list calls func_76185_a on the data.
 */
package com.jalrotec.api.commands;

import com.jalrotec.api.world.BebrocraftData;
import com.jalrotec.items.ItemPortalWand;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.common.util.Constants;

public class CommandBPortal extends CommandBase {
    @Override
    public String func_71517_b() {
        return "bPortal";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/bPortal create";
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        // Other senders return here without any reply.
        if (!(sender instanceof EntityPlayer)) return;

        EntityPlayer player = (EntityPlayer) sender;

        if (args.length == 0) {
            player.func_145747_a(new TextComponentString("§dИспользуйте: " + func_71518_a(sender)));

            return;
        }

        String action = args[0];

        // Actions are compared case-insensitively. Remove also needs args[1]. Any other action
        // word ends the method without a message.
        if (action.equalsIgnoreCase("create")) createPortal(player);
        else if (action.equalsIgnoreCase("remove")) {
            if (args.length < 2) {
                player.func_145747_a(new TextComponentString("§dУкажите индекс портала или 'all'!"));

                return;
            }

            removePortal(player, args[1]);
        } else if (action.equalsIgnoreCase("look")) lookPortals(player);
    }

    /**
     * Builds a new portal zone from the held wand's "portalData" and appends it to the PORTAL
     * list. The wand data is cleared only after the zone is stored, so every failure path leaves
     * it in place for another try.
     */
    private void createPortal(EntityPlayer player) {
        ItemStack stack = player.func_184614_ca();

        if (!(stack.func_77973_b() instanceof ItemPortalWand)) {
            player.func_145747_a(new TextComponentString("§dДержите в руке палочку для создания порталов!"));

            return;
        }

        // func_179543_a can give null when the stack has no such compound, which the next check
        // handles.
        NBTTagCompound tag = stack.func_179543_a("portalData");

        if (tag == null || !tag.func_74764_b("pos1") || !tag.func_74764_b("pos2") || !tag.func_74764_b("tps")) {
            player.func_145747_a(new TextComponentString("§dУстановите pos1, pos2 и хотя бы одну точку тп!"));

            return;
        }

        BlockPos pos1 = NBTUtil.func_186861_c(tag.func_74775_l("pos1"));
        BlockPos pos2 = NBTUtil.func_186861_c(tag.func_74775_l("pos2"));
        // A tps list stored with another type than compounds comes back empty, so having the key
        // is not enough and the emptiness check below is still needed.
        NBTTagList tpsList = tag.func_150295_c("tps", Constants.NBT.TAG_COMPOUND);
        List<BlockPos> tps = new ArrayList<>();

        for (int i = 0; i < tpsList.func_74745_c(); i++) {
            tps.add(NBTUtil.func_186861_c(tpsList.func_150305_b(i)));
        }

        if (tps.isEmpty()) {
            player.func_145747_a(new TextComponentString("§dДобавьте хотя бы одну точку тп!"));

            return;
        }

        BebrocraftData data = BebrocraftData.get(player.field_70170_p);
        BebrocraftData.Zone zone = new BebrocraftData.Zone();

        zone.pos1 = pos1;
        zone.pos2 = pos2;
        zone.tps.addAll(tps);

        // The zone goes at the end of the list, so its number for look and remove equals the new
        // list size.
        data.getZones(BebrocraftData.ZoneType.PORTAL).add(zone);

        data.func_76185_a();

        player.func_145747_a(new TextComponentString("§dПортал создан!"));

        // Removing the compound means the next portal needs pos1, pos2 and tp points set again on
        // the wand.
        stack.func_190919_e("portalData");
    }

    /**
     * Takes either "all", compared case-insensitively, or a 1-based portal number.
     */
    private void removePortal(EntityPlayer player, String arg) {
        BebrocraftData data = BebrocraftData.get(player.field_70170_p);
        List<BebrocraftData.Zone> portals = data.getZones(BebrocraftData.ZoneType.PORTAL);

        if (arg.equalsIgnoreCase("all")) {
            // The size is read before clear so the reply can state how many portals were removed.
            int count = portals.size();

            portals.clear();

            data.func_76185_a();
            player.func_145747_a(new TextComponentString("§dУдалено порталов: " + count));

            return;
        }

        int index;

        try {
            // The 1-based input becomes a list index, so "2" maps to 1. An input of "0" gives -1,
            // which the range check rejects.
            index = Integer.parseInt(arg) - 1;
        } catch (NumberFormatException e) {
            player.func_145747_a(new TextComponentString("§dНекорректный индекс!"));

            return;
        }

        if (index < 0 || index >= portals.size()) {
            player.func_145747_a(new TextComponentString("§dПортал с таким индексом не найден!"));

            return;
        }

        // Removing by index shifts every later portal down by one, so the numbers shown by look
        // change after this.
        portals.remove(index);

        data.func_76185_a();
        player.func_145747_a(new TextComponentString("§dПортал #" + (index + 1) + " удалён!"));
    }

    /**
     * Lists every portal with its corners and tp points. Portals are numbered from 1, matching the
     * numbers that removePortal expects, while tp points are numbered from 0.
     */
    private void lookPortals(EntityPlayer player) {
        BebrocraftData data = BebrocraftData.get(player.field_70170_p);
        List<BebrocraftData.Zone> portals = data.getZones(BebrocraftData.ZoneType.PORTAL);

        if (portals.isEmpty()) {
            player.func_145747_a(new TextComponentString("§dПорталов не найдено!"));

            return;
        }

        for (int i = 0; i < portals.size(); i++) {
            BebrocraftData.Zone zone = portals.get(i);

            player.func_145747_a(new TextComponentString("§dПортал " + (i + 1) + ":"));

            player.func_145747_a(new TextComponentString("  pos1: " +
                    (zone.pos1 == null ? "не установлено" : zone.pos1.func_177958_n() + " " + zone.pos1.func_177956_o() + " " + zone.pos1.func_177952_p())));

            player.func_145747_a(new TextComponentString("  pos2: " +
                    (zone.pos2 == null ? "не установлено" : zone.pos2.func_177958_n() + " " + zone.pos2.func_177956_o() + " " + zone.pos2.func_177952_p())));

            if (zone.tps != null && !zone.tps.isEmpty()) {
                for (int j = 0; j < zone.tps.size(); j++) {
                    BlockPos tppos = zone.tps.get(j);

                    player.func_145747_a(new TextComponentString("  tp[" + j + "]: " + tppos.func_177958_n() + " " + tppos.func_177956_o() + " " + tppos.func_177952_p()));
                }
            } else player.func_145747_a(new TextComponentString("  tp: не установлено"));
        }
    }
}
