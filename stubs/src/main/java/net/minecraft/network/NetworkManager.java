// Stand-in for Minecraft's NetworkManager: one client connection, with its address, a netty channel (for FML's
// attributes) and the packets delivered to the client, which a run can read.
package net.minecraft.network;

import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import io.netty.channel.Channel;
import io.netty.channel.embedded.EmbeddedChannel;

public class NetworkManager {
    private final SocketAddress address;
    private final Channel channel = new EmbeddedChannel();
    private final List<Packet<?>> delivered = new ArrayList<>();
    private Consumer<Packet<?>> clientListener = p -> {};
    private boolean open = true;

    public NetworkManager(SocketAddress address) { this.address = address; }

    public SocketAddress func_74430_c() { return address; }

    public Channel channel() { return channel; }

    public void func_179290_a(Packet<?> packet) {
        if (!open) return;
        delivered.add(packet);
        clientListener.accept(packet);
    }

    /** The packets delivered to the client so far. */
    public List<Packet<?>> getDelivered() { return delivered; }

    /** Where the client side hears each packet (the integrated game's client, the start's printer). */
    public void setClientListener(Consumer<Packet<?>> listener) { this.clientListener = listener; }

    /** closeChannel */
    public void func_150718_a() { open = false; channel.close(); }
}
