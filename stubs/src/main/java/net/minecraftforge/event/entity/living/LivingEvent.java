// Stand-in for Forge's LivingEvent and its per-tick LivingUpdateEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

public class LivingEvent extends EntityEvent {
    public LivingEvent(EntityLivingBase entity) { super(entity); }

    public EntityLivingBase getEntityLiving() { return (EntityLivingBase) getEntity(); }

    @Cancelable
    public static class LivingUpdateEvent extends LivingEvent {
        public LivingUpdateEvent(EntityLivingBase entity) { super(entity); }
    }
}
