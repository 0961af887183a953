// The stand-in host's integrated game, as single-player runs it: the client (Minecraft) loads the mods once per
// JVM, then a server on a game folder, the local player joining with a client-side world and player of its own,
// ticks of both sides, and the server's stop, which saves its data.
package net.minecraft.server.integrated;

import java.io.File;
import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import io.netty.channel.local.LocalAddress;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.SPacketBlockChange;
import net.minecraft.network.play.server.SPacketChat;
import net.minecraft.network.play.server.SPacketPlayerPosLook;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.internal.FMLNetworkHandler;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public class IntegratedGame {
    private final MinecraftServer server;
    /** What the local client received, as readable lines (chat, titles, screens, kicks). */
    public final List<String> received = new ArrayList<>();

    private IntegratedGame(MinecraftServer server) { this.server = server; }

    /** Starts the client on a game folder (loading the mods the first time) and a server on the same folder. */
    public static IntegratedGame start(File gameDir) {
        Minecraft mc = Minecraft.func_71410_x();
        mc.field_71412_D = gameDir;
        Loader.instance().loadMods();
        MinecraftServer server = new MinecraftServer(gameDir);
        FMLCommonHandler.instance().setMinecraftServerInstance(server);
        Loader.instance().serverStarting(server);
        return new IntegratedGame(server);
    }

    public MinecraftServer getServer() { return server; }

    private GameProfile profile(String name, boolean op) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()), name);
        if (op) server.func_184103_al().func_152605_a(profile);
        return profile;
    }

    /** The local player joins from this JVM, reporting every loaded mod; the client side is set up and linked. */
    public EntityPlayerMP join(String name, boolean op) {
        GameProfile profile = profile(name, op);
        Minecraft mc = Minecraft.func_71410_x();
        World clientWorld = new World(null, 0, true, new File(mc.field_71412_D, "client"));
        final EntityPlayerSP[] clientPlayer = new EntityPlayerSP[1];
        return server.connect(profile, new LocalAddress("local:" + name), Loader.instance().getModList(), m -> {
            m.setClientListener(packet -> receive(packet, clientPlayer[0]));
            MinecraftForge.EVENT_BUS.post(new FMLNetworkEvent.ClientConnectedToServerEvent(m));
        }, p -> {
            clientPlayer[0] = new EntityPlayerSP(clientWorld, profile, p.field_71135_a) {
                @Override // the client prints its own messages in its chat
                public void func_145747_a(ITextComponent component) { received.add(new SPacketChat(component, false).toString()); }
            };
            clientPlayer[0].func_70107_b(p.field_70165_t, p.field_70163_u, p.field_70161_v);
            clientWorld.func_72838_d(clientPlayer[0]);
            mc.field_71439_g = clientPlayer[0];
            mc.field_71441_e = clientWorld;
        });
    }

    /** Another player joins, whose client is elsewhere: what it is sent is only recorded on its connection. */
    public EntityPlayerMP joinOther(String name, boolean op) {
        return joinOther(name, op, new LocalAddress("local:" + name), Loader.instance().getModList());
    }

    /** The same, from an address with the mod list its client reports. */
    public EntityPlayerMP joinOther(String name, boolean op, SocketAddress address, Map<String, String> clientMods) {
        return server.connect(profile(name, op), address, clientMods, m -> {}, p -> {});
    }

    private void receive(Packet<?> packet, EntityPlayerSP clientPlayer) {
        if (packet instanceof SimpleNetworkWrapper.Payload) {
            SimpleNetworkWrapper.Payload payload = (SimpleNetworkWrapper.Payload) packet;
            received.add(packet.toString());
            payload.wrapper.receiveOnClient(payload.message);
            return;
        }
        if (packet instanceof FMLNetworkHandler.OpenGui) {
            FMLNetworkHandler.OpenGui open = (FMLNetworkHandler.OpenGui) packet;
            FMLNetworkHandler.showClient(NetworkRegistry.INSTANCE.getGuiHandler(open.mod), clientPlayer, open.id, open.x, open.y, open.z);
            Object screen = Minecraft.func_71410_x().field_71462_r;
            received.add("[screen] " + (screen == null ? "none" : screen.getClass().getSimpleName()));
            return;
        }
        if (packet instanceof SPacketBlockChange && clientPlayer != null) {
            SPacketBlockChange change = (SPacketBlockChange) packet;
            clientPlayer.field_70170_p.func_180501_a(change.field_179828_a, change.field_148883_d, 2);
            return;
        }
        if (packet instanceof SPacketPlayerPosLook && clientPlayer != null) {
            SPacketPlayerPosLook pos = (SPacketPlayerPosLook) packet;
            clientPlayer.func_70080_a(pos.x, pos.y, pos.z, pos.yaw, pos.pitch);
        }
        received.add(packet.toString());
    }

    /** Runs game ticks: the server's, then the client's tick events. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        }
    }

    /** Stops the server: the mods' stopping handlers run, the players leave and every world's data is saved. */
    public void stop() {
        Loader.instance().serverStopping();
        for (EntityPlayerMP player : new ArrayList<>(server.func_184103_al().func_181057_v())) server.playerLeft(player);
        server.saveAll();
        FMLCommonHandler.instance().setMinecraftServerInstance(null);
        Minecraft mc = Minecraft.func_71410_x();
        mc.func_147108_a(null);
        mc.field_71439_g = null;
        mc.field_71441_e = null;
    }
}
