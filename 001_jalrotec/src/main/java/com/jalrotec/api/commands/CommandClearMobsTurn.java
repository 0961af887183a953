/*
 * Toggles whether the caller's current dimension is in BebrocraftData's set of dimensions where
 * mob clearing is off, and tells the player the new state. Only players can run it, because the
 * dimension is read from the player.
 */
package com.jalrotec.api.commands;

import com.jalrotec.api.world.BebrocraftData;

import java.util.Set;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;

public class CommandClearMobsTurn extends CommandBase {
    @Override public String func_71517_b() { return "mobclearturn"; }
    @Override public String func_71518_a(ICommandSender sender) { return "/mobclearturn - Включить/отключить очистку мобов в этом измерении"; }
    @Override public int func_82362_a() { return 2; }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        if (!(sender instanceof EntityPlayerMP)) {
            sender.func_145747_a(
                    new TextComponentString("Только игрок может использовать эту команду!")
            );
            return;
        }
        EntityPlayerMP player = (EntityPlayerMP) sender;
        // The dimension number is the key in the set, and being in the set means clearing is off
        // there.
        int dim = player.field_71093_bK;

        BebrocraftData data = BebrocraftData.get(player.field_70170_p);
        // The set returned by data is changed in place below, and data.func_76185_a() is called
        // after either change.
        Set<Integer> disabledDims = data.getDisabledMobClearDimensions();

        // A present entry means clearing is currently off, so removing it turns clearing on and
        // adding it turns clearing off. Running the command twice in one dimension restores the
        // starting state.
        boolean wasDisabled = disabledDims.contains(dim);
        if (wasDisabled) {
            disabledDims.remove(dim);
            data.func_76185_a();
            sender.func_145747_a(
                    new TextComponentString(
                            "§7[§6Оповещение§7] Очистка мобов §2включена§7 в этом измерении."
                    )
            );
        } else {
            disabledDims.add(dim);
            data.func_76185_a();
            sender.func_145747_a(
                    new TextComponentString(
                            "§7[§6Оповещение§7] Очистка мобов §4отключена§7 в этом измерении."
                    )
            );
        }
    }
}
