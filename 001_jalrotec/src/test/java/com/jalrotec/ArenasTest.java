/*
 * Drives the PvP arena and dungeon rules through the shared test game. Zones are recorded once by
 * moving the main player and running the zone commands. Each test then moves players, ticks the
 * server and checks positions, inventories, stages, saved kill counts and what the client
 * received. Most tests begin with home(), which closes any screen, moves to a spot outside every
 * zone and removes the stages the tests grant, because the outcomes depend on where the player
 * stood before. The click and show helpers turn menu offsets and inventories into forms the
 * assertions can compare as text.
 */
package com.jalrotec;

import static org.junit.Assert.*;

import java.util.*;

import com.jalrotec.api.cfg.BebraConfig;
import com.jalrotec.api.world.BebrocraftData;
import com.jalrotec.api.world.ClientData;
import com.jalrotec.handlers.KitCacheManager;

import crafttweaker.CraftTweakerAPI;
import net.darkhax.gamestages.GameStageHelper;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.*;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.*;
import net.minecraft.util.*;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.junit.BeforeClass;
import org.junit.Test;

import techguns.capabilities.TGExtendedPlayer;

/** PvP arenas and dungeons (set with /bArena and /bDungeon): kills, bosses, the PvP menu and kits, entrance rules, world edges. */
public class ArenasTest extends GameTestBase {
    /**
     * The client singleton; its open screen and the screen size are read for clicks and tooltips.
     */
    static final Minecraft mc = Minecraft.func_71410_x();
    static World world;
    static UUID dev;

    /** Arena 1 (0,100,450)-(10,110,460), its outer box -15..25/85..125/435..475; arena 2 at x 100..110; dungeon 1 at z 520..530. */
    @BeforeClass
    public static void setZones() {
        // The main player's world and UUID, used to spawn mobs and to look up kill counts keyed by
        // UUID.
        world = player.field_70170_p;
        dev = player.func_110124_au();
        // Each entry reads command, zone number, point kind and x y z. The player is moved to the
        // point and then runs "/<command> set <zone> <kind>": "bArena 1 pos1 0 100 450" puts the
        // player at 0,100,450 and runs "/bArena set 1 pos1". Dungeon 1 gets two tp points,
        // 55,100,540 and 55,100,500.
        for (String set : ("bArena 1 pos1 0 100 450,bArena 1 pos2 10 110 460,bArena 1 tp 2 100 452,bArena 1 tp 8 100 458,bArena 2 pos1 100 100 450,"
                + "bArena 2 pos2 110 110 460,bArena 2 tp 105 100 455,bDungeon 1 pos1 50 100 520,bDungeon 1 pos2 60 110 530,"
                + "bDungeon 1 tp 55 100 540,bDungeon 1 tp 55 100 500").split(",")) {
            String[] w = set.split(" ");
            player.func_70107_b(Integer.parseInt(w[3]), Integer.parseInt(w[4]), Integer.parseInt(w[5]));
            chat("/" + w[0] + " set " + w[1] + " " + w[2]);
        }
    }

    /** Dev closes any screen, walks to the spawn (outside every zone) and loses the stages given here. */
    static void home() {
        // Key code 1 is Escape in LWJGL's keyboard codes, so this closes the open screen.
        if (mc.field_71462_r != null) mc.pressKey(1);
        // Two ticks follow the move, so any zone exit is handled before the stages are removed.
        player.func_70107_b(0.5, 100, 400.5);
        game.tick(2);
        for (String s : new String[] {"steel_content", "dark_steel", "guns_stage1"}) GameStageHelper.removeStage(player, s);
    }

    /**
     * Positions print as doubles, so a teleport to 8,100,458 reads "8.0 100.0 458.0".
     */
    static String pos(EntityPlayerMP p) { return p.field_70165_t + " " + p.field_70163_u + " " + p.field_70161_v; }

    static ItemStack stack(String id, int n) { return new ItemStack(Item.func_111206_d(id), n, 0); }

