/*
 * Holds a snapshot of a player's main, armor and offhand inventories plus the Techguns extended
 * inventory, each slot stored as the result of func_77946_l on its stack. The restore method
 * writes func_77946_l results of the stored stacks back slot by slot, so a single snapshot can be
 * applied more than once. The no-argument constructor leaves every list null, so restore on such
 * an instance throws unless the fields are filled first.
 */
package com.jalrotec.api.utils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

import techguns.capabilities.TGExtendedPlayer;

public class PlayerInventoryCache {
    public List<ItemStack> mainInv;
    public List<ItemStack> armorInv;
    public List<ItemStack> offhandInv;
    public List<ItemStack> tgInv;

    public PlayerInventoryCache() {}

    public PlayerInventoryCache(EntityPlayer player) {
        mainInv = new ArrayList<ItemStack>();
        armorInv = new ArrayList<ItemStack>();
        offhandInv = new ArrayList<ItemStack>();
        for (ItemStack stack : player.field_71071_by.field_70462_a) mainInv.add(stack.func_77946_l());
        for (ItemStack stack : player.field_71071_by.field_70460_b) armorInv.add(stack.func_77946_l());
        for (ItemStack stack : player.field_71071_by.field_184439_c) offhandInv.add(stack.func_77946_l());

        // TG extended player inventory
        IInventory tg = TGExtendedPlayer.get(player).getTGInventory();
        tgInv = new ArrayList<ItemStack>();
        for (int i = 0; i < tg.func_70302_i_(); i++)
            tgInv.add(tg.func_70301_a(i).func_77946_l());
    }

    public void restore(EntityPlayer player) {
        // основная инвентарка
        player.field_71071_by.func_70437_b(ItemStack.field_190927_a); // сбрасываем предмет на курсоре
        // Each loop stops at the shorter of the snapshot and the live list, so live slots beyond
        // the snapshot keep their current stacks rather than being emptied.
        for (int i = 0; i < mainInv.size() && i < player.field_71071_by.field_70462_a.size(); i++)
            player.field_71071_by.field_70462_a.set(i, mainInv.get(i).func_77946_l());
        for (int i = 0; i < armorInv.size() && i < player.field_71071_by.field_70460_b.size(); i++)
            player.field_71071_by.field_70460_b.set(i, armorInv.get(i).func_77946_l());
        for (int i = 0; i < offhandInv.size() && i < player.field_71071_by.field_184439_c.size(); i++)
            player.field_71071_by.field_184439_c.set(i, offhandInv.get(i).func_77946_l());

        // TG inventory
        IInventory tg = TGExtendedPlayer.get(player).getTGInventory();
        // The TG inventory is written through its slot setter, bounded by its current size in the
        // same way.
        for (int i = 0; i < tgInv.size() && i < tg.func_70302_i_(); i++)
            tg.func_70299_a(i, tgInv.get(i).func_77946_l());
    }
}
