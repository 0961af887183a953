// Stand-in for FML's lifecycle events, handed to each mod's @Mod.EventHandler methods.
package net.minecraftforge.fml.common.event;

public class FMLEvent {
}
