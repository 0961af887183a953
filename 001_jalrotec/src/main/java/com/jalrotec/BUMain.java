/*
 * Forge mod entry point that wires the config, event handlers, packets, GUIs and server commands
 * into the FML lifecycle and applies server rules to players. Preinit loads the config and
 * registers this object on the event bus, so its @SubscribeEvent methods start receiving events:
 * mod-list checks, nether travel, logins and stage syncs. A client's mod list is checked when it
 * connects, and offending IPs go into a set that the login handler later reads and clears. Server
 * start loads ban, kit and temp-stage data and registers commands, and server stop saves ban and
 * kit data.
 */
package com.jalrotec;

import com.jalrotec.api.ServerProxy;
import com.jalrotec.api.cfg.BebraConfig;
import com.jalrotec.api.commands.CommandBArena;
import com.jalrotec.api.commands.CommandBDungeon;
import com.jalrotec.api.commands.CommandBGui;
import com.jalrotec.api.commands.CommandBHardBan;
import com.jalrotec.api.commands.CommandBHardPardon;
import com.jalrotec.api.commands.CommandBPortal;
import com.jalrotec.api.commands.CommandBRgArea;
import com.jalrotec.api.commands.CommandBStats;
import com.jalrotec.api.commands.CommandBWhatIsTheDim;
import com.jalrotec.api.commands.CommandClearMobs;
import com.jalrotec.api.commands.CommandClearMobsTurn;
import com.jalrotec.api.commands.CommandMenu;
import com.jalrotec.api.packets.PacketDispatcher;
import com.jalrotec.handlers.BUEventHandlerClient;
import com.jalrotec.handlers.BUEventHandlerServer;
import com.jalrotec.handlers.BebrocraftKeybinds;
import com.jalrotec.handlers.GuiHandler;
import com.jalrotec.handlers.HWBanManager;
import com.jalrotec.handlers.KitCacheManager;
import com.jalrotec.handlers.TempStageManager;
import com.jalrotec.handlers.XRayDetector;
import com.jalrotec.items.ModItems;
import com.jalrotec.plugins.ctapi.CTPlugin;
import com.jalrotec.plugins.jei.HideStagePlugin;

import crafttweaker.CraftTweakerAPI;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.darkhax.bookshelf.util.GameUtils;
import net.darkhax.bookshelf.util.PlayerUtils;
import net.darkhax.gamestages.event.StagesSyncedEvent;
import net.darkhax.itemstages.compat.jei.PluginItemStages;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.IReloadableResourceManager;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetworkManager;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.Mod.EventHandler;
import net.minecraftforge.fml.common.Mod.Instance;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLLoadCompleteEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.handshake.NetworkDispatcher;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.apache.logging.log4j.Logger;

@Mod(
	modid = BUMain.MOD_ID,
	name = BUMain.MOD_NAME,
	version = BUMain.VERSION,
	dependencies = "required-after:crafttweaker;required-after:contenttweaker;required-after:itemstages;required-after:srparasites" )
public class BUMain {

    public static final String MOD_ID = "jalrotec";
    public static final String MOD_NAME = "Bebrocraft Utils";
    public static final String VERSION = "1.4.2";

    @Instance(value = MOD_ID)
    public static BUMain INSTANCE;

    @SidedProxy(clientSide = RefStrings.CLIENTSIDE, serverSide = RefStrings.SERVERSIDE)
    public static ServerProxy proxy;

    public static Logger logger;

    /**
     * Runs the four X-ray checks on the client as soon as FML builds the mod, which is before
     * preinit. Postinit repeats them and adds a resource-pack check.
     */
    public BUMain() {
        if (FMLCommonHandler.instance().getSide() == Side.CLIENT) {
            XRayDetector.checkForXRay();
            XRayDetector.checkForXRayJar();
            XRayDetector.checkForXRayLibrary();
            XRayDetector.checkForXRayArgs();
        }
    }

