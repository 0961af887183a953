// Stand-in for Minecraft's CPacketChatMessage: a chat line the client sends.
package net.minecraft.network.play.client;

import net.minecraft.network.Packet;

public class CPacketChatMessage implements Packet<Object> {
    private final String message;

    public CPacketChatMessage(String message) { this.message = message.length() > 256 ? message.substring(0, 256) : message; }

    public String func_149439_c() { return message; }
}
