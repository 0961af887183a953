package com.jalrotec.api.packets;

import com.jalrotec.api.cfg.BebraConfig;
import com.jalrotec.api.utils.PlayerInventoryCache;
import com.jalrotec.api.world.BebrocraftData;
import com.jalrotec.handlers.BUEventHandler;
import com.jalrotec.handlers.KitCacheManager;
import com.jalrotec.handlers.TempStageManager;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.darkhax.gamestages.GameStageHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

import techguns.capabilities.TGExtendedPlayer;

public class PacketRequestKit implements IMessage {
    private int arenaIndex;
    private int kitIndex;    // 0,1,2

    public PacketRequestKit() {}

    public PacketRequestKit(int arenaIndex, int kitIndex) {
        this.arenaIndex = arenaIndex;
        this.kitIndex = kitIndex;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        arenaIndex = buf.readInt();
        kitIndex = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(arenaIndex);
        buf.writeInt(kitIndex);
    }

    public static class Handler implements IMessageHandler<PacketRequestKit, IMessage> {
        @Override
        public IMessage onMessage(PacketRequestKit msg, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            // Run on the server thread, as the tick is: the inventory and the stages are changed here.
            player.func_184102_h().func_152344_a(() -> {
                // Only what the kit menu offers: one of the three kits of the arena whose outer box the player
                // stands in, where that menu opens, with the stages the menu asks for.
                if (!mayRequest(player, msg.arenaIndex, msg.kitIndex)) return;
                // Кэш оригинального инвентаря
                if (!KitCacheManager.contains(player.func_110124_au())) {
                    KitCacheManager.put(player.func_110124_au(), new PlayerInventoryCache(player));
                }
                // Выдаём стадии
                TempStageManager.giveMissingStages(player, msg.arenaIndex);
                // Очищаем инвентарь
                player.field_71071_by.func_174888_l();
                // Очищаем внутренний инвентарь Techguns
                IInventory tg = TGExtendedPlayer.get(player).getTGInventory();
                for (int i = 0; i < tg.func_70302_i_(); i++) {
                    tg.func_70299_a(i, ItemStack.field_190927_a);
                }
                // Получаем кит
                List<String> kit = BebraConfig.kits.get(msg.arenaIndex * 3 + msg.kitIndex);
                // Броня (первые 4 ID)
                for (int i = 0; i < 4 && i < kit.size(); i++) {
                    ItemStack item = BebraConfig.parseItem(kit.get(i));
                    if (!item.func_190926_b()) player.field_71071_by.field_70460_b.set(3 - i, item);
                }
                // Хотбар (следующие 10 ID)
                for (int i = 4; i < 14 && i < kit.size(); i++) {
                    ItemStack item = BebraConfig.parseItem(kit.get(i));
                    if (!item.func_190926_b()) {
                        int hotbarSlot = i - 4;
                        player.field_71071_by.field_70462_a.set(hotbarSlot, item);
                    }
                }
                // Всё остальное в рюкзак
                for (int i = 14; i < kit.size(); i++) {
                    ItemStack item = BebraConfig.parseItem(kit.get(i));
                    if (!item.func_190926_b()) player.field_71071_by.func_70441_a(item);
                }
                BUEventHandler.updatePlayerInventory(player);
            });
            return null;
        }

        /** The kit menu's rule, checked again where the kit is given. */
        private static boolean mayRequest(EntityPlayerMP player, int arenaIndex, int kitIndex) {
            List<BebrocraftData.Zone> outerArenas = BebrocraftData.get(player.field_70170_p).getOuterArenas();
            return kitIndex >= 0 && kitIndex <= 2 && hasRequiredStages(player, arenaIndex) && arenaIndex < outerArenas.size()
                    && BUEventHandler.isInBox(player.func_180425_c(), outerArenas.get(arenaIndex).pos1, outerArenas.get(arenaIndex).pos2);
        }
    }

    /**
     * The stages an arena's kits need, for the kit menu and the server alike. Only arenas 0–2 are
     * known. Any other index counts as locked, so no kit request is ever sent or served for it.
     */
    public static boolean hasRequiredStages(EntityPlayer player, int arenaIndex) {
        switch (arenaIndex) {
            case 0:
                return GameStageHelper.hasStage(player, "steel_content");

            case 1:
                return GameStageHelper.hasStage(player, "dark_steel_content") && GameStageHelper.hasStage(player, "guns_stage1");

            case 2:
                return GameStageHelper.hasStage(player, "star_steel_content") && GameStageHelper.hasStage(player, "guns_stage1") && GameStageHelper.hasStage(player, "guns_stage2");

            default:
                return false;
        }
    }
}
