/*
 * Runs each client-side feature against the shared in-process game and the client singleton. The
 * tests press keys, click and render screens, then read the recorded draws, sounds, tooltips and
 * received packets. Features that act only at start-up or once per connection run in a fresh JVM
 * from newJvm, with Rejoin or XRayProbe as entry point, and their exit code, output and written
 * files are checked afterwards. Several tests clear the stage registries, reset the GUI scale or
 * log out their extra players at the end, because the game and the client are shared across tests.
 */
package com.jalrotec;

import static java.util.stream.Collectors.toList;
import static org.junit.Assert.*;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.*;
import java.util.zip.*;

import com.feed_the_beast.ftbquests.client.ClientQuestFile;
import com.jalrotec.api.NoNBTItemStageRegistry;
import com.jalrotec.inventory.gui.*;

import crafttweaker.CraftTweakerAPI;
import io.netty.channel.local.LocalAddress;
import mezz.jei.JustEnoughItems;
import mezz.jei.api.ingredients.VanillaTypes;
import mezz.jei.recipes.RecipeRegistry;
import net.darkhax.gamestages.GameStageHelper;
import net.darkhax.itemstages.ItemStages;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.resources.SimpleReloadableResourceManager;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.command.*;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.*;
import net.minecraft.init.Items;
import net.minecraft.item.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.integrated.IntegratedGame;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.Loader;
import org.lwjgl.input.Keyboard;

import org.junit.Test;

/** One test per client-side job; the screen is 427x240 (854x480 at GUI scale 2). */
public class ClientSideTest extends GameTestBase {
    /**
     * The client singleton whose settings, screen, fonts, item renderer and sound handler the
     * tests drive and read.
     */
    private static final Minecraft MC = Minecraft.func_71410_x();

    @Test
    public void f4OpensServerMenuWhoseRegionsAct() {
        // The server menu key is found by its description and must be bound to F4.
        KeyBinding key = Arrays.stream(MC.field_71474_y.field_74323_J).filter(k -> k.func_151464_g().equals("Открыть меню сервера")).findFirst().get();
        assertEquals(Keyboard.KEY_F4 + " Bebrocraft", key.func_151463_i() + " " + key.func_151466_e());
        for (String name : new String[] {"survival", "spawn", "dghub"}) { // the server's own commands, from its other plugins
            ((CommandHandler) game.getServer().func_71187_D()).func_71560_a(new CommandBase() {
                public String func_71517_b() { return name; }
                public String func_71518_a(ICommandSender s) { return name; }
                public int func_82362_a() { return 0; }
                public void func_184881_a(MinecraftServer m, ICommandSender s, String[] a) { s.func_145747_a(new TextComponentString("ran " + name)); }
            });
        }
        // GUI scale, click: the panel is at 125,18, at scale 2 at 81,-33 and 1.5 times larger, so 200,150 is the middle, not the bottom
        Object[][] clicks = {{0, 205, 58, "survival"}, {0, 145, 118, ServerStatsGUI.class}, {0, 205, 118, "spawn"},
                {0, 265, 118, ClientQuestFile.GuiQuests.class}, {0, 205, 178, "dghub"}, {2, 200, 150, "spawn"}};
        // For each click: close any screen, set the GUI scale, open the menu with F4 and render
        // once, so the panel's quad is the last draw recorded.
        for (Object[] c : clicks) {
            MC.func_147108_a(null);
            MC.field_71474_y.field_74335_Z = (Integer) c[0];
            MC.pressKey(Keyboard.KEY_F4);
            MC.render(0, 0, 0);
            List<double[]> panel = Tessellator.func_178181_a().draws.get(Tessellator.func_178181_a().draws.size() - 1).vertices;
            // The first two vertices span the panel's width: 176 at scale 0 and 264, which is 1.5
            // times that, at scale 2.
            assertEquals(c[0].equals(2) ? 264 : 176, panel.get(1)[0] - panel.get(0)[0], 0);
            // List sizes are taken before the click, so the sound and received line read next are
            // the ones the click caused.
            int sounds = MC.func_147118_V().played.size(), from = game.received.size();
            MC.clickMouse((Integer) c[1], (Integer) c[2], 0);
            assertEquals("minecraft:ui.button.click", MC.func_147118_V().played.get(sounds).func_147650_b().toString());
            // A command reply reads "[chat] ran <name>", and substring(11) drops "[chat] ran " to
            // leave e.g. "survival". A screen button is checked by the class of the open screen.
            assertEquals(c[3], c[3] instanceof String ? game.received.get(from).substring(11) : MC.field_71462_r.getClass());
            // Command buttons also close the menu.
            if (c[3] instanceof String) assertNull(MC.field_71462_r);
        }
        // Resets the client to scale 0 with no screen open.
        MC.field_71474_y.field_74335_Z = 0;
        MC.func_147108_a(null);
    }

