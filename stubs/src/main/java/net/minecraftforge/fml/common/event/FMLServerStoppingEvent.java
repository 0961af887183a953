// Stand-in for FML's FMLServerStoppingEvent, a lifecycle event.
package net.minecraftforge.fml.common.event;

public class FMLServerStoppingEvent extends FMLEvent {
}
