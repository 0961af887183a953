/*
 * Runs the server's gameplay rules from Forge events: a timed world-wide entity clear with chat
 * warnings, per-tick portal, arena and dungeon checks, arena and boss kill counters, and
 * protection of private regions against breaking, placing, interacting, explosions and /sethome.
 * State lives in the shared static tick counter, in the per-world BebrocraftData and
 * PrivateBlocksData, and in player entity-data flags such as "justTeleported" and
 * "pvpMenuOpened_<i>" that make the next tick skip work. Kill counters are pushed to clients with
 * PacketArenaKills, and advancement percents and private regions with their own packets.
 * onPlayerLogout records the logout times that onBlockPlace later reads to allow or refuse a raid
 * with explosive charges.
 */
package com.jalrotec.handlers;

import com.jalrotec.BUMain;
import com.jalrotec.api.NoNBTItemStageRegistry;
import com.jalrotec.api.cfg.BebraConfig;
import com.jalrotec.api.packets.PacketAdvancementStats;
import com.jalrotec.api.packets.PacketArenaKills;
import com.jalrotec.api.packets.PacketDispatcher;
import com.jalrotec.api.packets.PacketSyncPrivateRegions;
import com.jalrotec.api.utils.AdvancementStatsUtils;
import com.jalrotec.api.utils.AuthMeBridgeReader;
import com.jalrotec.api.utils.PlayerInventoryCache;
import com.jalrotec.api.world.BebrocraftData;
import com.jalrotec.api.world.PrivateBlocksData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import net.darkhax.gamestages.GameStageHelper;
import net.darkhax.itemstages.ItemStages;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityBoat;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.item.EntityItemFrame;
import net.minecraft.entity.item.EntityPainting;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.play.server.SPacketTitle;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.event.CommandEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.AdvancementEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.event.world.ExplosionEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import noppes.npcs.entity.EntityNPCInterface;

import techguns.capabilities.TGExtendedPlayer;

@Mod.EventBusSubscriber
public class BUEventHandler {

    /**
     * One counter shared by every world. It is reset to 0 at each clear, and the two warnings
     * compare for exact equality. With secondsToClear = 300, the clear runs at tick 6000, the
     * 60-second warning at 4800 and the 10-second warning at 5800. If secondsToClear is below 60
     * or 10, that warning's target is negative and is never reached.
     */
    public static int ticksBetweenClears = 0;

    @SubscribeEvent
    @SideOnly(Side.SERVER)
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // The tick event arrives for both phases, so counting only the END phase advances the
        // counter once per tick, 20 times per second.
        if (event.phase != TickEvent.Phase.END) return;

        ticksBetweenClears++;

        // The seconds value is turned into ticks at 20 per tick-second. When the counter reaches
        // it, the counter is reset before anything else, so the warning checks below see 0 on that
        // tick.
        if (ticksBetweenClears >= BebraConfig.secondsToClear * 20) {
            ticksBetweenClears = 0;
            MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
            if (server == null) return;

            // Подсчёт сущностей во всех мирах (кроме игроков, рамок, картин, лодок и NPC)
            int killed = 0;
            // The count skips the same dimensions as the removal loop below.
            for (World world : server.field_71305_c) {
                // The total is counted in a separate pass before removal, so the chat message
                // reports how many matching entities were found across all enabled worlds.
                if (BebrocraftData.get(world).getDisabledMobClearDimensions().contains(world.field_73011_w.getDimension())) continue;
                killed += world.field_72996_f.stream()
                        .filter(entity -> !(entity instanceof EntityPlayer)
                                && !(entity instanceof EntityItemFrame)
                                && !(entity instanceof EntityPainting)
                                && !(entity instanceof EntityBoat)
                                && !(entity instanceof EntityNPCInterface))
                        .count();
            }
            for (WorldServer world : server.field_71305_c) {
                BebrocraftData data = BebrocraftData.get(world);
                Set<Integer> disabled = data.getDisabledMobClearDimensions();
                if (disabled.contains(world.field_73011_w.getDimension())) continue;
                // The filter is the same as the counting pass. The matches are copied into an
                // array first, so func_70106_y is called on each one without iterating the live
                // field_72996_f list while it is being changed.
                for (Entity entity : world.field_72996_f.stream()
                        .filter(entity -> !(entity instanceof EntityPlayer)
                                && !(entity instanceof EntityItemFrame)
                                && !(entity instanceof EntityPainting)
                                && !(entity instanceof EntityBoat)
                                && !(entity instanceof EntityNPCInterface))
                        .toArray(Entity[]::new)) {
                    entity.func_70106_y();
                }
            }
            // A single message carrying the total is built once and sent to every player in the
            // server's player list.
            ITextComponent msg = new TextComponentString("§7[§6Оповещение§7] Очищено §4" + killed + "§7 энтити!");
            for (EntityPlayerMP player : server.func_184103_al().func_181057_v()) {
                player.func_145747_a(msg);
            }
        }

        // Warnings are sent only on the exact tick that equals the target, because the counter
        // moves by one per tick and would otherwise repeat the message.
        if (ticksBetweenClears == (BebraConfig.secondsToClear - 60) * 20) {
            MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
            if (server == null) return;
            ITextComponent msg = new TextComponentString("§7[§6Оповещение§7] Очистка мобов и предметов произойдёт через§4 60§7 секунд!");
            for (EntityPlayerMP player : server.func_184103_al().func_181057_v()) {
                player.func_145747_a(msg);
            }
        }

