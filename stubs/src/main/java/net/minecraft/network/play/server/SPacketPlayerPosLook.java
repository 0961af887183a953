// Stand-in for Minecraft's SPacketPlayerPosLook: the server moved the player.
package net.minecraft.network.play.server;

import net.minecraft.network.Packet;

/**
 * Unlike Minecraft's packet, this one carries no relative-move flags and no teleport id, only an
 * absolute position and look.
 */
public class SPacketPlayerPosLook implements Packet<Object> {
    public final double x, y, z;
    public final float yaw, pitch;

    public SPacketPlayerPosLook(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    @Override
    public String toString() { return "[teleport] " + x + " " + y + " " + z; }
}
