/*
 * Drives the mod's server commands as the operator "Dev", comparing the chat lines the client
 * receives: arena and dungeon zones, the portal wand, kill stats, menus, mob clearing, cuboid
 * selection, operator-only access and hardware bans. Tests that need a restart or a fresh folder
 * run the game again in new JVMs through GameTestBase and read their printed output. Positions
 * come from moveTo, which stands the player in a block's centre, so coordinates printed by
 * commands are that block's. Some tests leave shared state behind, such as the player's position
 * or the portal list, and later tests reset what they depend on themselves.
 */
package com.jalrotec.api.commands;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import com.jalrotec.GameTestBase;
import com.jalrotec.api.cfg.BebraConfig;
import com.jalrotec.api.packets.PacketDispatcher;
import com.jalrotec.api.packets.PacketSendHWID;
import com.jalrotec.api.world.BebrocraftData;
import com.jalrotec.handlers.BUEventHandler;
import com.jalrotec.items.ItemPortalWand;
import com.sk89q.worldedit.Vector;
import com.sk89q.worldedit.forge.ForgeWorldEdit;
import com.sk89q.worldedit.regions.selector.CuboidRegionSelector;

import net.minecraft.client.main.Main;
import net.minecraft.command.CommandHandler;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityBoat;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityItemFrame;
import net.minecraft.entity.item.EntityPainting;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.network.Packet;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.integrated.IntegratedGame;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.internal.FMLNetworkHandler;

import noppes.npcs.entity.EntityNPCInterface;

import org.junit.Test;

public class ServerCommandsTest extends GameTestBase {
    /**
     * The prefix of the mob clear announcements, both typed and timed.
     */
    private static final String NOTE = "§7[§6Оповещение§7] ";

    private static MinecraftServer server() { return game.getServer(); }

    private static void moveTo(int x, int y, int z) { player.func_70107_b(x + 0.5, y, z + 0.5); }

    /**
     * Keeps lines of one kind, such as "[chat]" or "[teleport]", by their prefix.
     */
    private static List<String> only(String kind, List<String> lines) { return lines.stream().filter(l -> l.startsWith(kind)).collect(Collectors.toList()); }

    /** Sends a chat line; checks the chat lines the client got. */
    private static void says(String line, String... expected) {
        // The command line is the assertion message, so a failure names the command.
        assertEquals(line, Arrays.stream(expected).map(l -> "[chat] " + l).collect(Collectors.toList()), only("[chat]", chat(line)));
    }

    /** The same, standing on a block. */
    private static void at(int x, int y, int z, String line, String... expected) {
        moveTo(x, y, z);
        says(line, expected);
    }

    /**
     * Runs as the server itself and returns the last log line, where the console's reply lands.
     */
    private static String console(String line) {
        server().func_71187_D().func_71556_a(server(), line);
        List<String> log = server().getLog();
        return log.get(log.size() - 1);
    }

