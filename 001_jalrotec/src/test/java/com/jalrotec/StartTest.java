/*
 * Checks what a start leaves behind: the config file written with its defaults on a fresh folder,
 * an edited value read back by a later start in its own JVM, the wand item's registration, the
 * tick handler's counter, and /bDimLook.
 */
package com.jalrotec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import com.jalrotec.api.cfg.BebraConfig;
import com.jalrotec.handlers.BUEventHandler;
import com.jalrotec.items.ItemPortalWand;

import net.minecraft.item.Item;
import net.minecraft.server.integrated.IntegratedGame;

import org.junit.Test;

public class StartTest extends GameTestBase {

    @Test
    public void freshGameFolderGetsEveryConfigDefault() throws Exception {
        String cfg = read(new File(gameDir, "config/jalrotec.cfg"));
        assertTrue(cfg.contains("I:1.1_secondsToClearMobs=300"));
        assertTrue(cfg.contains("minecraft:iron_block;0;5;\"Железный\""));
        assertTrue(cfg.contains("thermalfoundation:storage_alloy;0;7;\"Стальной\""));
        for (int i = 1; i <= 9; i++) assertTrue(cfg.contains("S:kit" + i + " <"));
        // Nine kits with 13 dirt entries each give 117; split with -1 keeps a trailing empty
        // piece, so the match count is pieces minus 1.
        assertEquals(9 * 13, cfg.split("minecraft:dirt;0;1", -1).length - 1);
        // The two core blocks listed in the config: iron block and alloy.
        assertEquals(2, BebraConfig.privateBlocks.size());
    }

    @Test
    public void editedValueIsReadOnTheNextStart() throws Exception {
        File dir = Files.createTempDirectory("jalrotec-next").toFile();
        File cfg = new File(dir, "config/jalrotec.cfg");
        cfg.getParentFile().mkdirs();
        String text = read(new File(gameDir, "config/jalrotec.cfg"));
        // A copy on a new folder with 300 replaced by 45; the shared folder is left untouched for
        // the other tests.
        Files.write(cfg.toPath(), text.replace("I:1.1_secondsToClearMobs=300", "I:1.1_secondsToClearMobs=45").getBytes(StandardCharsets.UTF_8));
        // A new JVM, because the config is read only while the mod loads.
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
        // The counter rises by exactly one per tick, so the handler is subscribed without being
        // registered by hand.
        assertEquals(before + 3, BUEventHandler.ticksBetweenClears);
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
