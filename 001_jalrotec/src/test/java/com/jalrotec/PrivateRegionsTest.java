/*
 * Tests private regions end to end on the shared integrated server, driving each claim the way a
 * player would: placing a tagged iron block core. A permission handler installed before start
 * records every node the mod registers and grants each player only the limit node given in grants.
 * The tests check the sync packets, chat lines, saved data, client cache and protection that
 * follow a claim, and the core's behaviour under explosions, /sethome, breaking, raid charges, the
 * owner's menu and client rendering. All tests share one world and one client cache, so each uses
 * its own z row and new player names, keeping regions apart. The bridge file stands for the list
 * of online players that the raid check reads.
 */
package com.jalrotec;

import static java.util.Arrays.asList;
import static java.util.stream.Collectors.toList;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import com.jalrotec.api.cfg.BebraConfig;
import com.jalrotec.api.utils.PrivateRegionClientCache;
import com.jalrotec.api.world.PrivateBlocksData;
import com.jalrotec.inventory.gui.PrivateMenuGUI;
import com.mojang.authlib.GameProfile;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.command.*;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.*;
import net.minecraft.init.Blocks;
import net.minecraft.item.*;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.*;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.server.permission.*;

import org.junit.*;
import org.lwjgl.input.Keyboard;

/** Private regions through the host: claiming, protection, the core, raids, the owner's menu, the client. */
public class PrivateRegionsTest extends GameTestBase {
    static final File BRIDGE = new File("loggedin.txt"); // the AuthMe bridge file, in the working directory
    /**
     * Every node the mod registers through the handler, so a test can check that a given limit
     * node exists.
     */
    static final Set<String> nodes = new HashSet<>();
    /**
     * Player UUID mapped to the one limit number whose node is granted; with no entry the handler
     * compares against the prefix followed by "null", and the claiming test then sees a limit of
     * 2.
     */
    static final Map<UUID, Integer> grants = new HashMap<>();
    /**
     * The operator's world, set after start; every helper below places and reads blocks there.
     */
    static World world;

    @BeforeClass
    public static void startGame() throws Exception {
        // A bridge file left over from an earlier run would make players count as online before a
        // test writes its own list.
        BRIDGE.delete();
        // Installed before the game starts, so the nodes the mod registers while loading reach
        // this handler and land in nodes.
        PermissionAPI.setPermissionHandler(new IPermissionHandler() {
            public void registerNode(String node, DefaultPermissionLevel level, String desc) { nodes.add(node); }
            // True only for the exact node of the granted number: with grants holding 3, only the
            // prefix followed by "3" passes.
            public boolean hasPermission(GameProfile p, String node) { return node.equals(BUMain.PRIVATE_PREFIX + grants.get(p.getId())); }
        });
        GameTestBase.startGame();
        world = player.field_70170_p;
    }

    /**
     * The file lives in the working directory, which outlasts this JVM, so it is removed for the
     * test classes that run after this one.
     */
    @AfterClass
    public static void removeBridge() { BRIDGE.delete(); }

    /**
     * A tagged stack carries isPrivate=true and claims a region when placed; an untagged one is a
     * plain iron block and is used to compare tooltips.
     */
    static ItemStack core(boolean tagged) {
        ItemStack stack = new ItemStack(Blocks.IRON_BLOCK, 1, 0);
        // The compound is set first so that the flag has a tag to be written into.
        if (tagged) { stack.func_77982_d(new NBTTagCompound()); stack.func_77978_p().func_74757_a("isPrivate", true); }
        return stack;
    }

    /** The player right-clicks the top of a stone under pos holding the stack, placing it at pos. */
    static void placeAt(EntityPlayerMP p, ItemStack held, BlockPos pos) {
        // The stone gives the click a solid top face, so the held block lands exactly at pos.
        stone(add(pos, 0, -1, 0));
        p.func_184611_a(EnumHand.MAIN_HAND, held);
        p.field_71134_c.rightClick(add(pos, 0, -1, 0), EnumFacing.UP);
    }

    /** The lines a player's client got during the action, block changes left out. */
    static List<String> during(EntityPlayerMP p, Runnable action) {
        // Block-change lines vary with the world around the spot, so dropping them lets exact list
        // assertions compare only chat and mod packets.
        return sentTo(p, action).stream().filter(l -> !l.startsWith("[block]")).collect(toList());
    }

