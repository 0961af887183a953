package com.jalrotec;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import net.darkhax.gamestages.GameStageHelper;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.integrated.IntegratedGame;

import org.junit.Test;

/** A kit taken before the server stops is still given back, and its granted stage taken away, after the next start. */
public class KitRestartTest extends GameTestBase {

    @Test
    public void kitCacheAndGrantedStagesAreReadBackOnServerStart() throws Exception {
        player.func_70107_b(0, 100, 450);
        chat("/bArena set 1 pos1");
        player.func_70107_b(10, 110, 460);
        chat("/bArena set 1 pos2");
        GameStageHelper.addStage(player, "steel_content");
        player.field_71071_by.field_70462_a.set(0, new ItemStack(Item.func_111206_d("minecraft:iron_block"), 4, 0));
        player.func_70107_b(5, 100, 440);
        game.tick(1);
        Minecraft mc = Minecraft.func_71410_x();
        mc.clickMouse((mc.field_71462_r.field_146294_l - 264) / 2 + 20, (mc.field_71462_r.field_146295_m - 128) / 2 + 60, 0);
        assertEquals("minecraft:dirt", player.field_71071_by.field_70462_a.get(0).func_77973_b().toString());
        game.stop();

        List<String> out = runInNewJvm(Probe.class.getName(), gameDir.getPath());
        assertTrue(out.toString(), out.contains("granted=true") && out.contains("minecraft:iron_block x4, granted=false, own=true") && out.contains("started again"));
    }

    /** Starts the game again on the folder; Dev joins at the spawn, outside every arena, for one tick. Then once more in this JVM, as
     *  a world is opened again, with the stages file left empty by an interrupted write. */
    public static class Probe {
        public static void main(String[] args) throws Exception {
            IntegratedGame game = IntegratedGame.start(new File(args[0]));
            EntityPlayerMP dev = game.join("Dev", true);
            System.out.println("granted=" + GameStageHelper.hasStage(dev, "dark_steel_content"));
            game.tick(1);
            ItemStack main = dev.field_71071_by.field_70462_a.get(0);
            System.out.println(main.func_77973_b() + " x" + main.func_190916_E() + ", granted=" + GameStageHelper.hasStage(dev, "dark_steel_content")
                    + ", own=" + GameStageHelper.hasStage(dev, "steel_content"));
            game.stop();
            Files.write(new File("tempstages.json").toPath(), new byte[0]);
            game = IntegratedGame.start(new File(args[0]));
            game.join("Dev", true);
            game.tick(1);
            game.stop();
            System.out.println("started again");
        }
    }
}
