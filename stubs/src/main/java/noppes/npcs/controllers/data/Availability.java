// Stand-in for CustomNPCs' Availability: the conditions under which a dialog or quest is offered.
// Its one condition: an optional dimension the player must be in (spectators are never offered anything).
package noppes.npcs.controllers.data;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

public class Availability {
    public static final int ANY_DIMENSION = Integer.MIN_VALUE;
    public int dimension = ANY_DIMENSION;

    public boolean isAvailable(EntityPlayer player) {
        if (player == null || player.func_175149_v()) return false;
        return dimension == ANY_DIMENSION || player.field_71093_bK == dimension;
    }

    public void readFromNBT(NBTTagCompound compound) {
        dimension = compound.func_150297_b("AvailabilityDimension", 3) ? compound.func_74762_e("AvailabilityDimension") : ANY_DIMENSION;
    }

    public NBTTagCompound writeToNBT(NBTTagCompound compound) {
        if (dimension != ANY_DIMENSION) compound.func_74768_a("AvailabilityDimension", dimension);
        return compound;
    }
}