    @Test
    public void arenaAndDungeonZonesAreEditedAndKeptOverARestart() throws Exception {
        at(50, 90, 500, "/bArena set 1 pos1", "§dУстановлена pos1 арены 1 на: 50 90 500");
        // "POS2" in capitals is accepted as pos2.
        at(52, 92, 502, "/bArena set 1 POS2", "§dУстановлена pos2 арены 1 на: 52 92 502");
        at(60, 90, 510, "/bArena set 1 tp", "§dДобавлена точка tp арены 1 на: 60 90 510");
        at(40, 90, 490, "/bArena set 1 tp", "§dДобавлена точка tp арены 1 на: 40 90 490");
        // Removes the tp point nearest the player: from (58, 90, 508), (60, 90, 510) is about 2.8
        // blocks away and (40, 90, 490) about 25.
        at(58, 90, 508, "/bArena remove 1 tp", "§dУдалена ближайшая точка tp арены 1: 60 90 510");
        says("/bArena look 1", "§dАрена 1:", "  pos1: 50 90 500", "  pos2: 52 92 502", "  tp[0]: 40 90 490");
        says("/bArena set", "§dНедостаточно аргументов!");
        // Only arenas 1 to 3 exist.
        says("/bArena set 4 pos1", "§dАрена должна быть первая, вторая или третья!");
        says("/bArena set 1 pos3", "Неизвестное поле: pos3");
        says("/bArena jump 1", "§dНеизвестное действие: jump");
        assertEquals("§dТолько для игроков!", console("bArena look 1"));

        at(70, 90, 520, "/bDungeon set 2 pos1", "§dУстановлена pos1 данжа 2 на: 70 90 520");
        says("/bDungeon set 2 tp", "§dДобавлена точка tp данжа 2 на: 70 90 520");
        // A dungeon tp point records where the player stands.
        says("/bDungeon look 2", "§dДанж 2:", "  pos1: 70 90 520", "  pos2: не установлено", "  tp[0]: 70 90 520");
        says("/bDungeon remove 2", "Неизвестное поле: ");
        assertEquals("Только для игроков!", console("bDungeon look 2"));
        // The zones set here are removed again.
        says("/bArena remove 1 pos1", "§dУдалена pos1 арены 1");
        says("/bArena remove 1 pos2", "§dУдалена pos2 арены 1");
        says("/bDungeon remove 2 pos1", "§dУдалил pos1 данжа 2");
        moveTo(0, 100, 400);

        // Set with the start command, then looked at after its server's stop, with the start command again on the same folder.
        File dir = Files.createTempDirectory("jalrotec-restart").toFile();
        String[] start = {"--gameDir", dir.getPath(), "--username", "Dev"};
        // The client's main class is run twice on one folder, commands coming through standard
        // input: the first run sets, the second only looks.
        runInNewJvm(dir, "/bArena set 3 pos1\n/bDungeon set 3 tp\n", Main.class.getName(), start);
        assertEquals(Arrays.asList("[chat] §dАрена 3:", "[chat]   pos1: 0 100 400", "[chat]   pos2: не установлено", "[chat]   tp: не установлено",
                "[chat] §dДанж 3:", "[chat]   pos1: не установлено", "[chat]   pos2: не установлено", "[chat]   tp[0]: 0 100 400"),
                only("[chat]", runInNewJvm(dir, "/bArena look 3\n/bDungeon look 3\n", Main.class.getName(), start)));
    }

    /**
     * Waits out the wand's 15-tick cooldown, then sets pos1 with a left click, which the handler
     * cancels. The next two clicks fall inside the cooldown and change nothing. After it, a right
     * click sets pos2, and a sneaking right click adds a tp point one block above the clicked
     * block.
     */
    private static void selectPortal(BlockPos a, BlockPos b, BlockPos below) {
        game.tick(15);
        assertFalse(player.field_71134_c.leftClick(a, EnumFacing.UP));
        player.field_71134_c.leftClick(b, EnumFacing.UP); // within the 15-tick cooldown: ignored
        player.field_71134_c.rightClick(b, EnumFacing.UP); // the wand is not used either
        game.tick(15);
        player.field_71134_c.rightClick(b, EnumFacing.UP);
        player.func_70095_a(true);
        player.field_71134_c.rightClick(below, EnumFacing.UP);
        player.func_70095_a(false);
    }

    @Test
    public void portalWandSelectsAPortalThatMovesWhoWalksIn() {
        moveTo(0, 100, 400);
        player.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        says("/bPortal create", "§dДержите в руке палочку для создания порталов!");
        chat("/give Dev jalrotec:portal_wand");
        ItemStack wand = player.func_184614_ca();
        assertTrue(wand.func_77973_b() instanceof ItemPortalWand);
        says("/bPortal create", "§dУстановите pos1, pos2 и хотя бы одну точку тп!");

        List<String> got = received(() -> selectPortal(new BlockPos(10, 100, 410), new BlockPos(12, 102, 412), new BlockPos(11, 100, 411)));
        assertEquals(Arrays.asList("[chat] §dУстановлена pos1: BlockPos{x=10, y=100, z=410}", "[chat] §dУстановлена pos2: BlockPos{x=12, y=102, z=412}",
                "[chat] §dДобавлена точка ТП: BlockPos{x=11, y=101, z=411}"), got);
        says("/bPortal create", "§dПортал создан!");
        // Creating the portal clears the wand's selection tag.
        assertNull(wand.func_179543_a("portalData"));
        says("/bPortal look", "§dПортал 1:", "  pos1: 10 100 410", "  pos2: 12 102 412", "  tp[0]: 11 101 411");

        // Walking into the box moves the player to its point, once in the tick although the point lies in the box too.
        player.func_70107_b(10.5, 100, 410.5);
        // One teleport packet in the tick, even though the target point lies inside the box.
        assertEquals(Arrays.asList("[teleport] 11.0 101.0 411.0"), only("[teleport]", sentTo(player, () -> game.tick(1))));

        moveTo(0, 100, 400);
        selectPortal(new BlockPos(20, 100, 420), new BlockPos(21, 101, 421), new BlockPos(25, 100, 425));
        says("/bPortal create", "§dПортал создан!");
        says("/bPortal remove 1", "§dПортал #1 удалён!");
        // After portal 1 is removed, the remaining one is listed as portal 1.
        says("/bPortal look", "§dПортал 1:", "  pos1: 20 100 420", "  pos2: 21 101 421", "  tp[0]: 25 101 425");
        says("/bPortal remove all", "§dУдалено порталов: 1");
        says("/bPortal look", "§dПорталов не найдено!");
    }