    @EventHandler
    public void preinit(FMLPreInitializationEvent event) {
        // Keeps a logger that was already set. The reload listener added in onClientLoadComplete
        // logs through this field.
        if (logger == null) logger = event.getModLog();
        if (Loader.isModLoaded("crafttweaker")) {
            CraftTweakerAPI.registerClass(CTPlugin.class);
        }
        // Runs after the CraftTweaker class registration and before any handler is registered. It
        // reads proxy.getDataDir, so it relies on FML having injected the @SidedProxy field before
        // preinit.
        BUMain.reloadConfig();
        // Registering this instance is what subscribes its @SubscribeEvent methods. Without it the
        // connection, login, dimension and stage-sync handlers never run.
        MinecraftForge.EVENT_BUS.register(this);
        MinecraftForge.EVENT_BUS.register(new BUEventHandlerServer());
        // Keybinds and the client event handler are registered only when the event reports the
        // client side.
        if (event.getSide() == Side.CLIENT) {
            MinecraftForge.EVENT_BUS.register(new BebrocraftKeybinds());
            BebrocraftKeybinds.init();
            MinecraftForge.EVENT_BUS.register(new BUEventHandlerClient());
        }

        ModItems.preInit();
        PacketDispatcher.registerPackets();
        // Uses the @Instance field, which FML fills before preinit, so GUI requests are routed for
        // this mod.
        NetworkRegistry.INSTANCE.registerGuiHandler(INSTANCE, new GuiHandler());
    }

    @EventHandler
    public void init(FMLInitializationEvent event) {
    }

    @EventHandler
    public void postinit(FMLPostInitializationEvent event) {
        if (FMLCommonHandler.instance().getSide() == Side.CLIENT) {
            XRayDetector.checkForXRay();
            XRayDetector.checkForXRayJar();
            XRayDetector.checkForXRayLibrary();
            XRayDetector.checkForXRayArgs();
            XRayDetector.checkForXRayResourcePack();
        }
        // Hands off to the ClientProxy or ServerProxy class named in RefStrings, depending on the
        // side.
        proxy.postInit(event);
    }

    /**
     * Builds the path from the proxy's data directory plus /config/jalrotec.cfg. It loads the
     * file, lets BebraConfig read its values, then saves, so the file is written back after each
     * load. It is public and static, so it can be called again later to reload settings.
     */
    public static void reloadConfig() {
        Configuration config = new Configuration(new File(BUMain.proxy.getDataDir().getPath() + "/config/jalrotec.cfg"));
        config.load();
        BebraConfig.loadFromConfig(config);
        config.save();
    }
    @EventHandler
    public void onServerStarting(FMLServerStartingEvent event) {
        // Registers the fifteen private-limit nodes that getMaxPrivates queries, before any
        // command is registered.
        registerPerms();

        event.registerServerCommand(new CommandClearMobs());
        event.registerServerCommand(new CommandClearMobsTurn());
        event.registerServerCommand(new CommandBArena());
        event.registerServerCommand(new CommandBStats());
        event.registerServerCommand(new CommandBDungeon());
        event.registerServerCommand(new CommandBPortal());
        event.registerServerCommand(new CommandBWhatIsTheDim());
        event.registerServerCommand(new CommandMenu());
        event.registerServerCommand(new CommandBGui());
        // Ban data is loaded before the hard-ban and pardon commands are registered, and
        // onServerStopping saves it again.
        HWBanManager.load();
        event.registerServerCommand(new CommandBHardBan());
        event.registerServerCommand(new CommandBHardPardon());
        event.registerServerCommand(new CommandBRgArea());

        // The kit cache and temp stages load once the commands are in place. The kit cache is also
        // handled in onServerStopping.
        KitCacheManager.loadCache();

        TempStageManager.load();
    }

    @EventHandler
    public void onServerStopping(FMLServerStoppingEvent event) {
        HWBanManager.save();
        KitCacheManager.onServerStopping();
    }

