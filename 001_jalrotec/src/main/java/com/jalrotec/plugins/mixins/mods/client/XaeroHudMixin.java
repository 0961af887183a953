/*
 * Cancels HudRenderer.render at its head for each frame in which the client player is in
 * ThutEssentials' hub or spawn dimension, so none of that HUD's drawing runs there.
 */
package com.jalrotec.plugins.mixins.mods.client;

import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import thut.essentials.ThutEssentials;

import xaero.hud.Hud;
import xaero.hud.render.HudRenderer;

@Mixin(HudRenderer.class)
public class XaeroHudMixin {
    @Inject(method = "render", at = @At("HEAD"), cancellable = true, remap = false)
    private void onRender(Hud hud, float partialTicks, CallbackInfo ci) {
        Minecraft mc = Minecraft.func_71410_x();

        // The config is read on every call, so changed dimension values take effect on the next
        // frame; with no player, the HUD renders as usual.
        if (mc.field_71439_g != null && (mc.field_71439_g.field_71093_bK == ThutEssentials.instance.config.hubDimension
                || mc.field_71439_g.field_71093_bK == ThutEssentials.instance.config.spawnDimension)) ci.cancel();
    }
}
