// Stand-in for Minecraft's Container: the server side of an open screen.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;

public abstract class Container {
    public int field_75152_c;

    public abstract boolean func_75145_c(EntityPlayer player);
}