    @SideOnly(Side.CLIENT)
    @SubscribeEvent
    public void onClientSync(StagesSyncedEvent event) {
        // Acts only when JEI is loaded and the code runs on the client. It updates hidden items
        // and the proxy's JEI view for the player whose stages were synced.
        if (Loader.isModLoaded("jei") && GameUtils.isClient()) {
            HideStagePlugin.syncHiddenItems(event.getEntityPlayer());
            proxy.syncJEI(event.getEntityPlayer());
        }
    }

    /**
     * Mod IDs a client may report. Matching uses HashSet.contains, so it is exact and
     * case-sensitive: an ID that differs only in case counts as unlisted. It is an instance field,
     * read by onClientConnect through the registered instance.
     */
    private final Set<String> WHITELIST_MODS = new HashSet<>(Arrays.asList(
            "orestages", "extendedcrafting", "cofhcore", "contenttweaker",
            "endercore", "enderioendergy", "ctm", "xaeroworldmap",
            "neverenoughanimations", "bookshelf", "cofhworld",
            "ftblib", "waila", "mekanismgenerators", "enderioconduits",
            "konkrete", "redcore", "threng", "unidict", "crafttweakerjei",
            "aireducer", "enderiomachines", "getittogetherdrops", "redstoneflux",
            "multithreadednoise", "libnine", "spark", "blockoverlayfix",
            "dimstages", "gamestages", "xaerominimapfair", "FML", "antighost",
            "customnpcs", "enderioconduitsappliedenergistics", "worldedit",
            "norecipebook", "aiimprovements", "moreoverlays", "instantunify",
            "particleculling", "cleanview", "codechickenlib", "techguns",
            "jalrotec", "configanytime", "ctgui", "extracells", "cucumber",
            "mixinbooter", "renderlib", "jee", "itemfilters", "jei",
            "attributefix", "chunkpregenerator", "loliasm", "mekanism",
            "thermalfoundation", "techguns_core", "mcp", "appliedenergistics2",
            "endertweaker", "surge", "alfheim", "thutessentials", "crafttweaker",
            "nbttooltipviewer", "forge", "xaeroworldmap_core", "recipestages",
            "invisiblelights", "minecraft", "itemstages", "mousetweaks",
            "ftbquests", "enderiopowertools", "fermiumbooter", "enderio",
            "legendarytooltips", "fastbench", "performant", "entityculling",
            "offlineskins", "enderiobase", "fancymenu", "worldeditcuife3",
            "srparasites", "fastfurnace", "wanionlib", "appleskin", "chisel",
            "xaerominimap_core", "nothirium", "soundfilters", "base",
            "carbonconfig", "schematica", "litematica", "chatping",
            "inventoryhud", "inventorytweaks"
    ));

    /**
     * Held only in memory and keyed by IP, so it is lost on restart and shared by all players
     * behind one address. A client's connection adds to it on a network thread and the login reads
     * it on the server thread, so it is synchronized.
     */
    private final Set<String> offenders = Collections.synchronizedSet(new HashSet<>());

    @SubscribeEvent
    public void onClientConnect(FMLNetworkEvent.ServerConnectionFromClientEvent event) {
        NetworkManager manager = event.getManager();
        // The FML dispatcher is attached to the channel. With none present there is no mod list,
        // so the connection is left alone.
        NetworkDispatcher dispatcher = manager.channel().attr(NetworkDispatcher.FML_DISPATCHER).get();
        if (dispatcher == null) {
            return;
        }
        Map<String, String> clientMods = dispatcher.getModList();
        // Stops at the first ID not in the whitelist. For example, a list of forge, jei and one
        // unlisted mod records the IP once and returns. An empty list records nothing.
        for (String mod : clientMods.keySet()) {
            if (!WHITELIST_MODS.contains(mod)) {
                // Only IP socket addresses are recorded. An unlisted mod on a non-Inet address
                // still ends the loop but marks no one.
                if (manager.func_74430_c() instanceof InetSocketAddress) {
                    String ip = ((InetSocketAddress) manager.func_74430_c()).getAddress().getHostAddress();
                    offenders.add(ip);
                }
                return;
            }
        }
    }

