// Stand-in for FML's NetworkDispatcher: kept on a connection's channel, it holds the mod list the client reported.
package net.minecraftforge.fml.common.network.handshake;

import java.util.Collections;
import java.util.Map;

import io.netty.util.AttributeKey;

public class NetworkDispatcher {
    public static final AttributeKey<NetworkDispatcher> FML_DISPATCHER = AttributeKey.valueOf("fml:dispatcher");
    private final Map<String, String> modList;

    public NetworkDispatcher(Map<String, String> modList) { this.modList = modList; }

    public Map<String, String> getModList() { return Collections.unmodifiableMap(modList); }
}
