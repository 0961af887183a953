// Stand-in for Ender IO's enchantment base: offered at the table for any non-empty stack, and on books.
package crazypants.enderio.base.enchantment;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.item.ItemStack;

public class EnchantmentBase extends Enchantment {
    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack) { return !stack.func_190926_b() && super.canApplyAtEnchantingTable(stack); }

    @Override
    public boolean isAllowedOnBooks() { return super.isAllowedOnBooks(); }
}
