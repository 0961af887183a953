package com.jalrotec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import com.jalrotec.api.NoNBTItemStageRegistry;
import com.jalrotec.api.cfg.BebraConfig;
import com.jalrotec.handlers.BUEventHandler;
import com.jalrotec.items.ItemPortalWand;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.integrated.IntegratedGame;

import org.junit.Test;

public class StartTest extends GameTestBase {

    @Test
    public void freshGameFolderGetsEveryConfigDefault() throws Exception {
        String cfg = new String(Files.readAllBytes(new File(gameDir, "config/jalrotec.cfg").toPath()), StandardCharsets.UTF_8);
        assertTrue(cfg.contains("I:1.1_secondsToClearMobs=300"));
        assertTrue(cfg.contains("minecraft:iron_block;0;5;\"Железный\""));
        assertTrue(cfg.contains("thermalfoundation:storage_alloy;0;7;\"Стальной\""));
        for (int i = 1; i <= 9; i++) assertTrue(cfg.contains("S:kit" + i + " <"));
        assertEquals(9 * 13, cfg.split("minecraft:dirt;0;1", -1).length - 1);
        assertEquals(2, BebraConfig.privateBlocks.size());
    }

    @Test
    public void editedValueIsReadOnTheNextStart() throws Exception {
        File dir = Files.createTempDirectory("jalrotec-next").toFile();
        File cfg = new File(dir, "config/jalrotec.cfg");
        cfg.getParentFile().mkdirs();
        String text = new String(Files.readAllBytes(new File(gameDir, "config/jalrotec.cfg").toPath()), StandardCharsets.UTF_8);
        Files.write(cfg.toPath(), text.replace("I:1.1_secondsToClearMobs=300", "I:1.1_secondsToClearMobs=45").getBytes(StandardCharsets.UTF_8));
        List<String> out = runInNewJvm(ConfigProbe.class.getName(), dir.getPath());
        assertTrue(out.toString(), out.contains("secondsToClear=45"));
    }

    @Test
    public void portalWandIsRegistered() {
        assertTrue(Item.func_111206_d("jalrotec:portal_wand") instanceof ItemPortalWand);
    }

    @Test
    public void annotatedHandlersReceiveEventsUnregisteredByHand() {
        int before = BUEventHandler.ticksBetweenClears;
        game.tick(3);
        assertEquals(before + 3, BUEventHandler.ticksBetweenClears);

        Item stone = Item.func_150898_a(Blocks.STONE);
        NoNBTItemStageRegistry.add(stone, "stone_age");
        player.field_71071_by.field_70462_a.set(5, new ItemStack(stone, 3, 0));
        int from = game.received.size();
        game.tick(1);
        assertTrue(player.field_71071_by.field_70462_a.get(5).func_190926_b());
        assertTrue(player.field_70170_p.field_72996_f.stream().anyMatch(e -> e instanceof EntityItem && ((EntityItem) e).func_92059_d().func_77973_b() == stone));
        assertTrue(game.received.subList(from, game.received.size()).toString().contains("Незнакомый предмет"));
        NoNBTItemStageRegistry.ITEM_STAGES.clear();
    }

    @Test
    public void dimLookTellsTheDimension() {
        assertEquals("[[chat] §dТекущее измерение: 0]", chat("/bDimLook").toString());
    }

    /** Starts the game on a folder in a JVM of its own and prints the value the mod read. */
    public static class ConfigProbe {
        public static void main(String[] args) {
            IntegratedGame.start(new File(args[0]));
            System.out.println("secondsToClear=" + BebraConfig.secondsToClear);
        }
    }
}
