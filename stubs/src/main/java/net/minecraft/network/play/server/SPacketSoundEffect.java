// Stand-in for Minecraft's SPacketSoundEffect: a sound played at a position.
package net.minecraft.network.play.server;

import net.minecraft.network.Packet;
import net.minecraft.util.SoundEvent;

/**
 * Minecraft's packet also takes a category, volume and pitch and keeps each coordinate as an int
 * of eight times its value; this one keeps the doubles as given.
 */
public class SPacketSoundEffect implements Packet<Object> {
    private final SoundEvent sound;
    private final double x, y, z;

    public SPacketSoundEffect(SoundEvent sound, double x, double y, double z) {
        this.sound = sound;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public String toString() { return "[sound] " + sound.func_187503_a() + " at " + x + "," + y + "," + z; }
}
