// Stand-in for Minecraft's CreativeTabs: only the type, which the mod passes as null.
package net.minecraft.creativetab;

public class CreativeTabs {
}