    /**
     * Passes when any one line equals the chat text, so other lines sent during the action don't
     * matter.
     */
    static void says(EntityPlayerMP p, String text, Runnable action) { assertTrue(during(p, action).contains("[chat] " + text)); }

    static PrivateBlocksData data() { return PrivateBlocksData.get(world); }

    static PrivateBlocksData.PrivateRegion region(BlockPos core) { return data().getRegionAt(core); }

    /**
     * Teleports through the server connection to the centre of the block dx east of c, at c's
     * height, with yaw 90; for example, c.x = -80 and dx = 6 gives x = -73.5.
     */
    static void move(EntityPlayerMP p, BlockPos c, int dx) { p.field_71135_a.func_147364_a(c.func_177958_n() + dx + 0.5, c.func_177956_o(), c.func_177952_p() + 0.5, 90, 0); }

    static void stone(BlockPos pos) { world.func_175656_a(pos, Blocks.STONE.func_176223_P()); }

    static boolean air(BlockPos pos) { return world.func_175623_d(pos); }

    static BlockPos add(BlockPos p, int x, int y, int z) { return p.func_177982_a(x, y, z); }

    static BlockPos x(BlockPos p, int dx) { return p.func_177982_a(dx, 0, 0); }

    /**
     * Replaces the file with one UUID per line; called with no players it leaves the file empty,
     * so nobody counts as online.
     */
    static void bridge(EntityPlayer... online) throws Exception {
        Files.write(BRIDGE.toPath(), Arrays.stream(online).map(p -> p.func_110124_au().toString()).collect(toList()));
    }

    @Test
    public void claimingCreatesSavesSyncsAndRefusesOverLimitOrOverlap() throws Exception {
        // A non-operator, so limits and protection apply to them.
        EntityPlayerMP owner = game.joinOther("Claimer", false);
        BlockPos a = new BlockPos(-80, 100, 320);
        assertTrue(nodes.contains("bebrocraft.maxPrivates.15"));
        // Exactly one region sync packet and then the success line, with nothing else in between.
        assertEquals(asList("[jalrotec] PacketSyncPrivateRegions", "[chat] §aВы установили приват!"), during(owner, () -> placeAt(owner, core(true), a)));
        // An iron block core gives radius 5, and the owner is its only member.
        assertEquals("Claimer 5 [Claimer]", region(a).ownerName + " " + region(a).radius + " " + names(region(a)));
        // The client cache was filled by the sync packet, not read from the server's data.
        assertTrue(PrivateRegionClientCache.REGIONS.stream().anyMatch(c -> c.pos.equals(a) && c.ownerName.equals("Claimer")));
        // savedData saves and reads the region back from the file, proving the claim is persisted.
        assertNotNull(savedData(PrivateBlocksData.class, PrivateBlocksData.DATA_NAME).getRegionAt(a));

        // A core 9 blocks east is refused as overlapping and leaves the spot empty; one 10 blocks
        // east is accepted.
        says(owner, "§cНельзя установить приват: зона пересекается с другой приватной зоной!", () -> placeAt(owner, core(true), x(a, 9)));
        assertTrue(air(x(a, 9)));
        placeAt(owner, core(true), x(a, 10));
        assertNotNull(region(x(a, 10)));
        // Without a granted node the third claim hits the limit of 2; granting node 3 lets the
        // same placement through.
        says(owner, "§cВы достигли лимита приватов: 2!", () -> placeAt(owner, core(true), x(a, 20)));
        grants.put(owner.func_110124_au(), 3);
        placeAt(owner, core(true), x(a, 20));
        assertNotNull(region(x(a, 20)));
        // A newly joining player is sent the regions on login.
        assertTrue(sentTo(game.joinOther("Joiner", false)).contains("[jalrotec] PacketSyncPrivateRegions"));
    }

    @Test
    public void strangersCannotBreakPlaceUseOrInteractInARegion() {
        EntityPlayerMP owner = game.joinOther("Keeper", false), stranger = game.joinOther("Stranger", false), mate = game.joinOther("Mate", false);
        // s lies 2 blocks east of the core, well inside the 11-wide box.
        BlockPos c = new BlockPos(-80, 100, 360), s = x(c, 2);
        placeAt(owner, core(true), c);
        stone(s);
        says(stranger, "§cВы не можете ломать блоки в чужом привате!", () -> assertFalse(stranger.field_71134_c.func_180237_b(s)));
        assertFalse(air(s));
        assertTrue(player.field_71134_c.func_180237_b(s)); // an operator may
        // The stone 6 east lies just outside the box, but clicking its west face would place at 5
        // east, inside it; that block stays air.
        stone(x(c, 6));
        stranger.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(Blocks.STONE, 1, 0));
        says(stranger, "§cВы не можете ставить блоки в чужом привате!", () -> stranger.field_71134_c.rightClick(x(c, 6), EnumFacing.WEST));
        assertTrue(air(x(c, 5)));