        if (ticksBetweenClears == (BebraConfig.secondsToClear - 10) * 20) {
            MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
            if (server == null) return;
            ITextComponent msg = new TextComponentString("§7[§6Оповещение§7] Очистка мобов и предметов произойдёт через§4 10§7 секунд!");
            for (EntityPlayerMP player : server.func_184103_al().func_181057_v()) {
                player.func_145747_a(msg);
            }
        }
    }

    /**
     * Runs for every player tick with no phase or side check, so it can run twice per tick. Its
     * order matters: NBT stripping always runs, the "justTeleported" flag can end the tick,
     * portals can end it, the arena menu can end it, then kit restore and the arena and dungeon
     * gates run.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        EntityPlayer player = event.player;

        // The two upgrade keys are removed on every tick, but only from stacks in field_70462_a.
        // Stacks held elsewhere keep them.
        for (ItemStack stack : player.field_71071_by.field_70462_a) {
            if (!stack.func_190926_b() && stack.func_77942_o()) {
                NBTTagCompound tag = stack.func_77978_p();
                if (tag != null) {
                    if (tag.func_74764_b("enderio.darksteel.upgrade.travel")) {
                        tag.func_82580_o("enderio.darksteel.upgrade.travel");
                    }
                    if (tag.func_74764_b("enderio.darksteel.upgrade.tnt")) {
                        tag.func_82580_o("enderio.darksteel.upgrade.tnt");
                    }
                }
            }
        }

        // The flag set by any teleport in this class is used up here. The whole tick after a
        // teleport is skipped, so a destination that lies inside a portal or gate box does not
        // send the player on again straight away.
        if (player.getEntityData().func_74767_n("justTeleported")) {
            player.getEntityData().func_74757_a("justTeleported", false);
            return;
        }

        BebrocraftData data = BebrocraftData.get(player.field_70170_p);

        // The first portal box containing the player wins. A destination is picked at random from
        // its tps list using the world's random source.
        for (BebrocraftData.Zone portal : data.getZones(BebrocraftData.ZoneType.PORTAL)) {
            if (isInBox(player.func_180425_c(), portal.pos1, portal.pos2)) {
                if (!player.getEntityData().func_74767_n("justTeleported")) {
                    List<BlockPos> tps = portal.tps;
                    if (!tps.isEmpty()) {
                        BlockPos tp = tps.get(player.field_70170_p.field_73012_v.nextInt(tps.size()));
                        if (player instanceof EntityPlayerMP) {
                            EntityPlayerMP playerMP = (EntityPlayerMP) player;
                            playerMP.field_71135_a.func_147364_a(tp.func_177958_n(), tp.func_177956_o(), tp.func_177952_p(), playerMP.field_70177_z, playerMP.field_70125_A);
                        }
                        player.getEntityData().func_74757_a("justTeleported", true);
                    }
                }
                // Standing in a portal always ends the tick, even when tps is empty and nobody
                // moves, so arena and gate checks never run inside a portal box.
                return;
            }
        }

        List<BebrocraftData.Zone> outerArenas = data.getOuterArenas();
        // Only the first three outer arenas are handled. Outer arena i is paired with ARENA zone
        // i, so the ARENA list must have an entry for every handled outer index, or get(i) throws.
        for (int i = 0; i < 3; i++) {
            if (outerArenas.size() > i) {
                BebrocraftData.Zone outer = outerArenas.get(i);
                BebrocraftData.Zone arena = data.getZones(BebrocraftData.ZoneType.ARENA).get(i);
                // Each arena index has its own flag, so the menu opens once per entry. The flag is
                // cleared whenever the player is outside that outer box, so the menu opens again
                // on the next entry.
                String flag = "pvpMenuOpened_" + i;
                if (isInBox(player.func_180425_c(), outer.pos1, outer.pos2)) {
                    if (!player.getEntityData().func_74767_n(flag)) {
                        // A player already inside the inner arena box when the menu opens is first
                        // sent to the closest arena tp. If tps is empty, getClosest gives null and
                        // the player stays.
                        boolean inArena = isInBox(player.func_180425_c(), arena.pos1, arena.pos2);
                        if (inArena) {
                            BlockPos tp = getClosest(arena.tps, player.func_180425_c());
                            if (tp != null) {
                                if (player instanceof EntityPlayerMP) {
                                    EntityPlayerMP playerMP = (EntityPlayerMP) player;
                                    playerMP.field_71135_a.func_147364_a(tp.func_177958_n(), tp.func_177956_o(), tp.func_177952_p(), playerMP.field_70177_z, playerMP.field_70125_A);
                                }
                                player.getEntityData().func_74757_a("justTeleported", true);
                            }
                        }
                        // The arena index i is passed as the x argument of openGui for GUI id 3,
                        // which is the only value that tells the screen which arena was entered.
                        player.openGui(BUMain.INSTANCE, 3, player.field_70170_p, i, 0, 0);
                        player.getEntityData().func_74757_a(flag, true);
                        // Returning here means the kit restore and zone gates wait until a later
                        // tick.
                        return;
                    }
                } else {
                    player.getEntityData().func_74757_a("pvpMenuOpened_" + i, false);
                }
            }
        }

        // This scan repeats the outer-box test to decide whether the player has left every arena
        // surround, since the loop above returns early or only clears flags.
        boolean inAnyOuterArena = false;
        for (int i = 0; i < 3; i++) {
            if (outerArenas.size() > i) {
                BebrocraftData.Zone outer = outerArenas.get(i);
                if (isInBox(player.func_180425_c(), outer.pos1, outer.pos2)) {
                    inAnyOuterArena = true;
                    break;
                }
            }
        }
        if (!inAnyOuterArena) {
            // Any saved kit is restored only once, because remove takes the entry out of
            // KitCacheManager. The inventory is then resynced to the client. On later ticks
            // outside the arenas, nothing is cached and the block does nothing.
            PlayerInventoryCache cache = KitCacheManager.remove(player.func_110124_au());
            if (cache != null) {
                cache.restore(player);
                updatePlayerInventory(event.player);
            }

            if (player instanceof EntityPlayerMP) {
                // This runs on every tick the player spends outside all outer arenas, not only on
                // the tick they leave.
                TempStageManager.removeGivenStages((EntityPlayerMP) player);
            }
        }

        List<BebrocraftData.Zone> arenas = data.getZones(BebrocraftData.ZoneType.ARENA);
        List<BebrocraftData.Zone> dungeons = data.getZones(BebrocraftData.ZoneType.DUNGEON);
        BlockPos pos = player.func_180425_c();
        // Index i is the stage needed to enter arena and dungeon pair i: 0 needs steel_content, 1
        // needs end_steel_content and 2 needs star_steel_content.
        List<String> stageRequirements = Arrays.asList("steel_content", "end_steel_content", "star_steel_content");
        for (int i = 0; i < 3; i++) {
            // Pair i is checked only when both lists have entry i. Being inside either box of the
            // pair is enough to start the gate.
            if (arenas.size() > i && dungeons.size() > i && isInZone(pos, arenas.get(i), dungeons.get(i))) {
                handleZoneEntrance(player, pos, arenas.get(i), dungeons.get(i), i, stageRequirements);
            }
        }
    }

    /**
     * Shares its name with the tick handler above but listens to a different event. It holds two
     * independent server-side checks (field_72995_K false), and both can fire on the same update.
     */
    @SubscribeEvent
    public static void onPlayerTick(LivingEvent.LivingUpdateEvent event){
        if(event.getEntity() instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) event.getEntity();
            World world = player.field_70170_p;
            // A player below y = -5 is sent to the world's spawn point, with the coordinates used
            // as given and the current field_70177_z and field_70125_A kept.
            if (!world.field_72995_K && player.field_70163_u < -5.0) {
                BlockPos spawnPoint = world.func_175694_M();
                if (player instanceof EntityPlayerMP) {
                    EntityPlayerMP playerMP = (EntityPlayerMP) player;
                    playerMP.field_71135_a.func_147364_a(spawnPoint.func_177958_n(), spawnPoint.func_177956_o(), spawnPoint.func_177952_p(),
                            playerMP.field_70177_z, playerMP.field_70125_A);
                }
            }
        }
        if(event.getEntity() instanceof EntityPlayer){
            EntityPlayer player = (EntityPlayer) event.getEntity();
            World world = player.field_70170_p;
            // In dimension 0, players are held inside a fixed box. Anyone outside it is sent to
            // the spawn point, shifted by 0.5 on x and z to the block centre. The spawn point must
            // itself lie inside the box, or the player is sent back on every update.
            if (!world.field_72995_K && world.field_73011_w.getDimension() == 0) {
                double x = player.field_70165_t;
                double y = player.field_70163_u;
                double z = player.field_70161_v;

                // The min and max calls put each pair of corner constants in order, giving x from
                // -107 to 164, y from 81 to 256 and z from 293 to 598. For example, a player at x
                // = 200 is outside and is sent back.
                int minX = Math.min(-107, 164);
                int maxX = Math.max(-107, 164);
                int minY = Math.min(256, 81);
                int maxY = Math.max(256, 81);
                int minZ = Math.min(598, 293);
                int maxZ = Math.max(598, 293);

                boolean inZone = x >= minX && x <= maxX
                        && y >= minY && y <= maxY
                        && z >= minZ && z <= maxZ;

                if (!inZone) {
                    BlockPos spawnPoint = world.func_175694_M();
                    if (player instanceof EntityPlayerMP) {
                        EntityPlayerMP playerMP = (EntityPlayerMP) player;
                        playerMP.field_71135_a.func_147364_a(spawnPoint.func_177958_n() + 0.5, spawnPoint.func_177956_o(), spawnPoint.func_177952_p() + 0.5,
                                playerMP.field_70177_z, playerMP.field_70125_A);
                    }
                }
            }
        }
    }

    /**
     * Counts player-versus-player kills inside arenas and hands out a reward crystal once the
     * configured kill total is reached. Deaths from mobs or from non-player sources end at the two
     * type checks.
     */
    @SubscribeEvent
    public static void onPlayerDeath(LivingDeathEvent event) {

        if (!(event.getEntity() instanceof EntityPlayerMP)) {
            return;
        }
        EntityPlayerMP victim = (EntityPlayerMP) event.getEntity();

        DamageSource source = event.getSource();
        Entity trueSource = source.func_76346_g();
        if (!(trueSource instanceof EntityPlayerMP)) {
            return;
        }
        EntityPlayerMP killer = (EntityPlayerMP) trueSource;

        BebrocraftData data = BebrocraftData.get(victim.field_70170_p);
        List<BebrocraftData.Zone> arenas = data.getZones(BebrocraftData.ZoneType.ARENA);
        BlockPos pos = victim.func_180425_c();
        BlockPos posKiller = killer.func_180425_c();

        // When no arenas exist, nothing is counted.
        if (arenas.isEmpty()) return;
        int arenaIdx = -1;
        for (int i = 0; i < arenas.size() && i < 3; i++) {
            BebrocraftData.Zone zone = arenas.get(i);
            // A kill counts only when both the victim and the killer stand in the same arena box,
            // one of the three that have counters. The first matching arena wins.
            if (zone != null && isInBox(pos, zone.pos1, zone.pos2) && isInBox(posKiller, zone.pos1, zone.pos2)) {
                arenaIdx = i;
                break;
            }
        }
        if (arenaIdx == -1) return;

        UUID killerId = killer.func_110124_au();
        // Counters are kept per killer UUID as an array of three ints, created on the first
        // counted kill. After the change, func_76185_a is called on the data so it can be saved.
        int[] kills = data.getArenaKills().computeIfAbsent(killerId, k -> new int[3]);
        kills[arenaIdx]++;
        data.func_76185_a();

        // The packet carries the full arena and boss maps, but only the killer receives it.
        PacketArenaKills packet = new PacketArenaKills(data.getArenaKills(), data.getBossKills());
        PacketDispatcher.wrapper.sendTo(packet, killer);

        // Arena i is rewarded when its counter reaches arena<i+1>Kills. For example, with
        // arena1Kills = 10, the tenth kill in arena 0 qualifies, and every later kill qualifies
        // again. The killer is then held back only by already having guns_stage1 or already
        // holding pvp_reward1 in field_70462_a.
        int[] reqKills = {BebraConfig.arena1Kills, BebraConfig.arena2Kills, BebraConfig.arena3Kills};
        String[] rewards = {"contenttweaker:pvp_reward1", "contenttweaker:pvp_reward2", "contenttweaker:pvp_reward3"};
        if (arenaIdx < 3 && kills[arenaIdx] >= reqKills[arenaIdx]) {
            if (!GameStageHelper.hasStage(killer, "guns_stage" + (arenaIdx + 1)) && !hasRewardItem(killer, rewards[arenaIdx])) {
                killer.field_71135_a.func_147359_a(new SPacketTitle(SPacketTitle.Type.SUBTITLE, new TextComponentString("Нажмите \u00a7cСПКМ§r с кристаллом для получения пвп-стадии!")));
                killer.field_71135_a.func_147359_a(new SPacketTitle(SPacketTitle.Type.TITLE, new TextComponentString("§lВы получили кристалл!")));
                killer.field_71135_a.func_147359_a(new SPacketTitle(10, 60, 10));

                // The reward is given by running a give command through the server's command
                // manager under the killer's name, so the killer's normal permissions do not
                // matter.
                String cmd = String.format("give %s %s 1", killer.func_70005_c_(), rewards[arenaIdx]);
                Objects.requireNonNull(killer.func_184102_h()).func_71187_D().func_71556_a(killer.func_184102_h(), cmd);
            }
        }
    }

    /**
     * Inside any of the first three outer arena boxes, tossing is cancelled and the stack is put
     * back: first into the inventory, then into an empty main hand, then into an empty off hand.
     * If both hands are full and the inventory has no room, no branch takes the stack. The loop
     * does not stop after a match, so overlapping outer boxes handle the same toss again.
     */
    @SubscribeEvent
    public static void onDropItem(ItemTossEvent event) {
        EntityPlayer player = event.getPlayer();
        BebrocraftData data = BebrocraftData.get(player.field_70170_p);
        List<BebrocraftData.Zone> outerArenas = data.getOuterArenas();
        for (int i = 0; i < 3; i++) {
            if (outerArenas.size() > i) {
                BebrocraftData.Zone outer = outerArenas.get(i);
                if (isInBox(player.func_180425_c(), outer.pos1, outer.pos2)) {
                    event.setCanceled(true);
                    ItemStack stack = event.getEntityItem().func_92059_d();
                    // Возвращаем предмет обратно в инвентарь игрока, если возможно
                    if (!player.field_71071_by.func_70441_a(stack)) {
                        // Если нет места, вернем на основную руку или вторую руку
                        if (player.func_184614_ca().func_190926_b()) {
                            player.func_184611_a(EnumHand.MAIN_HAND, stack);
                        } else if (player.func_184592_cb().func_190926_b()) {
                            player.func_184611_a(EnumHand.OFF_HAND, stack);
                        }
                    }
                    player.func_146105_b(new TextComponentString("§cНа арене выбрасывать предметы нельзя!"), true);
                }
            }
        }
    }

    /**
     * A second listener on LivingDeathEvent, independent of onPlayerDeath. It counts kills of
     * three bosses that are recognised only by their exact custom name, formatting codes included,
     * and maps each name to index 0, 1 or 2.
     */
    @SubscribeEvent
    public static void onBossDeath(LivingDeathEvent event) {
        EntityLivingBase entity = event.getEntityLiving();
        if (!(entity instanceof EntityLiving)) return;

        String name = entity.func_95999_t();
        System.out.println(name);
        if(name.isEmpty()) return;

        int bossIdx = -1;
        switch (name) {
            case "§2§l✰ Разрыватель ✰":
                bossIdx = 0;
                break;
            case "§6§l✰ Наблюдатель ✰":
                bossIdx = 1;
                break;
            case "§4§l✰ Пожиратель ✰":
                bossIdx = 2;
                break;
        }
        if (bossIdx == -1) return;

        // Only a kill whose true source is a player is counted. Boss counters use their own map,
        // keyed by the killer's UUID like the arena counters, and the same packet is sent to the
        // killer.
        Entity source = event.getSource().func_76346_g();
        if (!(source instanceof EntityPlayerMP)) return;

        EntityPlayerMP killer = (EntityPlayerMP) source;
        BebrocraftData data = BebrocraftData.get(entity.field_70170_p);
        UUID killerId = killer.func_110124_au();

        int[] kills = data.getBossKills().computeIfAbsent(killerId, k -> new int[3]);
        kills[bossIdx]++;
        data.func_76185_a();

        PacketArenaKills packet = new PacketArenaKills(data.getArenaKills(), data.getBossKills());
        PacketDispatcher.wrapper.sendTo(packet, killer);
    }

    /**
     * A joining player receives the current advancement percents and every private region of their
     * world, so the client has both before any later update arrives.
     */
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.player.field_70170_p.field_72995_K) return;
        EntityPlayerMP player = (EntityPlayerMP) event.player;

        Map<String, Float> percents = AdvancementStatsUtils.getAdvancementPercents(Objects.requireNonNull(player.func_184102_h()));
        PacketDispatcher.wrapper.sendTo(new PacketAdvancementStats(percents), player);

        PacketDispatcher.wrapper.sendTo(new PacketSyncPrivateRegions(PrivateBlocksData.get(player.field_70170_p).getRegions()), player);
    }

    /**
     * Any advancement changes the server-wide percents, so they are recomputed and sent to all
     * players, not only to the one who earned it.
     */
    @SubscribeEvent
    public static void onPlayerAdvancement(AdvancementEvent event) {
        if (event.getEntityPlayer().field_70170_p.field_72995_K) return;
        EntityPlayerMP player = (EntityPlayerMP) event.getEntityPlayer();
        MinecraftServer server = player.func_184102_h();
        if (server == null) return;

        Map<String, Float> percents = AdvancementStatsUtils.getAdvancementPercents(server);
        PacketDispatcher.wrapper.sendToAll(new PacketAdvancementStats(percents));
    }


    // Приваты (логика для взлома и зон)
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // Uses two lookups. getRegionAt(pos) finds the region whose own block is being broken.
        // getRegionFor(pos), further down, finds a region whose area covers pos.
        World world = event.getWorld();
        BlockPos pos = event.getPos();
        EntityPlayer player = event.getPlayer();
        if (world.field_72995_K) return;

        PrivateBlocksData data = PrivateBlocksData.get(world);
        PrivateBlocksData.PrivateRegion region = data.getRegionAt(pos);
        if (region != null) {
            // On a PvE server only the owner may break a region block. Elsewhere anyone who
            // reaches this point may break it and so remove the region, with no creative or member
            // check first.
            if (BebraConfig.isPveServer && !region.owner.equals(player.func_110124_au())) {
                event.setCanceled(true);
                player.func_145747_a(new TextComponentString("§cНа этом сервере нельзя ломать чужой приват!"));
                return;
            }
            data.removeRegion(pos);
            player.func_145747_a(new TextComponentString("§cПриват удалён!"));
            // The normal break is cancelled and the block is removed by hand, so the only drop is
            // a stack with the same block and metadata tagged isPrivate. onBlockPlace needs that
            // tag to create a region again.
            event.setCanceled(true);
            world.func_175698_g(pos);
            ItemStack drop = new ItemStack(event.getState().func_177230_c(), 1, event.getState().func_177230_c().func_176201_c(event.getState()));
            NBTTagCompound nbt = new NBTTagCompound();
            nbt.func_74757_a("isPrivate", true);
            drop.func_77982_d(nbt);
            EntityItem entityItem = new EntityItem(world, pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5, drop);
            world.func_72838_d(entityItem);
            return;
        }
        // Проверка зоны привата
        if (player.func_184812_l_()) return;
        // Creative players stop at the check above. Owners, members, and players for whom
        // func_70003_b(2, "") is true may break inside a region. Everyone else is refused.
        region = data.getRegionFor(pos);
        if (region != null && !region.owner.equals(player.func_110124_au())) {
            if (player.func_70003_b(2, "")) return;
            if (!region.isMember(player.func_110124_au())) {
                event.setCanceled(true);
                player.func_145747_a(new TextComponentString("§cВы не можете ломать блоки в чужом привате!"));
            }
        }
    }
    /**
     * Removes from the explosion every affected position that lies in a region, except a region's
     * own block at region.pos. An explosion can therefore destroy the region block but nothing
     * around it.
     */
    @SubscribeEvent
    public static void onExplosionDetonate(ExplosionEvent.Detonate event) {
        World world = event.getWorld();
        List<BlockPos> toRemove = new ArrayList<>();
        PrivateBlocksData data = PrivateBlocksData.get(world);
        for (BlockPos pos : event.getAffectedBlocks()) {
            PrivateBlocksData.PrivateRegion region = data.getRegionFor(pos);
            if (region != null && !region.pos.equals(pos)) {
                toRemove.add(pos);
            }
        }
        event.getAffectedBlocks().removeAll(toRemove);
    }
    @SubscribeEvent
    public static void onRightClick(PlayerInteractEvent.RightClickBlock event) {
        // Explosive charges pass through untouched: clicking one returns at once. Holding one
        // denies the block's use but allows the item's use, so placement goes on to the raid rules
        // in onBlockPlace.
        World world = event.getWorld();
        BlockPos pos = event.getPos();
        EntityPlayer player = event.getEntityPlayer();
        IBlockState state = world.func_180495_p(pos);
        Block block = state.func_177230_c();
        if(block.getRegistryName().toString().equals("techguns:explosive_charge")) return;
        ItemStack held = event.getItemStack();
        if(held.func_77973_b() instanceof ItemBlock){
            Block heldBlock = ((ItemBlock) held.func_77973_b()).func_179223_d();
            if(heldBlock.getRegistryName().toString().equals("techguns:explosive_charge")){
                event.setUseBlock(Event.Result.DENY);
                event.setUseItem(Event.Result.ALLOW);
                return;
            }
        }
        PrivateBlocksData data = PrivateBlocksData.get(world);
        PrivateBlocksData.PrivateRegion regionAt = data.getRegionAt(pos);
        // When the owner clicks their own region block and it counts as a private block by config,
        // the region GUI (id 2) opens at that position and the click is cancelled. If the block
        // does not count as a private block, the whole handler returns here.
        if (regionAt != null && regionAt.owner.equals(player.func_110124_au())) {
            ItemStack stack = new ItemStack(block, 1, state.func_177230_c().func_176201_c(state));
            if (!BebraConfig.isPrivateBlock(stack)) return;
            player.openGui(BUMain.INSTANCE, 2, world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
            event.setCanceled(true);
        }
        // Outside creative mode, strangers cannot use blocks in a region. The message is sent only
        // for the main hand because the event can arrive once per hand.
        if (player.func_184812_l_()) return;
        PrivateBlocksData.PrivateRegion regionFor = data.getRegionFor(pos);
        if (regionFor != null && !regionFor.owner.equals(player.func_110124_au()) && !regionFor.isMember(player.func_110124_au())) {
            event.setCanceled(true);
            if (event.getHand() == EnumHand.MAIN_HAND) {
                player.func_145747_a(new TextComponentString("§cВы не можете взаимодействовать с блоками в чужом привате!"));
            }
        }
    }
    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.PlaceEvent event) {
        EntityPlayer player = event.getPlayer();
        ItemStack stack = event.getItemInHand();
        World world = event.getWorld();
        BlockPos pos = event.getPos();
        // The state read at pos is the block being placed. That is how an explosive charge is
        // recognised here.
        IBlockState state = world.func_180495_p(pos);
        Block block = state.func_177230_c();

        PrivateBlocksData data = PrivateBlocksData.get(world);

        if(block.getRegistryName().toString().equals("techguns:explosive_charge")){
            // A margin of 1 lets a charge placed just outside a region's border still count as
            // aimed at that region. A charge placed outside every region is refused.
            PrivateBlocksData.PrivateRegion region = data.getRegionForWithExtra(pos, 1);
            if (region != null) {
                MinecraftServer server = world.func_73046_m();
                long now = System.currentTimeMillis();
                // A raid is allowed if any owner or member is logged in according to
                // AuthMeBridgeReader, or logged out at most 15 minutes (900000 ms) ago. For
                // example, a logout 10 minutes ago gives 600000 ≤ 900000 and the raid is allowed.
                // A logout 20 minutes ago gives 1200000 and the raid is refused.
                long raidWindow = /* 15 минут после выхода: */ 15 * 60 * 1000;
                boolean canRaid = false;
                for (UUID member : region.getAllMembers()) {
                    if (AuthMeBridgeReader.isLoggedIn(member)) {
                        canRaid = true;
                        break;
                    }
                    Long lastLogout = region.lastLogoutTimes.get(member);
                    if (lastLogout != null && now - lastLogout <= raidWindow) {
                        canRaid = true;
                        break;
                    }
                }
                if (canRaid) {
                    // Every logged-in member who is also in the server's player list gets a title
                    // telling them their base is being raided.
                    for (UUID member : region.getAllMembers()) {
                        if (AuthMeBridgeReader.isLoggedIn(member)) {
                            EntityPlayerMP online = server.func_184103_al().func_177451_a(member);
                            if (online != null) {
                                online.field_71135_a.func_147359_a(new SPacketTitle(SPacketTitle.Type.TITLE, new TextComponentString("Вашу базу §cрейдят!")));
                                online.field_71135_a.func_147359_a(new SPacketTitle(10, 60, 10));
                            }
                        }
                    }

                } else {
                    event.setCanceled(true);
                    player.func_145747_a(new TextComponentString("§cВладелец и участники оффлайн слишком давно, рейд запрещён!"));
                    // When a placement is cancelled, the inventory is resynced so the client shows
                    // the item it did not spend.
                    updatePlayerInventory(player);
                }
            } else {
                event.setCanceled(true);
                player.func_145747_a(new TextComponentString("§cВзрывчатку нельзя применять вне привата!"));
                updatePlayerInventory(player);
            }
            return;
        }

        // Strangers outside creative mode are refused. Members also return here, so a private
        // block placed by a member inside someone else's region never creates a region.
        PrivateBlocksData.PrivateRegion existingRegion = data.getRegionFor(pos);
        if (!player.func_184812_l_() && existingRegion != null && !existingRegion.owner.equals(player.func_110124_au())) {
            if (!existingRegion.isMember(player.func_110124_au())) {
                event.setCanceled(true);
                player.func_145747_a(new TextComponentString("§cВы не можете ставить блоки в чужом привате!"));
                updatePlayerInventory(event.getPlayer());
            }
            return;
        }

        // Only stacks tagged isPrivate, such as the drop made in onBlockBreak, create a region.
        // The player's count of existing regions is checked against BUMain.getMaxPrivates first.
        if (BebraConfig.isPrivateBlock(stack) && stack.func_77942_o() && stack.func_77978_p().func_74767_n("isPrivate")){
            int maxPrivates = BUMain.getMaxPrivates(player);
            int currentPrivates = data.getRegionsForPlayer(player.func_110124_au()).size();
            if (currentPrivates >= maxPrivates) {
                event.setCanceled(true);
                player.func_145747_a(new TextComponentString("§cВы достигли лимита приватов: " + maxPrivates + "!"));
                updatePlayerInventory(event.getPlayer());
                return;
            }

            int newRadius = BebraConfig.getPrivateRadius(stack);

            for (PrivateBlocksData.PrivateRegion region : data.getRegions()) {
                int existingRadius = region.radius;

                // Regions are treated as cubes around their block. They clash when the distance on
                // every axis is below the sum of the radii. For example, with a new radius of 10
                // at x = 0 and an existing radius of 5 at x = 14, 14 < 15 clashes on x. At x = 15
                // the cubes only touch and the placement is allowed.
                if (Math.abs(pos.func_177958_n() - region.pos.func_177958_n()) < (newRadius + existingRadius) &&
                Math.abs(pos.func_177956_o() - region.pos.func_177956_o()) < (newRadius + existingRadius) &&
                Math.abs(pos.func_177952_p() - region.pos.func_177952_p()) < (newRadius + existingRadius)) {
                    event.setCanceled(true);
                    player.func_145747_a(new TextComponentString("§cНельзя установить приват: зона пересекается с другой приватной зоной!"));
                    updatePlayerInventory(event.getPlayer());
                    return;
                }

            }

            data.addRegion(pos, player.func_110124_au(), newRadius);
            player.func_145747_a(new TextComponentString("§aВы установили приват!"));
        }
    }

    /**
     * For every region that lists the player as owner or member, the logout time is stored. This
     * happens only if AuthMeBridgeReader still reports them as logged in at this moment. These
     * times set the raid window checked in onBlockPlace.
     */
    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        EntityPlayer player = event.player;
        UUID uuid = player.func_110124_au();

        World world = player.field_70170_p;
        PrivateBlocksData data = PrivateBlocksData.get(world);

        long now = System.currentTimeMillis();

        for (PrivateBlocksData.PrivateRegion region : data.getRegions()) {
            if (region.getAllMembers().contains(uuid) && AuthMeBridgeReader.isLoggedIn(uuid)) {
                region.lastLogoutTimes.put(uuid, now);
            }
        }

        data.func_76185_a();
    }

    /**
     * The target entity's own position decides which region applies. Creative players, owners and
     * members may interact.
     */
    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        World world = event.getWorld();
        BlockPos pos = event.getTarget().func_180425_c();
        EntityPlayer player = event.getEntityPlayer();
        if (player.func_184812_l_()) return;

        PrivateBlocksData data = PrivateBlocksData.get(world);
        PrivateBlocksData.PrivateRegion region = data.getRegionFor(pos);
        if (region != null && !region.owner.equals(player.func_110124_au()) && !region.isMember(player.func_110124_au())) {
            event.setCanceled(true);
            player.func_145747_a(new TextComponentString("§cВы не можете взаимодействовать с сущностями в чужом привате!"));
        }
    }

    /**
     * Matches only the command's own name "sethome". An alias that leads to the same command is
     * not caught here.
     */
    @SubscribeEvent
    public static void onCommand(CommandEvent event) {
        if (!(event.getSender() instanceof EntityPlayerMP)) return;
        EntityPlayerMP player = (EntityPlayerMP) event.getSender();
        if (event.getCommand().func_71517_b().equals("sethome")) {
            World world = player.field_70170_p;
            BlockPos pos = player.func_180425_c();
            PrivateBlocksData data = PrivateBlocksData.get(world);
            PrivateBlocksData.PrivateRegion region = data.getRegionForWithExtra(pos, 1);
            // The /sethome command is blocked for strangers inside a region, with the same margin
            // of 1.
            if (region != null && !region.isMember(player.func_110124_au()) && !region.owner.equals(player.func_110124_au())) {
                event.setCanceled(true);
                player.func_145747_a(new TextComponentString("§cВы не можете использовать /sethome в чужом регионе!"));
            }
        }
    }

    /* Хелперы */
    public static void updatePlayerInventory(EntityPlayer player) {
        if (player instanceof EntityPlayerMP) {
            EntityPlayerMP playerMP = (EntityPlayerMP) player;
            playerMP.field_71071_by.func_70296_d();
            playerMP.func_71120_a(playerMP.field_71069_bz);
        }
    }

    /**
     * True when pos is inside the arena box or the dungeon box of one pair.
     */
    public static boolean isInZone(BlockPos pos, BebrocraftData.Zone arena, BebrocraftData.Zone dungeon) {
        return isInBox(pos, arena.pos1, arena.pos2) || isInBox(pos, dungeon.pos1, dungeon.pos2);
    }

    /**
     * Corners may be given in any order, and both ends are inclusive. A null corner means the zone
     * is not set up and the test fails. For example, with a = (10,64,10) and b = (0,70,0), the
     * position (0,64,5) is inside.
     */
    public static boolean isInBox(BlockPos pos, BlockPos a, BlockPos b) {
        if (a == null || b == null) return false;
        int minX = Math.min(a.func_177958_n(), b.func_177958_n());
        int maxX = Math.max(a.func_177958_n(), b.func_177958_n());
        int minY = Math.min(a.func_177956_o(), b.func_177956_o());
        int maxY = Math.max(a.func_177956_o(), b.func_177956_o());
        int minZ = Math.min(a.func_177952_p(), b.func_177952_p());
        int maxZ = Math.max(a.func_177952_p(), b.func_177952_p());
        return pos.func_177958_n() >= minX && pos.func_177958_n() <= maxX
                && pos.func_177956_o() >= minY && pos.func_177956_o() <= maxY
                && pos.func_177952_p() >= minZ && pos.func_177952_p() <= maxZ;
    }

    /**
     * Index 0 also forbids end-steel and star-steel items, index 1 forbids star-steel items, and
     * index 2 forbids none. A player who has the required stage and carries no forbidden items
     * passes. Anyone else is sent to the closest tp of the box they are in (arena checked first)
     * and shown why.
     */
    private static void handleZoneEntrance(EntityPlayer player, BlockPos pos, BebrocraftData.Zone arena, BebrocraftData.Zone dungeon, int index, List<String> stageRequirements) {
        boolean inArena = isInBox(pos, arena.pos1, arena.pos2);
        String stage = stageRequirements.get(index);
        boolean hasStage = GameStageHelper.hasStage(player, stage);
        List<String> invalidStages = new ArrayList<>();
        switch (index) {
            case 0:
                invalidStages = Arrays.asList("end_steel_content", "star_steel_content", "end_steel", "star_steel");
                break;
            case 1:
                invalidStages = Arrays.asList("star_steel", "star_steel_content");
                break;
        }
        if (hasStage && !hasItemsFromStages(player, invalidStages)) return;
        boolean hasItems = hasItemsFromStages(player, invalidStages);
        // With no tps in that box, getClosest gives null, so the player is neither moved nor told.
        BlockPos tp = inArena ? getClosest(arena.tps, pos) : getClosest(dungeon.tps, pos);
        if (tp != null) {
            if (player instanceof EntityPlayerMP) {
                EntityPlayerMP playerMP = (EntityPlayerMP) player;
                playerMP.field_71135_a.func_147364_a(tp.func_177958_n(), tp.func_177956_o(), tp.func_177952_p(), playerMP.field_70177_z, playerMP.field_70125_A);
            }
            // Setting the flag makes the next tick skip all zone checks, so the title is not sent
            // again right after the move.
            player.getEntityData().func_74757_a("justTeleported", true);
            if (player instanceof EntityPlayerMP) {
                sendTitle((EntityPlayerMP) player, inArena, stage, hasItems);
            }
        }
    }

    /**
     * The subtitle says either that the player carries items from too late a stage or which stage
     * they still need. The third packet sets the title timing to 10, 60 and 10.
     */
    private static void sendTitle(EntityPlayerMP mp, boolean inArena, String stage, boolean hasItems) {
        String title = inArena ? "  §lВход на арену §4запрещён!" : "  §lВход в данж §4запрещён!";
        String reqs = hasItems
                ? "       §l§7В вашем инвентаре предметы слишком поздней стадии игры "
                : "       §l§7Вам необходимо развиться до " + getStageRequirement(stage);
        mp.field_71135_a.func_147359_a(new SPacketTitle(SPacketTitle.Type.SUBTITLE, new TextComponentString(reqs)));
        mp.field_71135_a.func_147359_a(new SPacketTitle(SPacketTitle.Type.TITLE, new TextComponentString(title)));
        mp.field_71135_a.func_147359_a(new SPacketTitle(10, 60, 10));
    }

    /**
     * An unknown stage gives an empty string, leaving the requirement sentence unfinished.
     */
    private static String getStageRequirement(String stage) {
        switch (stage) {
            case "steel_content":
                return "производных из стали";
            case "end_steel_content":
                return "производных из стали Края";
            case "star_steel_content":
                return "производных из звёздного сплава";
            default:
                return "";
        }
    }

    /**
     * Picks the entry with the smallest func_177951_i value to pos. On ties the first one in the
     * list is kept, and a null or empty list gives null.
     */
    private static BlockPos getClosest(List<BlockPos> list, BlockPos pos) {
        if (list == null || list.isEmpty()) return null;
        BlockPos closest = null;
        double minDist = Double.MAX_VALUE;
        for (BlockPos p : list) {
            double dist = p.func_177951_i(pos);
            if (dist < minDist) {
                minDist = dist;
                closest = p;
            }
        }
        return closest;
    }

    /**
     * An empty stage list returns false at once, so for index 2 even the NoNBTItemStageRegistry
     * restriction is never checked. The restriction test runs only on field_70462_a. Armour
     * (field_70460_b) and the Techguns inventory are checked only against the given stages, and
     * the first match returns true.
     */
    private static boolean hasItemsFromStages(EntityPlayer player, List<String> stages) {
        if (stages.isEmpty()) return false;

        // Проверка инвентаря
        for (ItemStack stack : player.field_71071_by.field_70462_a) {
            if (!stack.func_190926_b()) {
                if(NoNBTItemStageRegistry.isRestrictedFor(player, stack.func_77973_b())) {
                    return true;
                }
                for (String stage : stages) {
                    if (isItemFromStage(stack, stage)) {
                        return true;
                    }
                }
            }
        }
        for (ItemStack stack : player.field_71071_by.field_70460_b) {
            if (!stack.func_190926_b()) {
                for (String stage : stages) {
                    if (isItemFromStage(stack, stage)) {
                        return true;
                    }
                }
            }
        }
        TGExtendedPlayer props = TGExtendedPlayer.get(player);

        for (ItemStack stack : props.tg_inventory.inventory) {
            if (!stack.func_190926_b()) {
                for (String stage : stages) {
                    if (isItemFromStage(stack, stage)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * A stack counts as from a stage if the stage is among those NoNBTItemStageRegistry lists for
     * its item, or if ItemStages gives it exactly that stage. Null and empty stacks never match.
     */
    public static boolean isItemFromStage(ItemStack stack, String stage) {
        if (stack == null || stack.func_190926_b()) {
            return false;
        }
        String itemStage = ItemStages.getStage(stack);
        Set<String> stages = NoNBTItemStageRegistry.getStages(stack.func_77973_b());
        for(String s : stages){
            if(s.equals(stage)){
                return true;
            }
        }
        if(itemStage == null) return false;
        return itemStage.equals(stage);
    }

    /**
     * An item name that is not registered gives false. Only field_70462_a is searched, so a reward
     * crystal held elsewhere does not stop a second one from being given.
     */
    private static boolean hasRewardItem(EntityPlayer player, String itemName) {
        Item item = Item.func_111206_d(itemName);
        if (item == null) return false;
        for (ItemStack stack : player.field_71071_by.field_70462_a) {
            if (!stack.func_190926_b() && stack.func_77973_b() == item) {
                return true;
            }
        }
        return false;
    }
}
