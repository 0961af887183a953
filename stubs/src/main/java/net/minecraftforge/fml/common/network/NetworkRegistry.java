// Stand-in for FML's NetworkRegistry: message channels and each mod's GUI handler.
package net.minecraftforge.fml.common.network;

import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public enum NetworkRegistry {
    INSTANCE;

    private final Map<Object, IGuiHandler> guiHandlers = new HashMap<>();

    public SimpleNetworkWrapper newSimpleChannel(String name) { return new SimpleNetworkWrapper(name); }

    public void registerGuiHandler(Object mod, IGuiHandler handler) {
        if (mod == null) throw new IllegalArgumentException("A GUI handler needs the mod's instance");
        // Keyed by the mod's instance object, whereas FML keys by the mod's container.
        guiHandlers.put(mod, handler);
    }

    public IGuiHandler getGuiHandler(Object mod) { return guiHandlers.get(mod); }
}
