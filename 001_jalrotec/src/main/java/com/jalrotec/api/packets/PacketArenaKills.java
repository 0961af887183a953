/*
 * Carries two maps, arena kills and boss kills, from UUID to int arrays, and the client handler
 * stores them in ClientData.arenaKills and ClientData.bossKills. Each map goes out as an int
 * count, then for each entry two longs for the UUID and exactly three ints. The kills section is
 * always written and read before the boss section.
 */
package com.jalrotec.api.packets;

import com.jalrotec.api.world.ClientData;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketArenaKills implements IMessage
{
	/**
	 * Each array must hold at least three ints; elements past index 2 are never sent.
	 */
	private Map<UUID, int[]> kills;  // int[3]
	private Map<UUID, int[]> bossKills;

	public PacketArenaKills() {}

	public PacketArenaKills(Map<UUID, int[]> kills, Map<UUID, int[]> bossKills)
	{
		this.kills = kills;
		this.bossKills = bossKills;
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		// Example: two entries take 4 + 2 × (16 + 12) = 60 bytes, before the boss section begins.
		buf.writeInt(kills.size());
		for (Map.Entry<UUID, int[]> entry : kills.entrySet())
		{
			UUID uuid = entry.getKey();
			int[] arr = entry.getValue();
			// Most significant bits come first, matching new UUID(msb, lsb) in fromBytes.
			buf.writeLong(uuid.getMostSignificantBits());
			buf.writeLong(uuid.getLeastSignificantBits());
			for (int i = 0; i < 3; i++)
			{
				buf.writeInt(arr[i]);
			}
		}
		buf.writeInt(bossKills.size());
		for (Map.Entry<UUID, int[]> entry : bossKills.entrySet())
		{
			UUID uuid = entry.getKey();
			int[] arr = entry.getValue();
			buf.writeLong(uuid.getMostSignificantBits());
			buf.writeLong(uuid.getLeastSignificantBits());
			for (int i = 0; i < 3; i++)
			{
				buf.writeInt(arr[i]);
			}
		}
	}

	@Override
	public void fromBytes(ByteBuf buf)
	{
		int size = buf.readInt();
		kills = new HashMap<>();
		for (int i = 0; i < size; i++)
		{
			long msb = buf.readLong();
			long lsb = buf.readLong();
			UUID uuid = new UUID(msb, lsb);
			// Decoded arrays always have length 3, whatever length the sender's arrays had.
			int[] arr = new int[3];
			for (int j = 0; j < 3; j++)
			{
				arr[j] = buf.readInt();
			}
			kills.put(uuid, arr);
		}
		int bossSize = buf.readInt();
		bossKills = new HashMap<>();
		for (int i = 0; i < bossSize; i++)
		{
			long msb = buf.readLong();
			long lsb = buf.readLong();
			UUID uuid = new UUID(msb, lsb);
			int[] arr = new int[3];
			for (int j = 0; j < 3; j++)
			{
				arr[j] = buf.readInt();
			}
			bossKills.put(uuid, arr);
		}
	}

	public static class Handler implements IMessageHandler<PacketArenaKills, IMessage>
	{
		@Override
		public IMessage onMessage(PacketArenaKills message, MessageContext ctx)
		{
			Minecraft.func_71410_x().func_152344_a(() -> {
				// Both client maps are replaced outright by the received ones, not merged, so an
				// entry missing from the packet disappears.
				ClientData.arenaKills = message.kills;
				ClientData.bossKills = message.bossKills;
			});
			return null;
		}
	}
}
