/*
 * Cancels ControlsHandler.handleKeyEvents at its head while the client player is in dimension 0 or
 * 6, so none of its key handling runs there; with no player, it runs as usual.
 */
package com.jalrotec.plugins.mixins.mods.client;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import xaero.map.controls.ControlsHandler;

@Mixin(ControlsHandler.class)
public class XaeroControlMixin {
    /**
     * remap = false because handleKeyEvents is the mod's name, not a game name.
     */
    @Inject(method = "handleKeyEvents", at = @At("HEAD"), cancellable = true, remap = false)
    private void cancelKeyEventsIfInDimension(CallbackInfo ci) {
        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayer player = mc.field_71439_g;

        if (player != null) {
            int dim = player.field_71093_bK;
            if (dim == 0 || dim == 6) {
                ci.cancel();
            }
        }
    }
}
