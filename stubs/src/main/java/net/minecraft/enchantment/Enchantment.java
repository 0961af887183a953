// Stand-in for Minecraft's Enchantment: where an enchantment may be offered (by default, everywhere).
package net.minecraft.enchantment;

import net.minecraft.item.ItemStack;

public abstract class Enchantment {
    public boolean canApplyAtEnchantingTable(ItemStack stack) { return true; }

    public boolean isAllowedOnBooks() { return true; }
}