    @Test
    public void statsSetsTheSendersOwnKillsAndCompletes() {
        says("/bStats set 1 7", "Установлено 7 убийств на арене 1 для Dev");
        // One count per arena, indexed 0 to 2; arena 1 holds 7.
        assertArrayEquals(new int[] {0, 7, 0}, BebrocraftData.get(player.field_70170_p).getArenaKills().get(player.func_110124_au()));
        // The command name is matched in lowercase too.
        says("/bstats set 3 1", "§cНеверный номер арены. Доступные: 0..2§r");
        says("/bStats set 1 x", "§cКоличество убийств должно быть числом.§r");
        says("/bStats get 1 1", "§cИспользование: /bStats set <arena> <count>§r");
        assertEquals("Только игрок может использовать эту команду.", console("bStats set 1 1"));
        CommandHandler commands = (CommandHandler) server().func_71187_D();
        // Tab completion offers only "set", then the arena numbers.
        assertEquals(Arrays.asList("set"), commands.func_180524_a(player, "/bStats "));
        assertEquals(Arrays.asList("0", "1", "2"), commands.func_180524_a(player, "/bStats set "));
    }

    @Test
    public void menuAndGuiOpenTheirScreens() {
        assertTrue(chat("/menu").contains("[screen] ServerMenuGUI"));
        assertTrue(chat("/bgui 0").contains("[screen] ServerMenuGUI"));
        assertTrue(chat("/bgui 2").contains("[screen] PrivateMenuGUI"));
        FMLNetworkHandler.OpenGui open = null;
        for (Packet<?> p : player.field_71135_a.field_147371_a.getDelivered()) if (p instanceof FMLNetworkHandler.OpenGui) open = (FMLNetworkHandler.OpenGui) p;
        // The last OpenGui packet carries the player's own block position.
        assertEquals(player.func_180425_c(), new BlockPos(open.x, open.y, open.z));
        says("/bgui abc", "ID должен быть числом!");
    }

    /**
     * One entity of each of five kinds, added to the given world.
     */
    private static List<Entity> spawnKinds(World world) {
        List<Entity> kinds = Arrays.asList(new EntityItem(world, 0, 100, 400, new ItemStack(Blocks.STONE)), new EntityBoat(world),
                new EntityPainting(world), new EntityItemFrame(world), new EntityNPCInterface(world));
        for (Entity e : kinds) world.func_72838_d(e);
        return kinds;
    }

    /**
     * Sums the entities matching the predicate over every loaded world of the server.
     */
    private static long count(Predicate<Entity> p) {
        long n = 0;
        for (World w : server().field_71305_c) n += w.field_72996_f.stream().filter(p).count();
        return n;
    }

    @Test
    public void mobClearRemovesAllButPlayersAndFramesAndTurnIsSaved() {
        spawnKinds(player.field_70170_p);
        spawnKinds(server().func_71218_a(1));
        // Counted before the clear, over both worlds, because the reported number covers every
        // kind but players and frames.
        long n = count(e -> !(e instanceof EntityPlayer) && !(e instanceof EntityItemFrame));
        says("/mobclear", NOTE + "Очищено §4" + n + "§7 энтити!");
        game.tick(1);
        assertEquals(0, count(e -> !(e instanceof EntityPlayer) && !(e instanceof EntityItemFrame)));
        // One frame was spawned in each world and both survive.
        assertTrue(count(e -> e instanceof EntityItemFrame) >= 2);

        says("/mobclearturn", NOTE + "Очистка мобов §4отключена§7 в этом измерении.");
        // savedData reads the flag back from the saved file.
        assertTrue(savedData(BebrocraftData.class, BebrocraftData.DATA_NAME).getDisabledMobClearDimensions().contains(0));
        says("/mobclearturn", NOTE + "Очистка мобов §2включена§7 в этом измерении.");
        assertFalse(savedData(BebrocraftData.class, BebrocraftData.DATA_NAME).getDisabledMobClearDimensions().contains(0));
    }

