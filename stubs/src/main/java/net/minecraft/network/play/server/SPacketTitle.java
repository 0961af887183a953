// Stand-in for Minecraft's SPacketTitle: a title, subtitle or title timing for the client.
package net.minecraft.network.play.server;

import net.minecraft.network.Packet;
import net.minecraft.util.text.ITextComponent;

public class SPacketTitle implements Packet<Object> {
    /**
     * Only three kinds exist here, whereas Minecraft's enum also has ACTIONBAR, CLEAR and RESET.
     */
    public enum Type { TITLE, SUBTITLE, TIMES }

    private final Type type;
    private final ITextComponent message;
    private final int fadeIn, stay, fadeOut;

    public SPacketTitle(Type type, ITextComponent message) { this(type, message, -1, -1, -1); }

    public SPacketTitle(int fadeIn, int stay, int fadeOut) { this(Type.TIMES, null, fadeIn, stay, fadeOut); }

    public SPacketTitle(Type type, ITextComponent message, int fadeIn, int stay, int fadeOut) {
        this.type = type;
        this.message = message;
        this.fadeIn = fadeIn;
        this.stay = stay;
        this.fadeOut = fadeOut;
    }

    @Override
    public String toString() {
        return type == Type.TIMES ? "[title times] " + fadeIn + "/" + stay + "/" + fadeOut : "[" + type.name().toLowerCase() + "] " + message.func_150254_d();
    }
}
