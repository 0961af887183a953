// Stand-in for Minecraft's SoundCategory: the volume category a sound plays in.
package net.minecraft.util;

public enum SoundCategory { PLAYERS }
