/*
 * Runs on each living-entity update, but only does work for server-side players. It walks every
 * inventory slot and clears any stack whose item NoNBTItemStageRegistry marks as restricted for
 * that player. Unless that item's registry stages include "admin", the removed stack is passed to
 * func_71019_a and the player gets a chat message. A second check clears any stack whose
 * ItemStages stage is "admin". On the client, the tooltip handler replaces a restricted item's
 * tooltip with a placeholder name, a description and the item's registry stages.
 */
package com.jalrotec.handlers;

import com.jalrotec.api.NoNBTItemStageRegistry;

import net.darkhax.itemstages.ItemStages;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@Mod.EventBusSubscriber
public class NoNBTCheckHandler {

    @SubscribeEvent
    public static void onLivingUpdate(LivingEvent.LivingUpdateEvent event) {
        // Only EntityPlayerMP instances pass, so mobs and any other living entities return at
        // once.
        if (!(event.getEntityLiving() instanceof EntityPlayerMP)) return;

        EntityPlayerMP player = (EntityPlayerMP) event.getEntityLiving();
        // Returns early if any of these three flags on the player or its world is set, leaving
        // that player's inventory untouched.
        if (player.field_70170_p.field_72995_K || player.func_184812_l_() || player.func_175149_v()) return;

        // Во всех секциях (hotbar, inventory, armor) — включая оффхенд
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
            ItemStack stack = player.field_71071_by.func_70301_a(i);
            // Empty slots are skipped; both checks below read the item from the local stack
            // reference.
            if (!stack.func_190926_b()) {
                // The slot is cleared first, while the local variable still holds the same stack,
                // so the stack handed to func_71019_a is the one that was in the slot.
                if (NoNBTItemStageRegistry.isRestrictedFor(player, stack.func_77973_b())) {
                    // Удаляем предмет полностью с каждой выбранной секции
                    player.field_71071_by.func_70299_a(i, ItemStack.field_190927_a);

                    // Выкидываем предмет, если стадия не "admin"
                    if (!NoNBTItemStageRegistry.getStages(stack.func_77973_b()).contains("admin")) {
                        player.func_71019_a(stack, false);
                        sendDropMessage(player, stack);
                    }
                }

                // Tests the local stack, so it runs even after the slot was cleared above. A stack
                // whose ItemStages stage is "admin" is removed without a drop or a message.
                if (ItemStages.getStage(stack) != null) {
                    if (!ItemStages.getStage(stack).isEmpty()) {
                        if (ItemStages.getStage(stack).equals("admin")) player.field_71071_by.func_70299_a(i, ItemStack.field_190927_a);
                    }
                }
            }
        }
    }

    /**
     * Ignores the stack and returns the same fixed placeholder for every item, so chat and
     * tooltips never show the real name.
     */
    public static String getUnfamiliarName(ItemStack stack) {
            return "Незнакомый предмет";
    }

    private static void sendDropMessage(EntityPlayer player, ItemStack stack) {
        player.func_146105_b(new TextComponentTranslation(
                "message.itemstagesext.drop",
                getUnfamiliarName(stack)
        ), false);
    }

    @SideOnly(Side.CLIENT)
    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent event) {
        EntityPlayer player = event.getEntityPlayer();
        if (player == null) return;

        ItemStack stack = event.getItemStack();
        if (stack.func_190926_b()) return;

        // Unrestricted items keep their normal tooltip.
        if (!NoNBTItemStageRegistry.isRestrictedFor(player, stack.func_77973_b())) return;

        // Clearing first removes the real name and any lines already in the list.
        event.getToolTip().clear();
        event.getToolTip().add(TextFormatting.WHITE + getUnfamiliarName(event.getItemStack()));
        event.getToolTip().add(" ");
        event.getToolTip().add(TextFormatting.RED+""+TextFormatting.ITALIC+I18n.func_135052_a("tooltip.itemstagesext.description"));
        // The stage collection is passed as a format argument, so it appears in its default string
        // form.
        event.getToolTip().add(TextFormatting.RED +
                I18n.func_135052_a("tooltip.itemstagesext.info", NoNBTItemStageRegistry.getStages(stack.func_77973_b())));
    }
}