    @Test
    public void statsScreenDrawsKillsReadFromFilesAndSavesThemOnClose() throws Exception {
        File kills = new File(gameDir, "config/jalrotec_kills.json"), bosses = new File(gameDir, "config/jalrotec_bosskills.json");
        // Both files map the player's UUID to three counts, e.g. {"<uuid>":[12,5,0]} for arena
        // kills.
        String id = "{\"" + MC.field_71439_g.func_110124_au(), k = id + "\":[12,5,0]}", b = id + "\":[1,2,3]}";
        Files.write(kills.toPath(), k.getBytes());
        Files.write(bosses.toPath(), b.getBytes()); // ClientData is empty, so the screen reads them
        // At scale 0 the menu panel sits at 125,18, so 145,118 is the stats button used in the
        // menu test.
        MC.field_71474_y.field_74335_Z = 0;
        MC.pressKey(Keyboard.KEY_F4);
        MC.clickMouse(145, 118, 0);
        // Recorded text and quads are cleared, so only the stats screen's own frame is read.
        MC.field_71466_p.drawn.clear();
        Tessellator.func_178181_a().draws.clear();
        MC.render(0, 0, 0);
        List<String> texts = MC.field_71466_p.drawn.stream().map(d -> d.text).collect(toList());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("§lУбийств на арене №3", "§a§lРазрывателей §r§lубито: 1")));
        // the scales, then the three boss counts
        assertEquals("[0, 10, 0, 10, 20, 0, 10, 20, 30, 1, 2, 3]", texts.stream().map(t -> t.replaceAll(".*убито: ", ""))
                .filter(t -> t.matches("\\d+")).collect(toList()).toString());
        // One reward item icon is drawn per arena, in arena order.
        assertEquals("[pvp_reward1, pvp_reward2, pvp_reward3]", MC.func_175599_af().drawn.stream()
                .map(d -> d.stack.func_77973_b().getRegistryName().func_110623_a()).collect(toList()).toString());
        // the panel, arena 1's completion icon (12 of 10) and full bar, arena 2's bar (5 of 20); nothing for arena 3
        double[] widths = Tessellator.func_178181_a().draws.stream().mapToDouble(d -> d.vertices.get(1)[0] - d.vertices.get(0)[0]).toArray();
        assertArrayEquals(new double[] {176, 15.5, 136.5, 34}, widths, 0.001);
        // The files are deleted while the screen is open; closing it next must write both back
        // with the same content.
        assertTrue(kills.delete() && bosses.delete());
        MC.func_147108_a(null);
        assertEquals(k + b, read(kills).trim() + read(bosses).trim());
    }

    @Test
    public void pvpMenuHoverShowsKitAndMissingStages() {
        chat("/bgui 3"); // arena x = 0 at the spawn
        GuiScreen gui = MC.field_71462_r;
        MC.render(121, 136, 0); // kit 1 of the panel at 81,56
        // Kit 1 of arena 1 shows its name and, in red, the stage still missing.
        assertEquals(Arrays.asList("Набор 1 (Арена 1)", "§cНеобходимо разблокировать производные из стали\u2009"), gui.hovered.get(0));
        GameStageHelper.addStage(player, "steel_content");
        // 281 is 160 to the right of kit 1, the third kit. With steel_content granted its tooltip
        // has no missing-stage line, and hovered.get(1) holds this second render's tooltip.
        MC.render(281, 136, 0);
        assertEquals(Arrays.asList("Набор 3 (Арена 1)"), gui.hovered.get(1));
        GameStageHelper.removeStage(player, "steel_content");
        MC.pressKey(Keyboard.KEY_ESCAPE);
    }

    @Test
    public void diskSerialIsSentOncePerConnection() throws Exception {
        // A temporary game folder with a fake lsblk that goes first on the child's PATH.
        File dir = Files.createTempDirectory("jalrotec-hwid").toFile(), lsblk = new File(dir, "bin/lsblk"), log = new File(dir, "lsblk.log");
        lsblk.getParentFile().mkdirs();
        // The script appends its arguments to the log and prints SN-42 when asked for SERIAL,
        // otherwise sda.
        Files.write(lsblk.toPath(), "#!/bin/sh\necho \"$*\" >> \"$LSBLK_LOG\"\ncase \"$*\" in *SERIAL*) echo SN-42;; *) echo sda;; esac\n".getBytes());
        assertTrue(lsblk.setExecutable(true));
        // The child JVM runs Rejoin with this folder as the game folder and writes its output to a
        // file.
        ProcessBuilder jvm = newJvm(Rejoin.class.getName(), dir.getPath()).directory(dir).redirectErrorStream(true).redirectOutput(new File(dir, "out"));
        jvm.environment().put("PATH", lsblk.getParent() + File.pathSeparator + System.getenv("PATH")); // a machine whose disk has a serial
        jvm.environment().put("LSBLK_LOG", log.getPath());
        assertEquals(0, jvm.start().waitFor());
        // Two joins give two SERIAL queries, one per connection.
        assertEquals(2, Files.readAllLines(log.toPath()).stream().filter(l -> l.contains("SERIAL")).count());
        // hardware.json maps the serial to the names seen with it.
        assertEquals("{\"SN-42\":[\"Dev\"]}", read(new File(dir, "hardware.json")).replaceAll("\\s", ""));
    }

    /** Dev joins, 3 ticks, leaves, joins again, 3 ticks. */
    public static class Rejoin {
        /**
         * args[0] is the game folder; leaving in between makes the second join a separate
         * connection.
         */
        public static void main(String[] args) {
            IntegratedGame game = IntegratedGame.start(new File(args[0]));
            EntityPlayerMP dev = game.join("Dev", true);
            game.tick(3);
            game.getServer().playerLeft(dev);
            game.join("Dev", true);
            game.tick(3);
            game.stop();
        }
    }

    @Test
    public void advancementSharesGoToWhoJoinsAndToAllOnAdvancement() throws Exception {
        // The advancements folder inside the overworld's save folder, holding progress files named
        // by player UUID.
        File dir = new File(game.getServer().func_71218_a(0).func_72860_G().func_75765_b(), "advancements");
        dir.mkdirs();
        for (File f : dir.listFiles()) f.delete(); // Sam, offline in the game's form: the root done and mine_diamond half done
        String date = "\"2026-12-18 10:00:00 +0000\"";
        // The file is named by the offline UUID, built from "OfflinePlayer:" and the name as
        // Minecraft does in offline mode, so it matches the player who joins later.
        Files.write(new File(dir, UUID.nameUUIDFromBytes("OfflinePlayer:Sam".getBytes()) + ".json").toPath(), ("{\"minecraft:story/root\":{\"criteria\":"
                + "{\"crafting_table\":" + date + "},\"done\":true},\"minecraft:story/mine_diamond\":{\"criteria\":{\"diamond\":" + date + "},\"done\":false}}").getBytes());
        EntityPlayerMP alex = game.joinOther("Alex", false);
        String stats = "[jalrotec] PacketAdvancementStats";
        // A join sends the stats packet once.
        assertEquals(1, sentTo(alex).stream().filter(stats::equals).count());
        // Completing the root advancement sends the packet again to the other player.
        grant("minecraft:story/root", "crafting_table");
        assertEquals(2, sentTo(alex).stream().filter(stats::equals).count());
        AdvancementStatsClientCache cache = AdvancementStatsClientCache.INSTANCE;
        float n = game.getServer().func_184103_al().func_181057_v().size() + 1; // Dev, Alex and Sam
        // Root is done by the main player and the file's owner, 2 of 3 players: 200 / 3 ≈ 66.67.
        // mine_diamond is only half done in the file, so it reads 0.
        assertArrayEquals(new float[] {200 / n, 0}, new float[] {cache.getPercent("minecraft:story/root"), cache.getPercent("minecraft:story/mine_diamond")}, 0.001f);
        EntityPlayerMP sam = game.joinOther("Sam", false); // the same with Sam online, his file loaded at login
        // With the file's owner online, that player is still counted once: root stays at 200/n,
        // and mine_stone, done only by the main player, is 100 / 3 ≈ 33.33.
        grant("minecraft:story/mine_stone", "get_stone");
        assertArrayEquals(new float[] {200 / n, 100 / n, 0}, new float[] {cache.getPercent("minecraft:story/root"),
                cache.getPercent("minecraft:story/mine_stone"), cache.getPercent("minecraft:story/mine_diamond")}, 0.001f);
        game.getServer().playerLeft(sam);
        game.getServer().playerLeft(alex);
    }

    /**
     * Awards one criterion to the main player, looking the advancement up by id in the server's
     * advancement list.
     */
    private static void grant(String advancement, String criterion) {
        player.func_192039_O().func_192750_a(game.getServer().func_191949_aK().func_192778_a(new ResourceLocation(advancement)), criterion);
    }

    @Test
    public void unlistedClientModIsKickedOnceFromItsAddress() {
        // A copy of the client's own mod list plus one extra mod id.
        Map<String, String> mods = new LinkedHashMap<>(Loader.instance().getModList());
        mods.put("xraymod", "1.0");
        InetSocketAddress address = new InetSocketAddress("127.0.0.1", 50000);
        // A join over an in-JVM local address is not kicked, though it lists the same mods.
        EntityPlayerMP inJvm = game.joinOther("Local", false, new LocalAddress("local:Local"), mods);
        EntityPlayerMP cheat = game.joinOther("Cheat", false, address, mods);
        EntityPlayerMP clean = game.joinOther("Clean", false, address, Loader.instance().getModList());
        assertEquals("Вы используете §cзапрещённые§r моды! Просьба удалить их.", cheat.field_71135_a.getKickReason().func_150260_c());
        assertTrue(inJvm.field_71135_a.getKickReason() == null && clean.field_71135_a.getKickReason() == null);
        assertTrue(game.getServer().func_184103_al().func_181057_v().contains(clean));
        game.getServer().playerLeft(inJvm);
        game.getServer().playerLeft(clean);
    }

    @Test
    public void noNbtStageTakesItemsAndHidesTooltip() {
        // Diamond and stick get stages through the no-NBT registry and the iron chestplate through
        // plain ItemStages.
        CraftTweakerAPI.call("mods.ItemStagesExt.addItemStageNoNBT", "diamond_age", Items.DIAMOND);
        CraftTweakerAPI.call("mods.ItemStagesExt.addItemStageNoNBT", "admin", Items.STICK);
        CraftTweakerAPI.call("mods.ItemStages.addItemStage", "admin", Items.IRON_CHESTPLATE);
        // The no-NBT stage is also what ItemStages reports for a plain diamond.
        assertEquals("[diamond_age] diamond_age", NoNBTItemStageRegistry.getStages(Items.DIAMOND) + " " + ItemStages.getStage(new ItemStack(Items.DIAMOND)));
        InventoryPlayer inv = player.field_71071_by; // Dev plays in survival
        inv.field_70462_a.set(3, new ItemStack(Items.DIAMOND));
        inv.field_70460_b.set(2, new ItemStack(Items.IRON_CHESTPLATE));
        inv.field_184439_c.set(0, new ItemStack(Items.STICK));
        // One tick later every slot is empty, yet only the diamond lies in the world as an item
        // entity, and one chat line is sent.
        List<String> got = received(() -> game.tick(1));
        for (int i = 0; i < inv.func_70302_i_(); i++) assertTrue(inv.func_70301_a(i).func_190926_b());
        assertEquals("[minecraft:diamond]", player.field_70170_p.field_72996_f.stream().filter(e -> e instanceof EntityItem)
                .map(e -> ((EntityItem) e).func_92059_d().func_77973_b().getRegistryName().toString()).collect(toList()).toString());
        assertEquals("[[chat] Вы не знаете, как использовать Незнакомый предмет, и выбрасываете его.]", got.toString());
        // A plain screen is opened only to ask for the staged diamond's tooltip lines.
        MC.func_147108_a(new GuiScreen());
        assertEquals(Arrays.asList("§f§fНезнакомый предмет", "§7 ", "§7§c§oВы не понимаете, как использовать этот предмет.", "§7§cНужные стадии: [diamond_age]"),
                MC.field_71462_r.func_191927_a(new ItemStack(Items.DIAMOND)));
        MC.func_147108_a(null);
        // Both registries are cleared so other tests see no stages.
        NoNBTItemStageRegistry.ITEM_STAGES.clear();
        ItemStages.ENTRIES.clear();
    }

    /** The diamond and the iron chestplate if JEI lists them, then the crafting recipes it shows. */
    private static String jei() {
        // Lists the registry paths of the two items among JEI's ingredients, then those of the
        // visible crafting recipes, e.g. "[iron_chestplate, diamond] [diamond_chestplate,
        // iron_chestplate]".
        return JustEnoughItems.ingredientRegistry.getAllIngredients(VanillaTypes.ITEM).stream().map(s -> s.func_77973_b().getRegistryName().func_110623_a())
                .filter(n -> n.matches("diamond|iron_chestplate")).collect(toList()) + " " + JustEnoughItems.recipeRegistry.getVisibleWrappers(RecipeRegistry.CRAFTING)
                .stream().map(w -> ((RecipeRegistry.CraftingRecipeWrapper) w).recipe.getRegistryName().func_110623_a()).collect(toList());
    }

    @Test
    public void jeiHidesAndShowsItemsAndRecipesOnStagesSync() {
        assertEquals("[iron_chestplate, diamond] [diamond_chestplate, iron_chestplate]", jei());
        CraftTweakerAPI.call("mods.ItemStagesExt.addItemStageNoNBT", "diamond_age", Items.DIAMOND);
        GameStageHelper.addStage(player, "other"); // a stages sync
        assertEquals("[iron_chestplate] [iron_chestplate]", jei()); // the diamond and the recipe taking it
        // Gaining the stage shows the diamond and its recipe again.
        GameStageHelper.addStage(player, "diamond_age");
        assertEquals("[iron_chestplate, diamond] [diamond_chestplate, iron_chestplate]", jei());
        // After ItemStages' reload the chestplate item is hidden, but its recipe stays until the
        // next stages sync at removeStage.
        CraftTweakerAPI.call("mods.ItemStages.addItemStage", "iron_age", Items.IRON_CHESTPLATE);
        MC.func_110436_a(); // ItemStages' own sync
        assertEquals("[diamond] [diamond_chestplate, iron_chestplate]", jei());
        GameStageHelper.removeStage(player, "other");
        assertEquals("[diamond] [diamond_chestplate]", jei()); // the recipe giving the chestplate
        // Cleanup: the stage is removed and both registries cleared.
        GameStageHelper.removeStage(player, "diamond_age");
        NoNBTItemStageRegistry.ITEM_STAGES.clear();
        ItemStages.ENTRIES.clear();
    }

    @Test
    public void scriptSoundPlaysToOthersNear() {
        EntityPlayerMP sam = game.joinOther("Sam", false);
        // A known and an unknown sound are played at the main player's spot. Only the known one
        // reaches the nearby player, and only once, while the player passed as source gets no
        // sound packet.
        for (String name : new String[] {"minecraft:ui.button.click", "minecraft:no_such_sound"})
            CraftTweakerAPI.call("mods.contenttweaker.World.playSound", player.field_70170_p, player, 0.5, 100.0, 400.5, name, 1.0, 1.0);
        assertEquals(1, sentTo(sam).stream().filter(l -> l.startsWith("[sound] minecraft:ui.button.click")).count());
        assertFalse(sentTo(player).stream().anyMatch(l -> l.startsWith("[sound]")));
        game.getServer().playerLeft(sam);
    }

    /** Runs XRayProbe on a new folder (its working folder too) holding a file, in a JVM with an option or more class path. */
    private static String start(String option, String file, String arg) throws Exception {
        // The marker file is created at the given path inside the new folder, parents included.
        File dir = Files.createTempDirectory("jalrotec-xray").toFile(), marker = new File(dir, file);
        marker.getParentFile().mkdirs();
        marker.createNewFile();
        ProcessBuilder jvm = newJvm(XRayProbe.class.getName(), dir.getPath(), arg).directory(dir).redirectErrorStream(true);
        // Index of the class path value, the item right after "-cp".
        int cp = jvm.command().indexOf("-cp") + 1;
        // A -D option goes right after the java executable; any other non-empty option is appended
        // to the class path.
        if (option.startsWith("-D")) jvm.command().add(1, option);
        else if (!option.isEmpty()) jvm.command().set(cp, jvm.command().get(cp) + File.pathSeparator + option);
        Process p = jvm.start();
        // Only the probe's lines and the JVM's exit notice are kept.
        List<String> out = new BufferedReader(new InputStreamReader(p.getInputStream(), "UTF-8")).lines().filter(l -> l.matches("started|reloaded|Java has.*")).collect(toList());
        // Gives e.g. "[started, reloaded] 0 true": the kept lines, the exit code, and whether
        // config/jalrotec.cfg was written.
        return out + " " + p.waitFor() + " " + new File(dir, "config/jalrotec.cfg").exists();
    }

    /** Prints "started"; with "zip", puts a zipped pack holding an xray.json in resourcepacks; reloads the resources. */
    public static class XRayProbe {
        /**
         * args[0] is the game folder and args[1] is "zip" or empty.
         */
        public static void main(String[] args) throws Exception {
            IntegratedGame.start(new File(args[0]));
            System.out.println("started");
            if (args[1].equals("zip")) {
                // The zip holds one empty entry, pack/xray.json, and is written after start-up, so
                // only the reload can see it.
                try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(args[0], "resourcepacks/x.zip")))) {
                    zip.putNextEntry(new ZipEntry("pack/xray.json"));
                }
            }
            Minecraft.func_71410_x().func_110436_a();
            System.out.println("reloaded");
        }
    }

    @Test
    public void xrayMarkersExitWithStatus1AndACleanSetupStarts() throws Exception {
        // exit ends with a space so the config flag follows it directly.
        String exit = "[Java has been asked to exit (code 1)] 1 ", tweaker = "net.minecraftxray.loader.XRayTweaker";
        // at construction, before pre-init writes the config
        assertEquals(exit + false, start("-DTweakClasses=" + tweaker, "x", ""));
        // The tweaker is passed as a program argument instead of a property.
        assertEquals(exit + false, start("", "x", tweaker));
        // An xray jar on the class path, then one merely present under libraries.
        assertEquals(exit + false, start("/opt/xray/xray-58.jar", "x", ""));
        assertEquals(exit + false, start("", "libraries/net/minecraftxray/xray/58/xray-58.jar", ""));
        // at post-init, and on a reload
        assertEquals(exit + true, start("", "resourcepacks/p/assets/minecraft/models/block/xray/xray.json", ""));
        // The zipped pack added after start-up ends the run on the reload: "started" prints and
        // "reloaded" does not.
        assertEquals("[started, Java has been asked to exit (code 1)] 1 true", start("", "resourcepacks/readme.txt", "zip"));
        // With only a readme the probe runs through and exits 0.
        assertEquals("[started, reloaded] 0 true", start("", "resourcepacks/readme.txt", ""));
    }

    @Test
    public void portalWandModelIsRegisteredAndFound() {
        // The item's custom model is its inventory variant, and its JSON model exists in the
        // resources.
        assertEquals("jalrotec:portal_wand#inventory", ModelLoader.CUSTOM_MODELS.get(Item.func_111206_d("jalrotec:portal_wand")).get(0).toString());
        assertTrue(SimpleReloadableResourceManager.exists(new ResourceLocation("jalrotec", "models/item/portal_wand.json")));
    }
}
