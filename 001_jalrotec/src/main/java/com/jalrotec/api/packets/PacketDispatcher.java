/*
 * Creates the "jalrotec" channel and registers seven message types on it. Each registration sets
 * the side whose handler runs.
 */
package com.jalrotec.api.packets;

import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

public class PacketDispatcher {
    public static final SimpleNetworkWrapper wrapper = NetworkRegistry.INSTANCE.newSimpleChannel("jalrotec");

    public static final void registerPackets()
    {
        // IDs follow the order of the calls below, from 0 (PacketArenaKills) to 6
        // (PacketRequestKit). Both ends must register the same list in the same order, or messages
        // are decoded as the wrong type.
        int i = 0;
        // Side.CLIENT here means the handler runs on the client, so this message is sent from the
        // server.
        wrapper.registerMessage(PacketArenaKills.Handler.class, PacketArenaKills.class, i++, Side.CLIENT);
        wrapper.registerMessage(PacketSendHWID.Handler.class, PacketSendHWID.class, i++, Side.SERVER);
        wrapper.registerMessage(PacketAdvancementStats.HandlerAdvancementStats.class, PacketAdvancementStats.class, i++, Side.CLIENT);
        wrapper.registerMessage(PacketSyncPrivateRegions.Handler.class, PacketSyncPrivateRegions.class, i++, Side.CLIENT);
        wrapper.registerMessage(PacketUpdateRegionMembers.Handler.class, PacketUpdateRegionMembers.class, i++, Side.SERVER);
        wrapper.registerMessage(PacketSendToSpawn.Handler.class, PacketSendToSpawn.class, i++, Side.SERVER);
        wrapper.registerMessage(PacketRequestKit.Handler.class, PacketRequestKit.class, i++, Side.SERVER);
    }
}