    @Test
    public void timedClearWarnsThenSparesKeptKindsAndTurnedOffDimensions() {
        // Turns clearing off in the overworld only.
        says("/mobclearturn", NOTE + "Очистка мобов §4отключена§7 в этом измерении.");
        List<Entity> here = spawnKinds(player.field_70170_p), there = spawnKinds(server().func_71218_a(1));
        int from = game.received.size();
        // Runs up to one tick before the clear: for example, with secondsToClear 300 and the
        // counter at 40, that is 6000 - 40 - 1 = 5959 ticks.
        game.tick(BebraConfig.secondsToClear * 20 - BUEventHandler.ticksBetweenClears - 1);
        // Only dimension 1's item is expected to go, since paintings, boats, NPCs and frames are
        // kept there.
        long n = count(e -> e.field_70170_p != player.field_70170_p && !(e instanceof EntityPlayer || e instanceof EntityItemFrame || e instanceof EntityPainting || e instanceof EntityBoat
                || e instanceof EntityNPCInterface));
        game.tick(1);
        // Warnings at 60 and 10 seconds, then the clear report.
        assertEquals(Arrays.asList("[chat] " + NOTE + "Очистка мобов и предметов произойдёт через§4 60§7 секунд!",
                "[chat] " + NOTE + "Очистка мобов и предметов произойдёт через§4 10§7 секунд!",
                "[chat] " + NOTE + "Очищено §4" + n + "§7 энтити!"),
                only("[chat]", game.received.subList(from, game.received.size())));
        // Nothing is removed in the overworld, where clearing is off.
        for (Entity e : here) assertFalse(e.field_70128_L);
        assertTrue(there.get(0).field_70128_L);
        for (Entity e : there.subList(1, 5)) assertFalse(e.field_70128_L);
        // Turns the overworld's clearing back on for the later tests.
        says("/mobclearturn", NOTE + "Очистка мобов §2включена§7 в этом измерении.");
    }

    @Test
    public void regionAreaSelectsACuboidAroundThePlayer() {
        moveTo(0, 100, 400);
        // The default radius of 15 gives 31 per side, 31³ = 29791 blocks, centred on (0, 100,
        // 400).
        says("/bRg area", "§dВыделено: 31 x 31 x 31 (29791 блоков)", "§eДля создания региона напишите в чат: /rg claim название_рг");
        CuboidRegionSelector selector = ForgeWorldEdit.inst.getSession(player).getRegionSelector(ForgeWorldEdit.inst.getWorld(player.field_70170_p));
        assertEquals(new Vector(-15, 85, 385), selector.getPrimaryPosition());
        assertEquals(new Vector(15, 115, 415), selector.getSecondaryPosition());
        List<String> cui = ForgeWorldEdit.inst.getSentCUI(player.func_110124_au());
        // The last three messages sent to the client's selection display name the cuboid and its
        // two corners.
        assertEquals(Arrays.asList("s|cuboid", "p|0|-15|85|385|29791", "p|1|15|115|415|29791"), cui.subList(cui.size() - 3, cui.size()));
        // With length 100 and width 20, the height is 30000 / (100 × 20) = 15.
        says("/bRg area 100 20", "§dВыделено: 100 x 15 x 20 (30000 блоков)", "§eДля создания региона напишите в чат: /rg claim название_рг");
        says("/bRg area x", "§4Некорректное число!");
        says("/bRg area 0", "§4Число должно быть больше 0!");
        // These sizes leave less than one block of height and are refused.
        says("/bRg area 200", "§4Слишком большой радиус, высота будет меньше 1!");
        says("/bRg area 641 6700417", "§4Слишком большой размер, высота будет меньше 1!");
        says("/bRg zone", "§4Использование: /bRg area [length] [width]");
    }

    @Test
    public void commandsNeedAnOperator() {
        // A non-operator; every command in the list must be refused.
        EntityPlayerMP guest = game.joinOther("Guest", false);
        String[] lines = {"/bArena look 1", "/bDungeon look 1", "/bStats set 0 1", "/bPortal look", "/bDimLook", "/menu", "/bgui 0",
                "/mobclear", "/mobclearturn", "/bHardBan Dev", "/bHardPardon Dev", "/bRg area"};
        for (String line : lines) server().func_71187_D().func_71556_a(guest, line);
        assertEquals(Collections.nCopies(lines.length, "[chat] §cYou do not have permission to use this command§r"), only("[chat]", sentTo(guest)));
        // The guest leaves, so later tests don't see the extra player.
        server().playerLeft(guest);
    }

