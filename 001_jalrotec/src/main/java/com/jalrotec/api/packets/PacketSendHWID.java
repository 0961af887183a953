/*
 * The client sends one UTF-8 string to the server. In a task given to func_152344_a, the handler
 * asks HWBanManager whether the player's name is tied to a different string. If it is, the player
 * is handed the text saying the account is tied to another computer. Otherwise the string is saved
 * for the player, and a ban on it hands the player the ban text.
 */
package com.jalrotec.api.packets;

import com.jalrotec.handlers.HWBanManager;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketSendHWID implements IMessage {
    private String hwid;

    public PacketSendHWID() {}
    public PacketSendHWID(String hwid) {
        this.hwid = hwid;
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeUTF8String(buf, hwid);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // The string is read exactly as sent, with no length or content check here.
        hwid = ByteBufUtils.readUTF8String(buf);
    }

    public static class Handler implements IMessageHandler<PacketSendHWID, IMessage> {
        @Override
        public IMessage onMessage(PacketSendHWID message, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            MinecraftServer server = player.func_184102_h();
            server.func_152344_a(() -> {
                // Проверка привязки ника к другому HWID
                if (HWBanManager.isNickTiedToOtherHWID(player.func_70005_c_(), message.hwid)) {
                    player.field_71135_a.func_194028_b(new TextComponentString("Этот аккаунт уже привязан к другому компьютеру!"));
                    // Returning here skips saveHWID, so a value that conflicts with the stored one
                    // is never recorded.
                    return;
                }
                // The value is saved before the ban check, so a banned value is still recorded for
                // this player.
                HWBanManager.saveHWID(player, message.hwid);
                if (HWBanManager.isBanned(message.hwid)) {
                    player.field_71135_a.func_194028_b(new TextComponentString("Вы забанены по железу!"));
                }
            });
            // Returning null sends no reply to the client.
            return null;
        }
    }
}