    /**
     * Prefix of the permission nodes, suffixed with 1 to 15, that set a player's limit on
     * privates.
     */
    public static final String PRIVATE_PREFIX = "bebrocraft.maxPrivates.";

    @SubscribeEvent
    public void onPlayerTravelToDimension(net.minecraftforge.event.entity.EntityTravelToDimensionEvent event) {
        // Cancels any move into the nether (dimension -1), whatever the source dimension.
        if (event.getEntity() instanceof EntityPlayerMP && event.getDimension() == -1) {
            EntityPlayerMP player = (EntityPlayerMP) event.getEntity();
            // When the func_74767_n check on the essentials_tp key passes, func_82580_o is applied
            // to that key and the move goes ahead without being cancelled.
            if (player.getEntityData().func_74767_n("essentials_tp")) {
                player.getEntityData().func_82580_o("essentials_tp");
                return;
            }

            event.setCanceled(true);
            // The blocked player gets a red chat message in place of the move.
            player.func_145747_a(new net.minecraft.util.text.TextComponentString("§cАдские порталы отключены на этом сервере!"));
        }
    }

    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server-side players carry the network handler needed to read the connection
        // address.
        if (!(event.player instanceof EntityPlayerMP)) return;
        EntityPlayerMP player = (EntityPlayerMP) event.player;
        NetworkManager manager = player.field_71135_a.field_147371_a;
        if (manager.func_74430_c() instanceof InetSocketAddress) {
            String ip = ((InetSocketAddress) manager.func_74430_c()).getAddress().getHostAddress();
            // On a match, func_194028_b is called on the player's handler with a message and the
            // IP is dropped. A later login from that IP passes unless a new connection flags it
            // again.
            if (offenders.contains(ip)) {
                player.field_71135_a.func_194028_b(new TextComponentString("Вы используете §cзапрещённые§r моды! Просьба удалить их."));
                offenders.remove(ip);
            }
        }
    }

    /**
     * Once loading completes, adds a resource-manager reload listener. Each later resource reload
     * then resyncs JEI's hidden items for the client player, but only when JEI is loaded.
     */
    @EventHandler
    @SideOnly(Side.CLIENT)
    public void onClientLoadComplete(FMLLoadCompleteEvent event) {
        ((IReloadableResourceManager) Minecraft.func_71410_x().func_110442_L())
                .func_110542_a((IResourceManager rm) -> {
                    if (Loader.isModLoaded("jei") && GameUtils.isClient()) {
                        logger.info("Resyncing JEI info.");
                        PluginItemStages.syncHiddenItems(PlayerUtils.getClientPlayerSP());
                    }
                });
    }

    /**
     * Registers nodes PRIVATE_PREFIX plus 1 through 15 with default level NONE, so a player holds
     * one only when a permission handler grants it.
     */
    public static void registerPerms() {
        for (int i = 1; i <= 15; i++) {
            net.minecraftforge.server.permission.PermissionAPI.registerNode(
                    PRIVATE_PREFIX + i,
                    net.minecraftforge.server.permission.DefaultPermissionLevel.NONE,
                    "Максимальное количество приватов для игрока"
            );
        }
    }

    /**
     * Scans from 15 down and returns the first granted number, which is the highest one held. A
     * player granted 3 and 7 gets 7. A player with no node gets 2, while one granted only node 1
     * gets 1, below that default.
     */
    public static int getMaxPrivates(net.minecraft.entity.player.EntityPlayer player) {
        for (int i = 15; i >= 1; i--) {
            String perm = PRIVATE_PREFIX + i;
            if (net.minecraftforge.server.permission.PermissionAPI.hasPermission(player, perm)) {
                return i;
            }
        }
        return 2;
    }
}
