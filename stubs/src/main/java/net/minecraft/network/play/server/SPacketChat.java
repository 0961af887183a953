// Stand-in for Minecraft's SPacketChat: a chat line (or an action-bar line) for the client.
package net.minecraft.network.play.server;

import net.minecraft.network.Packet;
import net.minecraft.util.text.ITextComponent;

public class SPacketChat implements Packet<Object> {
    private final ITextComponent component;
    private final boolean actionBar;

    public SPacketChat(ITextComponent component, boolean actionBar) {
        this.component = component;
        this.actionBar = actionBar;
    }

    @Override
    public String toString() { return (actionBar ? "[action bar] " : "[chat] ") + component.func_150254_d(); }
}
