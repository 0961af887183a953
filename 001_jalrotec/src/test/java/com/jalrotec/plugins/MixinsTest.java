/*
 * Runs checks inside the test game from GameTestBase, each building real game objects, driving
 * them through ordinary calls and asserting the changed outcome. The client singleton MC and the
 * inherited player and game are shared by all tests. Tests that show a screen clear it with null
 * before they end, and the dimension test puts the player back in dimension 0. Three helpers build
 * inputs: goreAfterBurst counts gore from one burst, hover captures the text drawn by an
 * advancement widget, and enchanted attaches an enchantment tag to a stack.
 */
package com.jalrotec.plugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import com.dhanantry.scapeandrunparasites.entity.ai.EntityAIBlockLight;
import com.dhanantry.scapeandrunparasites.entity.ai.misc.EntityParasiteBase;
import com.dhanantry.scapeandrunparasites.entity.monster.crude.EntityCrux;
import com.jalrotec.AdvancementStatsClientCache;
import com.jalrotec.GameTestBase;
import com.jalrotec.api.IAvailabilityStage;
import com.jalrotec.api.cfg.BebraConfig;
import com.jalrotec.api.entity.EntityFallingBlockNoPlace;
import com.jalrotec.api.world.BebrocraftData;

import crafttweaker.CraftTweakerAPI;
import crazypants.enderio.base.enchantment.EnchantmentBase;
import crazypants.enderio.base.item.darksteel.attributes.EquipmentData;
import net.darkhax.gamestages.GameStageHelper;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.DisplayInfo;
import net.minecraft.advancements.FrameType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.advancements.GuiAdvancement;
import net.minecraft.client.gui.advancements.GuiAdvancementTab;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.network.play.client.CPacketChatMessage;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import noppes.npcs.client.gui.SubGuiNpcAvailability;
import noppes.npcs.controllers.data.Availability;
import thut.essentials.ThutEssentials;
import xaero.hud.Hud;
import xaero.hud.render.HudRenderer;
import xaero.map.controls.ControlsHandler;

import org.junit.Test;

/** One test per mixin job: each shows the mixin's change through the stand-in classes as the agent loaded them. */
public class MixinsTest extends GameTestBase {
    /**
     * One client for every test and helper; its current screen and its player's dimension carry
     * over between tests, so tests that change them restore them.
     */
    private static final Minecraft MC = Minecraft.func_71410_x();

    @Test
    public void armorTakesReductionFromConfigBySlot() {
        // Diamond is expected to give 4 and iron 3 in the first field, with diamond's second field
        // at 0, so changing the configured chest values means changing these numbers.
        ItemArmor diamond = (ItemArmor) Items.DIAMOND_CHESTPLATE, iron = (ItemArmor) Items.IRON_CHESTPLATE;
        assertEquals(4, diamond.field_77879_b);
        assertEquals(0f, diamond.field_189415_e, 0f);
        assertEquals(3, iron.field_77879_b);
    }

    @Test
    public void rarityComesFromRarityManagerAsScriptsSetIt() throws Exception {
        // The stick is registered with a capitalized name, yet an enchanted stick is still
        // expected to be COMMON, while an enchanted iron chestplate with nothing registered is
        // expected to be RARE.
        CraftTweakerAPI.call("mods.jalrotec.Rarities.setRarity", "epic", Items.DIAMOND);
        CraftTweakerAPI.call("mods.jalrotec.Rarities.setRarity", "Rare", Items.STICK);
        assertEquals(EnumRarity.EPIC, new ItemStack(Items.DIAMOND).func_77953_t());
        // The following line reads the client's current screen field, so a screen has to be shown
        // before the lookup and cleared right after.
        MC.func_147108_a(new GuiScreen());
        assertEquals(Collections.singletonList("§dDiamond"), MC.field_71462_r.func_191927_a(new ItemStack(Items.DIAMOND))); // light purple
        MC.func_147108_a(null);
        assertEquals(EnumRarity.RARE, enchanted(new ItemStack(Items.IRON_CHESTPLATE)).func_77953_t());
        assertEquals(EnumRarity.COMMON, enchanted(new ItemStack(Items.STICK)).func_77953_t());
    }

