// Stand-in for FML's FMLLoadCompleteEvent, a lifecycle event.
package net.minecraftforge.fml.common.event;

public class FMLLoadCompleteEvent extends FMLEvent {
}
