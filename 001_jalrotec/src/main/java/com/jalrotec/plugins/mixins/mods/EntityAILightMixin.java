/*
 * Makes func_75250_a of EntityAIBlockLight always return false. It cancels at the head, so none of
 * the original body runs.
 */
package com.jalrotec.plugins.mixins.mods;

import com.dhanantry.scapeandrunparasites.entity.ai.EntityAIBlockLight;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = EntityAIBlockLight.class)
public abstract class EntityAILightMixin {

    @Inject(method = "func_75250_a", at = @At("HEAD"), cancellable = true, remap = false)
    public void cancelLightBreaking(CallbackInfoReturnable<Boolean> cir) {
        cir.setReturnValue(false);
    }

}
