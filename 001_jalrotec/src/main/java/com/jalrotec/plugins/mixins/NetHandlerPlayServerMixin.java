/*
 * Sets the server's per-player chat spam counter to -9999999 at the start of every incoming chat
 * message.
 */
package com.jalrotec.plugins.mixins;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.play.client.CPacketChatMessage;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(NetHandlerPlayServer.class)
public class NetHandlerPlayServerMixin {

    @Shadow private int field_147374_l; // chatSpamThresholdCount

    /**
     * Injected at HEAD without cancelling, so the original handler still runs, starting from the
     * reset value; because every message resets it again, counts never build up across messages.
     */
    @Inject(method = "processChatMessage", at = @At("HEAD"))
    private void onProcessChatMessage(CPacketChatMessage packet, CallbackInfo ci) {
        // на каждом сообщении сбрасываем счётчик спама далеко вниз, чтобы кик за спам не срабатывал
        this.field_147374_l = -9999999;
    }
}
