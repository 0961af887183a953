// Stand-in for Minecraft's SPacketSoundEffect: a sound played at a position.
package net.minecraft.network.play.server;

import net.minecraft.network.Packet;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;

public class SPacketSoundEffect implements Packet<Object> {
    private final SoundEvent sound;
    private final double x, y, z;
    private final float volume, pitch;

    public SPacketSoundEffect(SoundEvent sound, SoundCategory category, double x, double y, double z, float volume, float pitch) {
        this.sound = sound;
        this.x = x;
        this.y = y;
        this.z = z;
        this.volume = volume;
        this.pitch = pitch;
    }

    public SoundEvent func_186978_a() { return sound; }

    @Override
    public String toString() { return "[sound] " + sound.func_187503_a() + " at " + x + "," + y + "," + z; }
}
