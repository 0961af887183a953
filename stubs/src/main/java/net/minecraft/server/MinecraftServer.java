// Stand-in for Minecraft's MinecraftServer: the integrated server's worlds, players, commands and ticks.
package net.minecraft.server;

import java.io.File;
import java.net.SocketAddress;
import java.util.Map;
import java.util.function.Consumer;
import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.advancements.AdvancementManager;
import net.minecraft.command.CommandGive;
import net.minecraft.command.CommandHandler;
import net.minecraft.command.ICommandManager;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.NetworkManager;
import net.minecraft.server.management.PlayerList;
import net.minecraft.server.management.PlayerProfileCache;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;
import net.minecraftforge.fml.common.network.handshake.NetworkDispatcher;

public class MinecraftServer implements ICommandSender {
    public WorldServer[] field_71305_c = new WorldServer[0];
    private final File dataDirectory;
    private final File saveDirectory;
    private final PlayerList playerList = new PlayerList();
    private final PlayerProfileCache profileCache;
    private final CommandHandler commandManager = new CommandHandler(this);
    private final AdvancementManager advancements = new AdvancementManager();
    private final List<String> log = new ArrayList<>();

    public MinecraftServer(File gameDir) {
        this.dataDirectory = gameDir;
        this.saveDirectory = new File(gameDir, "saves/world");
        this.profileCache = new PlayerProfileCache(new File(gameDir, "usercache.json"));
        commandManager.func_71560_a(new CommandGive());
        func_71218_a(0);
    }

    /** getWorld: a dimension's world, made (with its own folder) the first time it is asked for. */
    public WorldServer func_71218_a(int dimension) {
        for (WorldServer world : field_71305_c) {
            if (world.field_73011_w.getDimension() == dimension) return world;
        }
        File dir = dimension == 0 ? saveDirectory : new File(saveDirectory, "DIM" + dimension);
        WorldServer world = new WorldServer(this, dimension, dir);
        WorldServer[] worlds = new WorldServer[field_71305_c.length + 1];
        System.arraycopy(field_71305_c, 0, worlds, 0, field_71305_c.length);
        worlds[field_71305_c.length] = world;
        field_71305_c = worlds;
        return world;
    }

    public PlayerList func_184103_al() { return playerList; }

    public PlayerProfileCache func_152358_ax() { return profileCache; }

    public ICommandManager func_71187_D() { return commandManager; }

    public File func_71238_n() { return dataDirectory; }

    public AdvancementManager func_191949_aK() { return advancements; }

    /** addScheduledTask: the stand-in runs on one thread, so the task runs at once. */
    public void func_152344_a(Runnable task) { task.run(); }

    /**
     * A client connects: FML's connection event (with the client's mod list and address), then the player is
     * made at the spawn of the overworld, listed, and the login event fires.
     */
    public EntityPlayerMP connect(GameProfile profile, SocketAddress address, Map<String, String> clientMods,
            Consumer<NetworkManager> client, Consumer<EntityPlayerMP> clientPlayer) {
        NetworkManager manager = new NetworkManager(address);
        manager.channel().attr(NetworkDispatcher.FML_DISPATCHER).set(new NetworkDispatcher(clientMods));
        client.accept(manager);
        MinecraftForge.EVENT_BUS.post(new FMLNetworkEvent.ServerConnectionFromClientEvent(manager));
        WorldServer world = func_71218_a(0);
        EntityPlayerMP player = new EntityPlayerMP(this, world, profile);
        BlockPos spawn = world.func_175694_M();
        player.func_70107_b(spawn.func_177958_n() + 0.5, spawn.func_177956_o(), spawn.func_177952_p() + 0.5);
        new NetHandlerPlayServer(this, manager, player);
        profileCache.func_152649_a(profile);
        playerList.func_181057_v().add(player);
        world.func_72838_d(player);
        clientPlayer.accept(player);
        log(profile.getName() + " joined the game");
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /** A player leaves (logs out or is kicked): unlisted, taken out of its world, and the logout event fires. */
    public void playerLeft(EntityPlayerMP player) {
        if (!playerList.func_181057_v().remove(player)) return;
        player.field_70170_p.func_72900_e(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        player.func_192039_O().func_192749_b();
        log(player.func_70005_c_() + " left the game");
    }

    /** One server tick: the START event, every world, the END event. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (WorldServer world : field_71305_c) world.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    /** Writes every world's dirty saved data and the profile cache. */
    public void saveAll() {
        for (WorldServer world : field_71305_c) world.getPerWorldStorage().func_75744_a();
        profileCache.save();
    }

    public void log(String line) {
        log.add(line);
        System.out.println("[Server] " + line);
    }

    /** What the server logged and told its console (read by a run). */
    public List<String> getLog() { return log; }

    public String func_70005_c_() { return "Server"; }

    @Override
    public void func_145747_a(ITextComponent component) { log(component.func_150260_c()); }

    public boolean func_70003_b(int permLevel, String commandName) { return true; }

    public MinecraftServer func_184102_h() { return this; }
}