    @Test
    public void hardwareBansRecordKickAndKeepOverARestart() throws Exception {
        File dir = Files.createTempDirectory("jalrotec-hw").toFile();
        // Both files are left empty, and the game must still start and write them.
        for (String name : new String[] {"hardware.json", "banned_hardware.json"}) Files.write(new File(dir, name).toPath(), new byte[0]); // an interrupted save
        // Dev and Alt send SER1, Alt then tries SER2 and is refused as already bound, Mod joins as
        // operator, the console bans Dev's hardware, and Bob, sending SER1, is refused.
        List<String> out = runInNewJvm(dir, "", HardwareClients.class.getName(), dir.getPath(), "Dev=SER1", "Alt=SER1", "Alt=SER2", "+Mod", "/bHardBan Dev", "Bob=SER1");
        assertTrue(out.toString(), out.containsAll(Arrays.asList("[Server] Забанен по железу: Dev", "Mod got [chat] §7§o[Server: Забанен по железу: Dev]§r", "Dev: Вы забанены по железу!",
                "Alt: Этот аккаунт уже привязан к другому компьютеру!", "Bob: Вы забанены по железу!")));
        String hw = read(new File(dir, "hardware.json")).replaceAll("\\s", "");
        // Every nick bound to SER1, in order of sending.
        assertEquals("{\"SER1\":[\"Dev\",\"Alt\",\"Bob\"]}", hw);
        // Second run on the same folder: Carl on SER1 is refused while the ban holds, and Dan,
        // after the pardon, stays online.
        out = runInNewJvm(dir, "", HardwareClients.class.getName(), dir.getPath(), "Carl=SER1", "/bHardPardon Dev", "Dan=SER1");
        assertTrue(out.toString(), out.containsAll(Arrays.asList("[Server] Разбанен по железу: Dev", "Carl: Вы забанены по железу!", "Dan: online")));
        assertEquals("[]", read(new File(dir, "banned_hardware.json")));
    }

    /** The game on a folder (also the working directory, as a dedicated server's), with steps: "nick=serial" (that client, joining unless it
     *  sent last, sends the serial), "+nick" (an operator joins from elsewhere) or "/..." on the console; then each player's kick reason
     *  and each operator's chat, and the server stops. */
    public static class HardwareClients {
        public static void main(String[] args) {
            System.setProperty("os.name", "none"); // the client reads no serial of its own (as where lsblk reports none)
            IntegratedGame game = IntegratedGame.start(new File(args[0]));
            Map<String, EntityPlayerMP> players = new LinkedHashMap<>();
            List<EntityPlayerMP> ops = new ArrayList<>();
            String last = null;
            // The first argument is the folder; the rest are steps.
            for (String step : Arrays.asList(args).subList(1, args.length)) {
                if (step.startsWith("/")) {
                    game.getServer().func_71187_D().func_71556_a(game.getServer(), step);
                    continue;
                }
                if (step.startsWith("+")) {
                    ops.add(game.joinOther(step.substring(1), true));
                    continue;
                }
                String[] nickSerial = step.split("=");
                // A nick repeated in a row sends its next serial on the same connection, as Alt
                // does with SER1 and then SER2.
                if (!nickSerial[0].equals(last)) players.put(nickSerial[0], game.join(nickSerial[0], false));
                last = nickSerial[0];
                // One tick lets the join finish before the packet goes out.
                game.tick(1);
                // Sent through the client's wrapper, so it comes from the connection that joined
                // last.
                PacketDispatcher.wrapper.sendToServer(new PacketSendHWID(nickSerial[1]));
            }
            for (Map.Entry<String, EntityPlayerMP> e : players.entrySet()) {
                // A null kick reason means the player is still connected.
                ITextComponent reason = e.getValue().field_71135_a.getKickReason();
                System.out.println(e.getKey() + ": " + (reason == null ? "online" : reason.func_150260_c()));
            }
            for (EntityPlayerMP op : ops) sentTo(op).forEach(line -> System.out.println(op.func_70005_c_() + " got " + line));
            game.stop();
        }
    }
}
