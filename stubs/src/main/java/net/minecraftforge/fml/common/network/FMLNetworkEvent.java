// Stand-in for FML's network events: a client connected to a server, seen from either side.
package net.minecraftforge.fml.common.network;

import net.minecraft.network.NetworkManager;
import net.minecraftforge.fml.common.eventhandler.Event;

public class FMLNetworkEvent extends Event {
    private final NetworkManager manager;

    public FMLNetworkEvent(NetworkManager manager) { this.manager = manager; }

    public NetworkManager getManager() { return manager; }

    public static class ClientConnectedToServerEvent extends FMLNetworkEvent {
        public ClientConnectedToServerEvent(NetworkManager manager) { super(manager); }
    }

    public static class ServerConnectionFromClientEvent extends FMLNetworkEvent {
        public ServerConnectionFromClientEvent(NetworkManager manager) { super(manager); }
    }
}
