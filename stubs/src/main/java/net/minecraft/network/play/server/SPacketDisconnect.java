// Stand-in for Minecraft's SPacketDisconnect: the reason the client was kicked.
package net.minecraft.network.play.server;

import net.minecraft.network.Packet;
import net.minecraft.util.text.ITextComponent;

public class SPacketDisconnect implements Packet<Object> {
    private final ITextComponent reason;

    public SPacketDisconnect(ITextComponent reason) { this.reason = reason; }

    @Override
    public String toString() { return "[disconnect] " + reason.func_150254_d(); }
}
