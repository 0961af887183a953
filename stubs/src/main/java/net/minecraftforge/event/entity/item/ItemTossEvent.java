// Stand-in for Forge's ItemTossEvent: a player throws an item out.
package net.minecraftforge.event.entity.item;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

@Cancelable
public class ItemTossEvent extends EntityEvent {
    private final EntityPlayer player;

    public ItemTossEvent(EntityItem item, EntityPlayer player) {
        super(item);
        this.player = player;
    }

    public EntityPlayer getPlayer() { return player; }

    public EntityItem getEntityItem() { return (EntityItem) getEntity(); }
}
