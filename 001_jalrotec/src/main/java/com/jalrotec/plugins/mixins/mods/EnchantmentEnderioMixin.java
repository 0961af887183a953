/*
 * Replaces two methods of EnderIO's EnchantmentBase so that enchantments using these
 * implementations are never offered at the enchanting table and never allowed on books.
 */
package com.jalrotec.plugins.mixins.mods;

import crazypants.enderio.base.enchantment.EnchantmentBase;

import javax.annotation.Nonnull;

import net.minecraft.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(value = EnchantmentBase.class)
public class EnchantmentEnderioMixin {

    // Запрет на столе зачарования и на книгах
    @Overwrite(remap = false)
    public boolean canApplyAtEnchantingTable(@Nonnull ItemStack stack) {
        return false;
    }

    @Overwrite(remap = false)
    public boolean isAllowedOnBooks() {
        return false;
    }
}
