/*
 * Defines a single-stack wand item that records block positions in a "portalData" compound on its
 * own stack. On the server, a sneaking use appends the position above the clicked block to the
 * "tps" list, and a normal use overwrites "pos2" with the clicked block; each change is reported
 * to the player in chat. The constructor adds the item to ModItems.ITEMS, which is how it gets
 * registered.
 */
package com.jalrotec.items;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.common.util.Constants;

public class ItemPortalWand extends Item {
    public ItemPortalWand() {
        this.func_77655_b("portal_wand");
        this.setRegistryName("portal_wand");
        this.func_77625_d(1);
        ModItems.ITEMS.add(this);

    }

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // The client side reports SUCCESS without touching NBT, so the wand data is written only
        // once, by the server.
        if(world.field_72995_K) {
            return EnumActionResult.SUCCESS;
        } else {
            ItemStack wand = player.func_184586_b(hand);
            if(player.func_70093_af()) {
                // The stored point is one block above the clicked one: clicking 10,64,10 stores
                // 10,65,10.
                BlockPos tpPos = pos.func_177984_a();
                this.addTp(wand, tpPos);
                player.func_145747_a(new TextComponentString("§dДобавлена точка ТП: " + tpPos));
            } else {
                this.setPos(wand, "pos2", pos);
                player.func_145747_a(new TextComponentString("§dУстановлена pos2: " + pos));
            }
            return EnumActionResult.SUCCESS;
        }
    }

    /**
     * Creates the "portalData" compound if the stack lacks it, then replaces any earlier position
     * under the same key.
     */
    public void setPos(ItemStack wand, String key, BlockPos pos) {
        NBTTagCompound data = wand.func_190925_c("portalData");
        data.func_74782_a(key, NBTUtil.func_186859_a(pos));
    }

    private void addTp(ItemStack wand, BlockPos pos) {
        NBTTagCompound data = wand.func_190925_c("portalData");
        // Asking for a compound-typed list gives an empty list on first use, which is why the list
        // is put back under "tps" afterwards. Entries are never deduplicated, so clicking the same
        // block twice adds it twice.
        NBTTagList tps = data.func_150295_c("tps", Constants.NBT.TAG_COMPOUND);
        tps.func_74742_a(NBTUtil.func_186859_a(pos));
        data.func_74782_a("tps", tps);
    }
}