    /**
     * Empty stacks print as "-" and others as registry name, "x" and count, e.g.
     * "minecraft:stonex7". Slot order is kept, so empty slots hold their place.
     */
    static String show(List<ItemStack> stacks) {
        List<String> out = new ArrayList<>();
        for (ItemStack s : stacks) out.add(s.func_190926_b() ? "-" : s.func_77973_b().getRegistryName() + "x" + s.func_190916_E());
        return String.join(",", out);
    }

    /**
     * Moves the victim to x, 100, z and deals 1000 damage from the given source, so the tests vary
     * only where the kill happens and who caused it.
     */
    static void kill(EntityLivingBase victim, double x, double z, DamageSource by) {
        victim.func_70107_b(x, 100, z);
        victim.func_70097_a(by, 1000);
    }

    static EntityPlayerMP v(String name) { return game.joinOther(name, false); }

    /**
     * Counts main slots whose text is exactly "contenttweaker:pvp_reward1x1", so only single-item
     * reward stacks count; a stack of two prints "x2" and is missed.
     */
    static int crystals() { return Collections.frequency(Arrays.asList(show(player.field_71071_by.field_70462_a).split(",")), "contenttweaker:pvp_reward1x1"); }

    static GuiScreen screen() { return mc.field_71462_r; }

    /** A click at an offset from the corner of the PvP menu's centred 264 x 128 panel. */
    static void click(int dx, int dy) { mc.clickMouse((screen().field_146294_l - 264) / 2 + dx, (screen().field_146295_m - 128) / 2 + dy, 0); }

    @Test
    public void arenaKillsCountOnlyInsideOneArenaAndTheCrystalComesOnce() {
        home();
        // Two counted kills earn the crystal: the second kill sends the title and later kills do
        // not.
        BebraConfig.arena1Kills = 2;
        DamageSource byDev = DamageSource.func_76365_a(player);
        // Killer and victims stand inside arena 1, which spans 0..10, 100..110, 450..460.
        player.func_70107_b(5, 100, 455);
        // The first kill reaches the client as a packet and fills arena 1's slot of the three-slot
        // array.
        assertTrue(received(() -> kill(v("V1"), 6, 456, byDev)).toString().contains("[jalrotec] PacketArenaKills"));
        assertArrayEquals(new int[] {1, 0, 0}, ClientData.arenaKills.get(dev));
        assertTrue(received(() -> kill(v("V2"), 4, 451, byDev)).toString().contains("[title] §lВы получили кристалл!"));
        assertEquals(1, crystals());
        assertFalse(received(() -> kill(v("V3"), 4, 451, byDev)).toString().contains("кристалл"));
        assertEquals(1, crystals());
        // With the inventory cleared and guns_stage1 granted, a fourth kill still counts but gives
        // no crystal, and the saved data holds all four.
        player.field_71071_by.func_174888_l();
        GameStageHelper.addStage(player, "guns_stage1");
        kill(v("V4"), 4, 451, byDev);
        assertEquals(0, crystals());
        assertArrayEquals(new int[] {4, 0, 0}, savedData(BebrocraftData.class, BebrocraftData.DATA_NAME).getArenaKills().get(dev));

        // None of the next kills count: a victim at the spawn outside every arena, a kill whose
        // source is a mob standing in the arena, and a kill made by the player from the spawn.
        kill(v("V5"), 0.5, 400.5, byDev);
        EntityLiving mob = new EntityLiving(world) {};
        mob.func_70107_b(5, 100, 456);
        kill(v("V6"), 6, 456, new DamageSource("mob", mob));
        player.func_70107_b(0.5, 100, 400.5);
        kill(v("V7"), 6, 456, byDev);
        assertArrayEquals(new int[] {4, 0, 0}, BebrocraftData.get(world).getArenaKills().get(dev));

        // A zone added straight to the arena list gives no count for a kill inside it. It is
        // removed again so other tests keep the two configured arenas.
        List<BebrocraftData.Zone> arenas = BebrocraftData.get(world).getZones(BebrocraftData.ZoneType.ARENA);
        BebrocraftData.Zone fourth = new BebrocraftData.Zone();
        fourth.pos1 = new BlockPos(40, 90, 440);
        fourth.pos2 = new BlockPos(50, 110, 450);
        arenas.add(fourth);
        player.func_70107_b(45, 100, 445);
        kill(v("V8"), 46, 446, byDev);
        arenas.remove(fourth);
        assertArrayEquals(new int[] {4, 0, 0}, BebrocraftData.get(world).getArenaKills().get(dev));
    }

