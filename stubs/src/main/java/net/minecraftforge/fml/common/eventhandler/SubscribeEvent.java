// Stand-in for Forge's @SubscribeEvent: marks a one-parameter method as an EventBus listener.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SubscribeEvent {
}
