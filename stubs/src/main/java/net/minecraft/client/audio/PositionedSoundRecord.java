// Stand-in for Minecraft's PositionedSoundRecord: a sound event with volume and pitch.
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class PositionedSoundRecord implements ISound {
    public final SoundEvent sound;
    private final float volume, pitch;

    public PositionedSoundRecord(SoundEvent sound, float volume, float pitch) {
        this.sound = sound;
        this.volume = volume;
        this.pitch = pitch;
    }

    /** A non-positional interface sound (button clicks and the like) at a quarter volume. */
    public static PositionedSoundRecord func_184371_a(SoundEvent sound, float pitch) {
        return new PositionedSoundRecord(sound, 0.25F, pitch);
    }

    @Override public ResourceLocation func_147650_b() { return sound.getRegistryName(); }
    @Override public float func_147653_e() { return volume; }
    @Override public float func_147655_f() { return pitch; }

    @Override public String toString() { return sound + " volume " + volume + " pitch " + pitch; }
}
