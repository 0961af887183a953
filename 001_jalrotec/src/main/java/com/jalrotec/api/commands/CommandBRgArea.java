/*
 * Builds a WorldEdit cuboid selection centred on the calling player, filling in the height so the
 * box stays within a block budget. The execute method accepts three argument shapes (no size, one
 * size or two sizes), derives the height from them and rejects bad input with a red chat message.
 * It then computes both corners from the player's position and stores a CuboidRegionSelector
 * holding them in the player's WorldEdit session. Finally it updates the player's selection
 * display.
 */
package com.jalrotec.api.commands;

import com.sk89q.worldedit.LocalSession;
import com.sk89q.worldedit.Vector;
import com.sk89q.worldedit.forge.ForgeWorldEdit;
import com.sk89q.worldedit.regions.selector.CuboidRegionSelector;
import com.sk89q.worldedit.world.World;

import java.util.Arrays;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;

public class CommandBRgArea extends CommandBase {
    /**
     * Block budget for the whole box; the height comes from it by integer division.
     */
    private static final int MAX_VOLUME = 30000;
    /**
     * Upper bound on the derived height; a 10 by 10 footprint would otherwise get 300.
     */
    private static final int MAX_HEIGHT = 256;

    @Override
    public String func_71517_b() {
        return "bRg";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/bRg area [length] [width]";
    }

    @Override
    public List<String> func_71514_a() {
        return Arrays.asList();
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) {
        if (!(sender instanceof EntityPlayerMP)) {
            sender.func_145747_a(new TextComponentString("§4Только для игроков!"));
            return;
        }

        EntityPlayerMP player = (EntityPlayerMP) sender;

        // The first argument must be the word area, in any letter case; the sizes follow it.
        if (args.length == 0 || !args[0].equalsIgnoreCase("area")) {
            sender.func_145747_a(new TextComponentString("§4Использование: /bRg area [length] [width]"));
            return;
        }

        int length, width, height;

        if (args.length == 1) {
            // Without sizes: the largest cube that fits into the volume limit
            int side = (int) Math.floor(Math.cbrt(MAX_VOLUME));
            length = width = height = side;
            if (height > MAX_HEIGHT) {
                height = MAX_HEIGHT;
            }
        } else if (args.length == 2) {
            try {
                // A single size gives a square footprint, with length and width both set to it.
                length = width = Integer.parseInt(args[1]);
            } catch (NumberFormatException e) {
                sender.func_145747_a(new TextComponentString("§4Некорректное число!"));
                return;
            }

            if (length <= 0) {
                sender.func_145747_a(new TextComponentString("§4Число должно быть больше 0!"));
                return;
            }

            // The cast to long keeps length*width from overflowing int on large inputs. For
            // example, 20 gives 30000/400 = 75, while 10 gives 300, which is cut to 256 below.
            height = (int) (MAX_VOLUME / ((long) length * width));
            if (height > MAX_HEIGHT) {
                height = MAX_HEIGHT;
            }

            // Integer division gives 0 once the footprint exceeds 30000; for example, 200 gives
            // 40000 and is rejected here.
            if (height < 1) {
                sender.func_145747_a(new TextComponentString("§4Слишком большой радиус, высота будет меньше 1!"));
                return;
            }
        } else if (args.length == 3) {
            try {
                length = Integer.parseInt(args[1]);
                width = Integer.parseInt(args[2]);
            } catch (NumberFormatException e) {
                sender.func_145747_a(new TextComponentString("§4Некорректное число!"));
                return;
            }

            if (length <= 0 || width <= 0) {
                sender.func_145747_a(new TextComponentString("§4Числа должны быть больше 0!"));
                return;
            }

            // Same derivation as the one-size case; for example, 50 by 30 gives 30000/1500 = 20.
            height = (int) (MAX_VOLUME / ((long) length * width));
            if (height > MAX_HEIGHT) {
                height = MAX_HEIGHT;
            }

            if (height < 1) {
                sender.func_145747_a(new TextComponentString("§4Слишком большой размер, высота будет меньше 1!"));
                return;
            }
        } else {
            sender.func_145747_a(new TextComponentString("§4Использование: /bRg area [length] [width]"));
            return;
        }

        int totalVolume = length * width * height;
        if (totalVolume > MAX_VOLUME) {
            sender.func_145747_a(new TextComponentString("§4Объём выделения превышает лимит (" + MAX_VOLUME + " блоков)!"));
            return;
        }

        BlockPos pos = player.func_180425_c();

        // Centres the box on the player horizontally. Length 10 at X 100 gives minX 95 and maxX
        // 104, so even sizes put one more block below the player's coordinate than above it.
        int minX = pos.func_177958_n() - length / 2;
        // Y is centred the same way but clamped to 0 here and to 255 on maxY, which can cut the
        // box short near either end.
        int minY = Math.max(0, pos.func_177956_o() - height / 2);
        int minZ = pos.func_177952_p() - width / 2;

        int maxX = minX + length - 1;
        int maxY = Math.min(255, minY + height - 1);
        int maxZ = minZ + width - 1;

        try {
            // All WorldEdit calls sit in one try, so any exception is reported to the sender with
            // its message and stack trace instead of leaving the command.
            LocalSession session = ForgeWorldEdit.inst.getSession(player);
            Vector pos1 = Vector.toBlockPoint(minX, minY, minZ);
            Vector pos2 = Vector.toBlockPoint(maxX, maxY, maxZ);

            World weWorld = ForgeWorldEdit.inst.getWorld(player.field_70170_p);
            CuboidRegionSelector selector = new CuboidRegionSelector(weWorld);
            // Both corners are set on a fresh selector with null as the second argument, and the
            // selector is then installed for this world in the session.
            selector.selectPrimary(pos1, null);
            selector.selectSecondary(pos2, null);
            session.setRegionSelector(weWorld, selector);
            // learnChanges is called on the selector read back from the session, and the selection
            // is then sent to the wrapped player.
            session.getRegionSelector(weWorld).learnChanges();
            session.dispatchCUISelection(ForgeWorldEdit.inst.wrap(player));

            // Reports length x height x width, in X, Y, Z order, then tells the player the
            // region-claim command.
            sender.func_145747_a(new TextComponentString("§dВыделено: " + length + " x " + height + " x " + width + " (" + totalVolume + " блоков)"));
            sender.func_145747_a(new TextComponentString("§eДля создания региона напишите в чат: /rg claim название_рг"));

        } catch (Exception e) {
            sender.func_145747_a(new TextComponentString("§4Ошибка выделения: " + e.getMessage()));
            e.printStackTrace();
        }
    }
}
