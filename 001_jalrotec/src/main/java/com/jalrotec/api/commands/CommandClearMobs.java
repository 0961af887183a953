/*
 * Calls func_70106_y on every entity except players and item frames in each server world, then
 * broadcasts how many matched. Counting and removal are two separate passes over the same entity
 * lists.
 */
package com.jalrotec.api.commands;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItemFrame;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

public class CommandClearMobs extends CommandBase {
    @Override public String func_71517_b() { return "mobclear"; }
    @Override public String func_71518_a(ICommandSender sender) { return "/mobclear"; }
    @Override public int func_82362_a() { return 2; }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) {
        int killed = 0;

        for (World world : server.field_71305_c) {
            // The first pass only counts matching entities across all worlds, and the total goes
            // into the broadcast.
            killed += world.field_72996_f.stream()
                    .filter(e -> !(e instanceof EntityPlayer) && !(e instanceof EntityItemFrame))
                    .count();
        }

        for (World world : server.field_71305_c) {
            // Matches are copied into an array first, so func_70106_y is never called while a
            // stream walks the live entity list.
            for (Entity entity : world.field_72996_f.stream()
                    .filter(e -> !(e instanceof EntityPlayer) && !(e instanceof EntityItemFrame))
                    .toArray(Entity[]::new)) {
                entity.func_70106_y();
            }
        }

        ITextComponent msg = new TextComponentString("§7[§6Оповещение§7] Очищено §4" + killed + "§7 энтити!");
        // The notice goes to each player in the server's player list, not just the sender.
        for (EntityPlayerMP p : server.func_184103_al().func_181057_v()) {
            p.func_145747_a(msg);
        }
    }
}
