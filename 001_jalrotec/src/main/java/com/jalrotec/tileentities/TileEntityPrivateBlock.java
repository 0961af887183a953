/*
 * Records which player owns this block and keeps that owner across saves: setOwner fills in the
 * name and UUID, the write override stores them under "ownerName" and "ownerUUID", and the read
 * override restores them.
 */
package com.jalrotec.tileentities;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;

public class TileEntityPrivateBlock extends TileEntity {
    private String ownerName = "";
    private UUID ownerUUID = null;
    private int protectRadius = 0;

    public void setOwner(EntityPlayer player) {
        this.ownerName = player.func_70005_c_();
        this.ownerUUID = player.func_110124_au();
        this.func_70296_d();
    }

    public String getOwnerName() {
        return this.ownerName;
    }

    public UUID getOwnerUUID() {
        return this.ownerUUID;
    }

    public int getPrivateRadius() {
        return this.protectRadius;
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        // A null name is written as an empty string, so the compound always holds this key.
        compound.func_74778_a("ownerName", this.ownerName == null ? "" : this.ownerName);
        if (this.ownerUUID != null)
            compound.func_186854_a("ownerUUID", this.ownerUUID);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        this.ownerName = compound.func_74779_i("ownerName");
        // The UUID is read only when its key is present, so a block saved without an owner keeps
        // ownerUUID null.
        if (compound.func_186855_b("ownerUUID"))
            this.ownerUUID = compound.func_186857_a("ownerUUID");
    }
}
