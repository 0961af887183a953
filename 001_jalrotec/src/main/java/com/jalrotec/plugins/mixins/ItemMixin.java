/*
 * Lets RarityManager decide an item stack's rarity before the item's own logic runs.
 */
package com.jalrotec.plugins.mixins;

import com.jalrotec.api.RarityManager;

import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Item.class)
public class ItemMixin {

    @Inject(method = "getRarity", at = @At("HEAD"), cancellable = true)
    public void onGetRarity(ItemStack stack, CallbackInfoReturnable<EnumRarity> cir) {
        // A null result means no override, so the original getRarity body runs as usual; setting a
        // value cancels the method and skips that body.
        EnumRarity rarity = RarityManager.getRarity(stack);

        if (rarity != null) {
            // Если редкость найдена, возвращаем её
            cir.setReturnValue(rarity);
        }
    }
}
