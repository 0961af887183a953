// Stand-in for Minecraft's PositionedSoundRecord: a sound event to play.
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class PositionedSoundRecord implements ISound {
    private final SoundEvent sound;

    public PositionedSoundRecord(SoundEvent sound) { this.sound = sound; }

    /** A non-positional interface sound (button clicks and the like). */
    public static PositionedSoundRecord func_184371_a(SoundEvent sound, float pitch) { return new PositionedSoundRecord(sound); }

    @Override public ResourceLocation func_147650_b() { return sound.getRegistryName(); }
}
