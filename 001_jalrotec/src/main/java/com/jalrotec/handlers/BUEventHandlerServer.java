/*
 * Makes a left-click on a block with an ItemPortalWand store that block as pos1 in the wand stack
 * and tell the player. The item cooldown limits this to one set per 15 ticks. The click is
 * cancelled whenever the wand is held, so the wand never starts breaking the block.
 */
package com.jalrotec.handlers;

import com.jalrotec.items.ItemPortalWand;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class BUEventHandlerServer {

    /**
     * At 20 ticks per second, this is three quarters of a second.
     */
    private static final int COOLDOWN_TICKS = 15;

    @SubscribeEvent
    public void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        EntityPlayer player = event.getEntityPlayer();
        ItemStack held = player.func_184586_b(event.getHand());

        if (held.func_190926_b() || !(held.func_77973_b() instanceof ItemPortalWand))
            return;

        // The cooldown is applied on both sides, but only the logical server stores the position
        // and sends the chat message.
        if (!player.func_184811_cZ().func_185141_a(held.func_77973_b())) {
            if (!player.field_70170_p.field_72995_K) {
                ((ItemPortalWand)held.func_77973_b()).setPos(held, "pos1", event.getPos());
                player.func_145747_a(new TextComponentString("§dУстановлена pos1: " + event.getPos()));
            }

            player.func_184811_cZ().func_185145_a(held.func_77973_b(), COOLDOWN_TICKS);
            event.setCanceled(true);
        } else {
            event.setCanceled(true);
        }
    }
}