    @Test
    public void privateBlockStackIsNamedAsPrivate() throws Exception {
        // With no tag the stack gives the plain name; once the isPrivate byte tag is attached, the
        // expected name becomes the localized form with a suffix after a formatting reset.
        ItemStack stack = new ItemStack(Blocks.IRON_BLOCK, 1, 0);
        assertEquals("Block of Iron", stack.getDisplayName());
        stack.func_77982_d(JsonToNBT.func_180713_a("{isPrivate:1b}"));
        assertEquals("Железный блок §rпривата", stack.getDisplayName());
    }

    @Test
    public void chatSpamInOneTickDoesNotKick() {
        // Thirty chat packets from a second player are handled back to back with no tick in
        // between, and the handler must not have set a kick reason.
        EntityPlayerMP spammer = game.joinOther("Spammer", false);
        for (int i = 0; i < 30; i++) spammer.field_71135_a.processChatMessage(new CPacketChatMessage("hi " + i));
        assertNull(spammer.field_71135_a.getKickReason());
    }

    @Test
    public void enderIoTiersCarryConfiguredMaterials() {
        // Rows follow the EquipmentData constants after the first; columns are the factor, the
        // normal and empowered reduction arrays, then normal and empowered toughness, so 1 + e and
        // 3 + e pick the normal (e 0) or empowered (e 1) value.
        Object[][] cfg = {
            {BebraConfig.maxDamageFactorDarkSteel, BebraConfig.damageReductionDarkSteel, BebraConfig.damageReductionEmpoweredDarkSteel, BebraConfig.toughnessDarkSteel, BebraConfig.toughnessEmpoweredDarkSteel},
            {BebraConfig.maxDamageFactorEndSteel, BebraConfig.damageReductionEndSteel, BebraConfig.damageReductionEmpoweredEndSteel, BebraConfig.toughnessEndSteel, BebraConfig.toughnessEmpoweredEndSteel},
            {BebraConfig.maxDamageFactorStellarAlloy, BebraConfig.damageReductionStellarAlloy, BebraConfig.damageReductionEmpoweredStellarAlloy, BebraConfig.toughnessStellarAlloy, BebraConfig.toughnessEmpoweredStellarAlloy}};
        for (int i = 0; i < 3; i++) {
            // Index i + 1 skips the first constant, so cfg row 0 pairs with the second
            // EquipmentData value.
            EquipmentData data = EquipmentData.values()[i + 1];
            ItemArmor.ArmorMaterial[] materials = {data.getArmorMaterial(), data.getArmorMaterialEmpowered()};
            for (int e = 0; e < 2; e++) {
                ItemArmor.ArmorMaterial m = materials[e];
                // The normal material is expected to give 15 here and the empowered one 20.
                assertEquals(e == 0 ? 15 : 20, m.func_78045_a());
                assertEquals((Float) cfg[i][3 + e], m.func_189416_e(), 0f);
                // Integer division runs before the multiply: if iron's head value were 165, 165 /
                // 15 = 11, and a configured factor of 30 would give 330.
                assertEquals(ItemArmor.ArmorMaterial.IRON.func_78046_a(EntityEquipmentSlot.HEAD) / 15 * (Integer) cfg[i][0], m.func_78046_a(EntityEquipmentSlot.HEAD));
                for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
                    // Only armor-type slots are checked, and the slot's func_188454_b number
                    // indexes the configured int array.
                    if (slot.func_188453_a() == EntityEquipmentSlot.Type.ARMOR) assertEquals(((int[]) cfg[i][1 + e])[slot.func_188454_b()], m.func_78044_b(slot));
                }
            }
        }
    }

    @Test
    public void enderIoEnchantmentIsOfferedNowhere() {
        // Built directly rather than looked up, the enchantment must be refused both at the table
        // for a diamond chestplate and on books.
        EnchantmentBase enchantment = new EnchantmentBase();
        assertFalse(enchantment.canApplyAtEnchantingTable(new ItemStack(Items.DIAMOND_CHESTPLATE)));
        assertFalse(enchantment.isAllowedOnBooks());
    }

    @Test
    public void availabilityScreenSetsStagesThatGateTheAvailability() {
        // The stage "old" is seeded first; afterwards only stage_a and stage_b remain, so text
        // entered on the screen replaces the stages rather than adding to them.
        Availability availability = new Availability();
        ((IAvailabilityStage) availability).addStage("old");
        SubGuiNpcAvailability gui = new SubGuiNpcAvailability(availability);
        MC.func_147108_a(gui);
        // Label 52 must carry the stages caption.
        assertEquals("Стадии", gui.getLabel(52).label);
        // The click at offset (60, 90) from the screen's corner targets the stage field; after
        // typing, clicking at (1, 1) and closing the screen, the stored stages are the two names
        // with the space after the comma dropped.
        MC.clickMouse(gui.guiLeft + 60, gui.guiTop + 90, 0);
        for (char c : "stage_a, stage_b".toCharArray()) MC.typeKey(c, 0);
        MC.clickMouse(1, 1, 0);
        MC.func_147108_a(null);
        // The stages are sorted before comparing so the test does not depend on the collection's
        // order.
        assertEquals("[stage_a, stage_b]", ((IAvailabilityStage) availability).getStages().stream().sorted().collect(Collectors.toList()).toString());
        // Every stored stage is needed: no stage and one of two both fail, only both pass.
        assertFalse(availability.isAvailable(player));
        GameStageHelper.addStage(player, "stage_a");
        assertFalse(availability.isAvailable(player));
        GameStageHelper.addStage(player, "stage_b");
        assertTrue(availability.isAvailable(player));

        // Written stages land as a two-entry list under AvailabilityStages, and a fresh
        // Availability read from that tag must hold equal stages.
        NBTTagCompound nbt = availability.writeToNBT(new NBTTagCompound());
        assertEquals(2, nbt.func_150295_c("AvailabilityStages", 8).func_74745_c());
        Availability loaded = new Availability();
        loaded.readFromNBT(nbt);
        assertEquals(((IAvailabilityStage) availability).getStages(), ((IAvailabilityStage) loaded).getStages());
    }

    @Test
    public void parasitesNeverStartBreakingLight() {
        // The parasite is added to the player's world before the task is built, and the task's
        // start check must return false.
        EntityParasiteBase parasite = new EntityParasiteBase(player.field_70170_p);
        player.field_70170_p.func_72838_d(parasite);
        assertFalse(new EntityAIBlockLight(parasite).func_75250_a());
    }

    @Test
    public void cruxLeavesTheWorldAsItWas() {
        World world = player.field_70170_p;
        // Stone at y 80 with the crux set one block above it, centred on that block.
        BlockPos ground = new BlockPos(5, 80, 405);
        world.func_175656_a(ground, Blocks.STONE.func_176223_P());
        EntityCrux crux = new EntityCrux(world);
        crux.func_70107_b(5.5, 81, 405.5);
        world.func_72838_d(crux);
        // The count is taken before the special skill so the assertion proves the skill added no
        // entity.
        int entities = world.field_72996_f.size();
        crux.doSpecialSkill();
        assertEquals(entities, world.field_72996_f.size());

        // The thrown block is taken as the last entity in the list, which relies on throwBlock
        // appending it.
        crux.throwBlock();
        Entity thrown = world.field_72996_f.get(world.field_72996_f.size() - 1);
        assertTrue(thrown instanceof EntityFallingBlockNoPlace);
        // After one tick the falling block must be dead, the space two above the ground empty and
        // the ground still stone, so the throw neither placed a block nor took one away.
        game.tick(1);
        assertTrue(thrown.field_70128_L);
        assertTrue(world.func_175623_d(ground.func_177982_a(0, 2, 0)));
        assertFalse(crux.blockNotAvailable(ground));
        assertEquals(Blocks.STONE, world.func_180495_p(ground).func_177230_c());
    }

    @Test
    public void goreSpawnsOnlyOutsideDungeons() {
        // The zone spans x and z 100 to 120 at every height; a burst at x 110 is inside and must
        // spawn no gore, one at x 140 is outside and must spawn one.
        World world = player.field_70170_p;
        BebrocraftData.Zone dungeon = new BebrocraftData.Zone();
        dungeon.pos1 = new BlockPos(100, 0, 100);
        dungeon.pos2 = new BlockPos(120, 255, 120);
        BebrocraftData.get(world).getZones(BebrocraftData.ZoneType.DUNGEON).add(dungeon);
        assertEquals(0, goreAfterBurst(world, 110));
        assertEquals(1, goreAfterBurst(world, 140));
    }

    /**
     * Spawns a parasite at (x, 70, 110), bursts it and counts gore whose x equals x exactly; both
     * calls share the world, so the exact match keeps gore from the other burst out of the count.
     */
    private static long goreAfterBurst(World world, double x) {
        EntityParasiteBase parasite = new EntityParasiteBase(world);
        parasite.func_70107_b(x, 70, 110);
        world.func_72838_d(parasite);
        parasite.selfExplode();
        return world.field_72996_f.stream().filter(e -> e instanceof EntityParasiteBase.Gore && e.field_70165_t == x).count();
    }

    @Test
    public void advancementHoverShowsCompletionPercent() {
        // The cache maps advancement ids to a percentage; 25 shows as "25.00%" with two decimals,
        // and smelt_iron has no entry, so its text must lack the line.
        AdvancementStatsClientCache.INSTANCE.setData(new HashMap<>(Collections.singletonMap("minecraft:story/mine_stone", 25f)));
        String line = "§e§lЭто достижение выполнили 25.00% игроков";
        assertTrue(hover("minecraft:story/mine_stone").contains(line));
        assertFalse(hover("minecraft:story/smelt_iron").contains(line));
    }

    /**
     * Builds a 427 by 240 screen and a widget with a fixed display, calls func_191821_a at (10,
     * 10), and returns only the strings the font recorded during that call, found by noting the
     * list size beforehand.
     */
    private static List<String> hover(String id) {
        GuiScreen screen = new GuiScreen();
        screen.func_146280_a(MC, 427, 240);
        DisplayInfo display = new DisplayInfo(new ItemStack(Items.DIAMOND), new TextComponentString("Title"), new TextComponentString("Line one"), FrameType.TASK);
        GuiAdvancement widget = new GuiAdvancement(new GuiAdvancementTab(screen), MC, new Advancement(new ResourceLocation(id), Collections.singletonList("a")), display);
        FontRenderer font = MC.field_71466_p;
        int from = font.drawn.size();
        widget.func_191821_a(10, 10, 0f, 0, 0);
        return font.drawn.subList(from, font.drawn.size()).stream().map(d -> d.text).collect(Collectors.toList());
    }

    @Test
    public void mapKeysAndHudStopInHubAndSpawnDimensions() {
        ControlsHandler controls = new ControlsHandler();
        HudRenderer renderer = new HudRenderer();
        Hud hud = new Hud();
        // With hub 0 and spawn 7, each pass appends key events handled then HUD renders; 0 gives
        // neither, 6 gives only the HUD, 7 gives only keys, and 3 gives both.
        ThutEssentials.instance.config.hubDimension = 0;
        ThutEssentials.instance.config.spawnDimension = 7;
        StringBuilder seen = new StringBuilder();
        for (int dim : new int[] {0, 6, 7, 3}) {
            MC.field_71439_g.field_71093_bK = dim;
            int c = controls.getHandledCount(), r = hud.renderCount;
            controls.handleKeyEvents();
            renderer.render(hud, 0.5f);
            seen.append(dim).append(':').append(controls.getHandledCount() - c).append(hud.renderCount - r).append(' ');
        }
        // Reset so later tests see the player back in dimension 0.
        MC.field_71439_g.field_71093_bK = 0;
        assertEquals("0:00 6:01 7:10 3:11 ", seen.toString());
    }

    /**
     * Replaces the stack's tag with one enchantment entry and returns the same stack.
     */
    private static ItemStack enchanted(ItemStack stack) throws Exception {
        stack.func_77982_d(JsonToNBT.func_180713_a("{ench:[{id:0s,lvl:1s}]}"));
        return stack;
    }
}