    @Test
    public void namedBossesKilledByAPlayerCount() {
        // The bosses' names carry formatting codes, except the plain third one.
        String[] names = {"§2§l✰ Разрыватель ✰", "§4§l✰ Пожиратель ✰", "Разрыватель", "§6§l✰ Наблюдатель ✰"};
        for (int i = 0; i < names.length; i++) {
            EntityLiving boss = new EntityLiving(world) {};
            boss.func_96094_a(names[i]);
            world.func_72838_d(boss);
            // The first three bosses die by the player and the last by a generic source.
            kill(boss, 30, 300, i < 3 ? DamageSource.func_76365_a(player) : DamageSource.field_76377_j);
        }
        // The server's saved data and the client copy must both show the counts.
        assertArrayEquals(new int[] {1, 0, 1}, savedData(BebrocraftData.class, BebrocraftData.DATA_NAME).getBossKills().get(dev));
        assertArrayEquals(new int[] {1, 0, 1}, ClientData.bossKills.get(dev));
    }

    @Test
    public void steppingIntoAnOuterBoxOpensTheMenuOnceAndDropsAreRefused() {
        home();
        // 105,100,440 lies in arena 2's outer box, 85..125 on x and 435..475 on z, but outside
        // arena 2 itself, whose z starts at 450.
        player.func_70107_b(105, 100, 440);
        // Three ticks open the PvP menu and nothing else is received.
        assertEquals("[[screen] PvpMenuGUI]", received(() -> game.tick(3)).toString());
        // Hovering panel offset 20,60 shows the first kit's tooltip naming arena 2.
        mc.render((screen().field_146294_l - 264) / 2 + 20, (screen().field_146295_m - 128) / 2 + 60, 0);
        assertEquals("Набор 1 (Арена 2)", screen().hovered.get(0).get(0));
        mc.pressKey(1);
        player.func_184611_a(EnumHand.MAIN_HAND, stack("minecraft:diamond", 5));
        // In the outer box a drop is refused: dropItem returns null, the action bar warns, and all
        // five diamonds stay in hand.
        assertTrue(received(() -> assertNull(player.func_71040_bB(false))).toString().contains("[action bar] §cНа арене выбрасывать предметы нельзя!"));
        assertEquals(5, player.func_184614_ca().func_190916_E());

        home();
        // Appearing inside arena 1 moves the player within one tick to 8,100,458, one of arena 1's
        // tp points, and opens the menu with no title.
        player.func_70107_b(9, 105, 459);
        String got = received(() -> game.tick(1)).toString();
        assertEquals("8.0 100.0 458.0", pos(player));
        assertTrue(got, got.contains("[screen] PvpMenuGUI") && !got.contains("[title]"));
        home();
        // Outside every zone the drop goes through and leaves four.
        assertNotNull(player.func_71040_bB(false));
        assertEquals(4, player.func_184614_ca().func_190916_E());
    }

