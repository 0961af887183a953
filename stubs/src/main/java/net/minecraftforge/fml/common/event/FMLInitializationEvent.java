// Stand-in for FML's FMLInitializationEvent, a lifecycle event.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent extends FMLEvent {
}
