// Stand-in for Minecraft's Packet: what the server sends its client (kept, not encoded, on the loop-back).
package net.minecraft.network;

public interface Packet<T> {
}
