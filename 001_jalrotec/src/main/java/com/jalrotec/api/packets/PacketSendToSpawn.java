package com.jalrotec.api.packets;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketSendToSpawn implements IMessage {
    // Пустой пакет, просто сигнал

    @Override
    public void fromBytes(ByteBuf buf) {
        // ничего не читаем
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // ничего не пишем
    }

    public static class Handler implements IMessageHandler<PacketSendToSpawn, IMessage> {
        @Override
        public IMessage onMessage(PacketSendToSpawn message, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            // Run on the server thread, as the tick is: the player is moved here.
            player.func_184102_h().func_152344_a(() -> {
                WorldServer world = player.func_71121_q();
                BlockPos spawn = world.func_175694_M();
                // Телепортируем через connection
                player.field_71135_a.func_147364_a(spawn.func_177958_n(), spawn.func_177956_o(), spawn.func_177952_p(), player.field_70177_z, player.field_70125_A);
            });
            return null;
        }
    }
}
