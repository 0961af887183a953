/*
 * Slotless container for screens that need one; the player argument is unused and the validity
 * check always returns true.
 */
package com.jalrotec.inventory.container;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;

/**Dummy для нихуя*/
public class DummyContainer extends Container {
    public DummyContainer(EntityPlayer player) {}

    @Override
    public boolean func_75145_c(EntityPlayer playerIn) {
        return true;
    }
}
