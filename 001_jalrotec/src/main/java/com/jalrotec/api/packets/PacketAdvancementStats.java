/*
 * Carries a map of string keys to float percentages, registered in PacketDispatcher for the client
 * side. On the wire it is an int count, then a UTF-8 key and a float for each entry. The handler
 * passes the decoded map to AdvancementStatsClientCache.INSTANCE.setData inside a task given to
 * func_152344_a.
 */
package com.jalrotec.api.packets;

import com.jalrotec.AdvancementStatsClientCache;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketAdvancementStats implements IMessage
{
    /**
     * Stays null after the no-argument constructor until fromBytes fills it.
     */
    private Map<String, Float> advancementPercents;

    public PacketAdvancementStats() {}

    public PacketAdvancementStats(Map<String, Float> advancementPercents)
    {
        this.advancementPercents = advancementPercents;
    }

    @Override
    public void toBytes(ByteBuf buf)
    {
		try
		{
			// If the map is null, size() throws before anything is written, so the packet is
			// empty. A null value part way through stops the write after the entries already sent.
			buf.writeInt(advancementPercents.size());
			for (Map.Entry<String, Float> entry : advancementPercents.entrySet())
			{
				ByteBufUtils.writeUTF8String(buf, entry.getKey());
				buf.writeFloat(entry.getValue());
			}
		}
		catch (NullPointerException ignore)
		{

		}
    }

    @Override
    public void fromBytes(ByteBuf buf)
	{
		try
		{
			int size = buf.readInt();
			// A fresh map is made on each read, so a later key equal to an earlier one overwrites
			// it.
			advancementPercents = new HashMap<>();
			for (int i = 0; i < size; i++)
			{
				String key = ByteBufUtils.readUTF8String(buf);
				float value = buf.readFloat();
				advancementPercents.put(key, value);
			}
		}
		catch (NullPointerException ignore)
		{

		}
    }

    public Map<String, Float> getAdvancementPercents()
    {
        return advancementPercents;
    }

    public static class HandlerAdvancementStats implements IMessageHandler<PacketAdvancementStats, IMessage>
    {
        @Override
        public IMessage onMessage(PacketAdvancementStats message, MessageContext ctx)
        {
			try
			{
				Minecraft.func_71410_x().func_152344_a(() -> {
					AdvancementStatsClientCache.INSTANCE.setData(message.getAdvancementPercents());
				});
			}
			catch (NullPointerException ignore)
			{

			}
			// Returning null sends no reply.
			return null;
        }
    }
}