    @Test
    public void aKitReplacesTheInventoriesUntilEveryOuterBoxIsLeft() {
        home();
        // The kit stage dark_steel_content must come and go while these two granted stages stay.
        GameStageHelper.addStage(player, "steel_content");
        GameStageHelper.addStage(player, "dark_steel");
        List<ItemStack> main = player.field_71071_by.field_70462_a, armor = player.field_71071_by.field_70460_b, off = player.field_71071_by.field_184439_c;
        IInventory tg = TGExtendedPlayer.get(player).getTGInventory();
        player.field_71071_by.func_174888_l();
        // One marked item goes into main, armour, offhand and the Techguns inventory, to check
        // that each is emptied for the kit and restored afterwards.
        main.set(0, stack("minecraft:iron_block", 4));
        armor.set(2, stack("minecraft:iron_chestplate", 1));
        off.set(0, stack("minecraft:stick", 1));
        tg.func_70299_a(0, stack("minecraft:diamond", 1));
        // Entries are "id;meta;count" with an optional NBT tag. Entries 0 to 3 fill the armour
        // slots from last to first, so stone goes to armour slot 3, the chestplate to slot 2,
        // "no_item" leaves slot 1 empty and dirt takes slot 0.
        List<String> kit = new ArrayList<>(Arrays.asList("minecraft:stone;0;1", "minecraft:diamond_chestplate;0;1", "no_item", "minecraft:dirt;0;1", "minecraft:diamond;0;3"));
        for (int i = 5; i < 13; i++) kit.add("");
        kit.addAll(Arrays.asList("minecraft:stone;0;7", "minecraft:stick;0;2;{a:1b}", "minecraft:unknown;0;1"));
        // The click at panel offset 100,60 must take this kit, index 1.
        BebraConfig.kits.set(1, kit);

        // 5,100,440 is in arena 1's outer box but not in the arena, so the menu opens and the
        // player is not moved.
        player.func_70107_b(5, 100, 440);
        game.tick(1);
        click(100, 60);
        assertNull(screen());
        game.tick(2);
        assertEquals("5.0 100.0 440.0", pos(player));
        assertEquals("minecraft:dirtx1,-,minecraft:diamond_chestplatex1,minecraft:stonex1", show(armor));
        // Entry 4's diamonds land in main slot 0, entry 13's stone in slot 9, and the tagged stick
        // in slot 1 with its tag kept.
        assertEquals("minecraft:diamondx3,minecraft:stickx2,-,-,-,-,-,-,-,minecraft:stonex7,-", show(main.subList(0, 11)));
        assertEquals("{a:1b}", main.get(1).func_77978_p().toString());
        assertEquals("-,-", show(Arrays.asList(off.get(0), tg.func_70301_a(0))));
        assertTrue(GameStageHelper.hasStage(player, "dark_steel_content"));

        // Leaving the outer box for the spawn restores every inventory within one tick and drops
        // both the cached copy and the kit stage.
        player.func_70107_b(0.5, 100, 400.5);
        game.tick(1);
        assertEquals("minecraft:iron_blockx4,-", show(main.subList(0, 2)));
        assertEquals("-,-,minecraft:iron_chestplatex1,-", show(armor));
        assertEquals("minecraft:stickx1,minecraft:diamondx1", show(Arrays.asList(off.get(0), tg.func_70301_a(0))));
        assertFalse(KitCacheManager.contains(dev));
        assertFalse(GameStageHelper.hasStage(player, "dark_steel_content"));
        assertTrue(GameStageHelper.hasStage(player, "dark_steel") && GameStageHelper.hasStage(player, "steel_content"));
    }

    @Test
    public void closingTheMenuAfterAClickThatTookNoKitSendsToSpawn() {
        home();
        GameStageHelper.addStage(player, "steel_content");
        // Panel offsets 230,9 and 3,3 lie near the corners. 20,60 is kit 1, clicked after
        // steel_content is removed so the kit is not taken. The last round has no click.
        int[][] clicks = {{230, 9}, {20, 60}, {3, 3}, {}};
        for (int i = 0; i < clicks.length; i++) {
            // Each round starts at the spawn with two ticks, so the next step is a fresh entry
            // into the outer box.
            player.func_70107_b(0.5, 100, 400.5);
            game.tick(2);
            if (i == 1) GameStageHelper.removeStage(player, "steel_content");
            player.func_70107_b(5, 100, 440);
            game.tick(1);
            if (clicks[i].length > 0) click(clicks[i][0], clicks[i][1]);
            if (screen() != null) mc.pressKey(1);
            // Closing after any of the first three clicks sends the player to 0,100,400. Closing
            // without a click leaves them at 5,100,440.
            assertEquals("click " + i, i < 3 ? "0.0 100.0 400.0" : "5.0 100.0 440.0", pos(player));
        }
        assertFalse(KitCacheManager.contains(dev));
        home();
    }