        // Counters for lever activations [0] and pig interactions [1]; they are an array so the
        // anonymous classes can increment them.
        int[] used = new int[2];
        // A block whose activation only counts and returns true, so any click that reaches it
        // shows up in used[0].
        Block lever = new Block() {
            @Override
            public boolean func_180639_a(World w, BlockPos p, IBlockState st, EntityPlayer pl, EnumHand h, EnumFacing f, float x, float y, float z) { return ++used[0] > 0; }
        }.setRegistryName("test:lever");
        BlockPos l = add(c, 1, 0, 1);
        world.func_175656_a(l, lever.func_176223_P());
        // An empty hand makes the click an interaction rather than a placement.
        stranger.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        // Exactly the one refusal line is sent, and the lever is not activated.
        assertEquals(asList("[chat] §cВы не можете взаимодействовать с блоками в чужом привате!"), during(stranger, () -> stranger.field_71134_c.rightClick(l, EnumFacing.UP)));
        // The owner's click does reach the lever; a count of 1 proves the stranger's click did not
        // add to it.
        owner.field_71134_c.rightClick(l, EnumFacing.UP);
        assertEquals(1, used[0]);

        Entity pig = new Entity(world) {
            @Override
            public boolean func_184230_a(EntityPlayer p, EnumHand h) { return ++used[1] > 0; }
        };
        // At x + 1.5, z - 0.5, inside the region.
        pig.func_70107_b(c.func_177958_n() + 1.5, c.func_177956_o(), c.func_177952_p() - 0.5);
        says(stranger, "§cВы не можете взаимодействовать с сущностями в чужом привате!", () -> stranger.func_190775_a(pig, EnumHand.MAIN_HAND));
        assertEquals(0, used[1]);
        // Once added as a member, a player may interact with entities and break blocks like the
        // owner.
        data().addMemberToRegion(c, mate.func_110124_au());
        assertEquals(EnumActionResult.SUCCESS, mate.func_190775_a(pig, EnumHand.MAIN_HAND));
        stone(s);
        assertTrue(mate.field_71134_c.func_180237_b(s));
    }

    @Test
    public void explosionsSpareRegionBlocksButTheCore() {
        BlockPos c = new BlockPos(-80, 100, 400);
        placeAt(game.joinOther("Boomer", false), core(true), c);
        // Stones from 4 to 7 east: 4 and 5 lie inside the radius-5 box, 6 and 7 outside.
        for (int dx = 4; dx <= 7; dx++) stone(add(c, dx, 0, 0));
        // A strength-7 explosion centred 3.5 blocks east, with no fire and with terrain damage.
        world.func_72885_a(null, c.func_177958_n() + 3.5, c.func_177956_o() + 0.5, c.func_177952_p() + 0.5, 7, false, true);
        // The core itself is destroyed, while blocks inside the box, and the stone under the core,
        // survive.
        assertTrue(air(c));
        assertFalse(air(x(c, 5)) || air(x(c, 4)) || air(add(c, 0, -1, 0)));
        assertTrue(air(x(c, 6)) && air(x(c, 7)));
    }

    /** /sethome (here a command of the homes mod's name that counts the homes it sets) is stopped for a stranger near another's region. */
    @Test
    public void sethomeInAnotherRegionIsCancelled() {
        int[] homes = {0};
        ((CommandHandler) game.getServer().func_71187_D()).func_71560_a(new CommandBase() {
            public String func_71517_b() { return "sethome"; }
            public String func_71518_a(ICommandSender sender) { return "/sethome <name>"; }
            public int func_82362_a() { return 0; }
            public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) { homes[0]++; }
        });
        EntityPlayerMP owner = game.joinOther("Homer", false), visitor = game.joinOther("Visitor", false);
        BlockPos c = new BlockPos(-80, 100, 440);
        placeAt(owner, core(true), c);
        // At 6 east, one past the 11-wide box, the visitor is still refused while the owner is
        // not; at 7 east the visitor succeeds, so homes ends at 2.
        move(visitor, c, 6);
        move(owner, c, 6);
        says(visitor, "§cВы не можете использовать /sethome в чужом регионе!", () -> sethome(visitor));
        sethome(owner);
        move(visitor, c, 7);
        sethome(visitor);
        assertEquals(2, homes[0]);
    }

    /**
     * Runs through the server's command manager as that player, as if typed.
     */
    static void sethome(EntityPlayerMP p) { game.getServer().func_71187_D().func_71556_a(p, "/sethome base"); }

    @Test
    public void breakingTheCoreRemovesTheRegionAndDropsOneTaggedCore() {
        EntityPlayerMP owner = game.joinOther("Founder", false), stranger = game.joinOther("Breaker", false);
        BlockPos c = new BlockPos(-80, 100, 480);
        placeAt(owner, core(true), c);
        // On a non-PvE server a stranger may break the core, which removes the region.
        says(stranger, "§cПриват удалён!", () -> stranger.field_71134_c.func_180237_b(c));
        assertTrue(air(c) && region(c) == null);
        // Item entities standing exactly at the core's block; one drop means no duplicate core.
        List<Entity> drops = world.field_72996_f.stream().filter(e -> e instanceof EntityItem && e.func_180425_c().equals(c)).collect(toList());
        assertEquals(1, drops.size());
        ItemStack drop = ((EntityItem) drops.get(0)).func_92059_d();
        // The drop keeps its isPrivate flag, so placing it again claims a region.
        assertTrue(drop.func_77973_b() == Item.func_150898_a(Blocks.IRON_BLOCK) && drop.func_77978_p().func_74767_n("isPrivate"));
        placeAt(owner, drop, c);
        assertNotNull(region(c));
        // The PvE flag is static and shared, so the finally block resets it for the later tests.
        BebraConfig.isPveServer = true;
        try {
            // On PvE a stranger is refused, while the owner may still break the core and remove
            // the region.
            says(stranger, "§cНа этом сервере нельзя ломать чужой приват!", () -> stranger.field_71134_c.func_180237_b(c));
            assertNotNull(region(c));
            owner.field_71134_c.func_180237_b(c);
            assertNull(region(c));
        } finally {
            BebraConfig.isPveServer = false;
        }
    }

    @Test
    public void chargesRaidOnlyInsideWhileTheOwnerIsOnOrRecentlyOff() throws Exception {
        EntityPlayerMP owner = game.joinOther("Raided", false), raider = game.joinOther("Raider", false);
        BlockPos c = new BlockPos(-80, 100, 520);
        placeAt(owner, core(true), c);
        // Eight explosive charges; each successful placement uses one.
        ItemStack charge = new ItemStack(Item.func_111206_d("techguns:explosive_charge"), 8, 0);
        bridge(owner);
        // Outside the region, at 7 east, a charge is refused even while the owner is online.
        says(raider, "§cВзрывчатку нельзя применять вне привата!", () -> placeAt(raider, charge, x(c, 7)));
        assertTrue(air(x(c, 7)));
        // The owner is still connected but missing from the bridge file, and the charge is refused
        // as if owner and members were long offline.
        bridge();
        says(raider, "§cВладелец и участники оффлайн слишком давно, рейд запрещён!", () -> placeAt(raider, charge, x(c, 6)));
        assertTrue(air(x(c, 6)));
        bridge(owner);
        // With the owner listed, the charge is placed and the owner gets the raid title.
        assertTrue(during(owner, () -> placeAt(raider, charge, x(c, 6))).contains("[title] Вашу базу §cрейдят!"));
        assertFalse(air(x(c, 6)));
        // Just after the owner logs out, a charge is still allowed.
        game.getServer().playerLeft(owner);
        bridge();
        placeAt(raider, charge, add(c, 6, 0, 1));
        assertFalse(air(add(c, 6, 0, 1)));
        // Backdating the logout by 16 minutes puts it past the allowed window, and the next charge
        // is refused.
        region(c).lastLogoutTimes.put(owner.func_110124_au(), System.currentTimeMillis() - 16 * 60 * 1000);
        placeAt(raider, charge, add(c, 6, 0, 2));
        assertTrue(air(add(c, 6, 0, 2)));
    }

    @Test
    public void theOwnersMenuAddsAndRemovesMembers() {
        // These players must be online for the names typed into the menu to be found.
        for (String name : new String[] {"Friend", "Alpha", "Beta", "Gamma"}) game.joinOther(name, false);
        BlockPos c = new BlockPos(-80, 100, 560);
        placeAt(player, core(true), c);
        player.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        // An empty-hand right-click on the owner's core opens the menu screen.
        player.field_71134_c.rightClick(c, EnumFacing.UP);
        Minecraft mc = Minecraft.func_71410_x();
        PrivateMenuGUI gui = (PrivateMenuGUI) mc.field_71462_r;
        assertEquals(asList("[chat] §aИгрок добавлен в приват!"), member(0, "Friend"));
        assertEquals(asList("Dev", "Friend"), names(region(c)));
        member(0, "Alpha");
        member(0, "Beta");
        // Dev, Friend, Alpha and Beta make 4 members, so Gamma is refused.
        assertEquals(asList("[chat] §cБольше 4 игроков в одном привате!"), member(0, "Gamma"));
        // The lowercase "dev" is still matched to the owner and refused as removing oneself.
        assertEquals(asList("[chat] §cНе удалось удалить человека: вы не можете удалить самого себя!"), member(1, "dev"));
        assertEquals(asList("[chat] §cИгрок удалён из привата!"), member(1, "Friend"));
        // The client cache follows the removal and keeps the order in which members were added.
        assertEquals(asList("Dev", "Alpha", "Beta"), names(PrivateRegionClientCache.REGIONS.stream().filter(r -> r.pos.equals(c)).findFirst().get()));
        // An empty name produces no chat line at all.
        assertTrue(member(0, "").isEmpty());
        // After a click at offset (140, 24), the first Escape leaves the same menu instance open
        // and the second closes it.
        mc.clickMouse(gui.nea$getX() + 140, gui.nea$getY() + 24, 0);
        mc.pressKey(Keyboard.KEY_ESCAPE);
        assertSame(gui, mc.field_71462_r);
        mc.pressKey(Keyboard.KEY_ESCAPE);
        assertNull(mc.field_71462_r);
    }

    /**
     * Member names in the region's list order.
     */
    static List<String> names(PrivateBlocksData.PrivateRegion r) { return r.members.stream().map(m -> m.name).collect(toList()); }

    /** In the open menu: a click on the member zone (0 add, 1 remove), the name typed, Enter; the client's chat lines. */
    static List<String> member(int button, String name) {
        Minecraft mc = Minecraft.func_71410_x();
        PrivateMenuGUI gui = (PrivateMenuGUI) mc.field_71462_r;
        return received(() -> {
            mc.clickMouse(gui.nea$getX() + 140, gui.nea$getY() + 60, button);
            for (char ch : name.toCharArray()) mc.typeKey(ch, 0);
            mc.pressKey(Keyboard.KEY_RETURN);
        }).stream().filter(l -> l.startsWith("[chat]")).collect(toList());
    }

    @Test
    public void clientShowsTheTooltipAndTheLabelInsideARegion() {
        Minecraft mc = Minecraft.func_71410_x();
        // A screen is opened so tooltips are built in client context.
        GuiScreen screen = new GuiScreen();
        mc.func_147108_a(screen);
        // The zone size comes from radius 5: 2 × 5 + 1 = 11 per side.
        assertTrue(screen.func_191927_a(core(true)).contains("§7При установке создаёт §e11 x 11 x 11 §7зону привата!\u2009\u2009"));
        // An untagged block shows only one tooltip line, without the zone text.
        assertEquals(1, screen.func_191927_a(core(false)).size());
        mc.func_147108_a(null);

        BlockPos c = new BlockPos(-40, 100, 560);
        placeAt(game.joinOther("Labeller", false), core(true), c);
        move(player, c, 3);
        // Standing 3 blocks east, inside the region, the client draws two label lines in white
        // (ffffff).
        assertEquals(asList("Железный §rприват ffffff", "Владелец: §eLabeller ffffff"), label(mc));
        // After a stone is set 1 east and 1 up of the core, every label line is drawn in aaaaaa
        // instead.
        stone(add(c, 1, 1, 0));
        assertTrue(label(mc).stream().allMatch(l -> l.endsWith(" aaaaaa")));
        // At 6 east, outside the box, no label is drawn.
        move(player, c, 6);
        assertTrue(label(mc).isEmpty());
    }

    /**
     * Clears the recorded draws, renders one frame, and returns each drawn text with its colour in
     * hex.
     */
    static List<String> label(Minecraft mc) {
        mc.field_71466_p.drawn.clear();
        mc.render(0, 0, 0F);
        return mc.field_71466_p.drawn.stream().map(d -> d.text + " " + Integer.toHexString(d.color)).collect(toList());
    }
}
