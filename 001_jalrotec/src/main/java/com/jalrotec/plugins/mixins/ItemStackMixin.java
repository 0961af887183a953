/*
 * Replaces the display name of private-block stacks after the normal name has been computed.
 */
package com.jalrotec.plugins.mixins;

import com.jalrotec.api.cfg.BebraConfig;

import net.minecraft.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ItemStack.class)
public class ItemStackMixin {

    @Inject(method = "getDisplayName", at = @At("RETURN"), cancellable = true)
    private void onGetDisplayName(CallbackInfoReturnable<String> cir) {
        ItemStack stack = (ItemStack) (Object) this;
        if (BebraConfig.isPrivateBlock(stack)) {
            // Both checks must pass: a stack that passes isPrivateBlock but fails func_77942_o()
            // or lacks a true isPrivate keeps its normal name.
            if (stack.func_77942_o() && stack.func_77978_p().func_74767_n("isPrivate")) {
                String prefix = BebraConfig.getDisplayName(stack);
                // §r resets formatting, so colors from the prefix stop before the rest of the
                // text; the normal name is discarded.
                cir.setReturnValue(prefix + " блок §rпривата");
            }
        }
    }
}