    @Test
    public void entranceNeedsTheStageAndNoLaterItems() {
        // A second player is used, so the main player's stages and inventory stay untouched.
        EntityPlayerMP p = game.joinOther("Raider", false);
        IInventory tg = TGExtendedPlayer.get(p).getTGInventory();
        Item late = Item.func_111206_d("minecraft:gold_block");
        // gold_block gets the end_steel stage, which this player never has.
        CraftTweakerAPI.call("mods.ItemStages.addItemStage", "end_steel", late);
        String[] why = {"§l§7Вам необходимо развиться до производных из стали", "§l§7В вашем инвентаре предметы слишком поздней стадии игры "};
        // Round 0 has no steel_content and is refused for the stage. Round 1 has the stage and a
        // gold block in Techguns slot 3, and is refused for the late item. Round 2 clears the slot
        // and gets in. A refusal puts the player at the dungeon's first tp point, 55,100,540.
        for (int i = 0; i < 3; i++) {
            if (i == 1) GameStageHelper.addStage(p, "steel_content");
            tg.func_70299_a(3, i == 1 ? new ItemStack(late, 1, 0) : ItemStack.field_190927_a);
            String got = sentTo(p, () -> {
                p.func_70107_b(52, 100, 522);
                game.tick(1);
            }).toString();
            assertEquals(i == 2 ? "52.0 100.0 522.0" : "55.0 100.0 540.0", pos(p));
            // In round 2 the expected flag is false, so neither the title nor a reason may appear.
            assertEquals(got, i < 2, got.contains("[title]   §lВход в данж §4запрещён!") && got.contains(why[i % 2]));
        }
        // Without the stage, walking from arena 1's outer box into the arena at 1,101,451 is
        // refused and puts the player at arena 1's first tp point, 2,100,452.
        GameStageHelper.removeStage(p, "steel_content");
        p.func_70107_b(5, 100, 440);
        game.tick(1);
        p.func_70107_b(1, 101, 451);
        assertTrue(sentTo(p, () -> game.tick(1)).contains("[title]   §lВход на арену §4запрещён!"));
        assertEquals("2.0 100.0 452.0", pos(p));
    }

    @Test
    public void worldEdgesSendBackAndTravelToTheNetherNeedsThePass() {
        EntityPlayerMP p = game.joinOther("Walker", false);
        // In the overworld, y -10 ends at 0,100,400 and x 200 ends at 0.5,100,400.5.
        double[][] moves = {{3, -10, 450}, {200, 100, 400}, {500, -10, 0}, {500, 100, 0}};
        String[] ends = {"0.0 100.0 400.0", "0.5 100.0 400.5", "7.0 64.0 7.0", "500.0 100.0 0.0"};
        for (int i = 0; i < moves.length; i++) {
            // In dimension 1 with its spawn set to 7,64,7, falling to y -10 lands at that spawn,
            // while x 500 at y 100 is left in place.
            if (i == 2) {
                assertNotNull(p.func_184204_a(1));
                p.field_70170_p.func_175652_B(new BlockPos(7, 64, 7));
            }
            p.func_70107_b(moves[i][0], moves[i][1], moves[i][2]);
            game.tick(1);
            assertEquals(ends[i], pos(p));
        }
        // Travel to dimension -1 is refused with one chat line, and the player stays in dimension
        // 1.
        assertEquals(Arrays.asList("[chat] §cАдские порталы отключены на этом сервере!"), sentTo(p, () -> assertNull(p.func_184204_a(-1))));
        assertEquals(1, p.field_71093_bK);
        // The essentials_tp flag lets the trip through and is used up by it; the return to
        // dimension 0 needs no flag.
        p.getEntityData().func_74757_a("essentials_tp", true);
        assertNotNull(p.func_184204_a(-1));
        assertEquals(-1, p.field_71093_bK);
        assertFalse(p.getEntityData().func_74764_b("essentials_tp"));
        assertNotNull(p.func_184204_a(0));
        assertEquals(0, p.field_71093_bK);
    }
}
