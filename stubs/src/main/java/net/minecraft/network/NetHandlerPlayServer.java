// Stand-in for Minecraft's NetHandlerPlayServer: the server side of a player's connection — chat with its
// spam counter, slash commands, teleports, packets to the client and kicks.
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.client.CPacketChatMessage;
import net.minecraft.network.play.server.SPacketDisconnect;
import net.minecraft.network.play.server.SPacketPlayerPosLook;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;

public class NetHandlerPlayServer {
    public final NetworkManager field_147371_a;
    public EntityPlayerMP field_147369_b;
    private final MinecraftServer server;
    /** chatSpamThresholdCount: +20 a message, -1 a tick; past 200 a non-operator is kicked. */
    private int field_147374_l;
    private ITextComponent kickReason;

    public NetHandlerPlayServer(MinecraftServer server, NetworkManager manager, EntityPlayerMP player) {
        this.server = server;
        this.field_147371_a = manager;
        this.field_147369_b = player;
        player.field_71135_a = this;
    }

    public void update() {
        if (field_147374_l > 0) field_147374_l--;
    }

    public void processChatMessage(CPacketChatMessage packet) {
        if (kickReason != null) return;
        String message = packet.func_149439_c().trim();
        if (message.startsWith("/")) {
            server.func_71187_D().func_71556_a(field_147369_b, message);
        } else {
            server.func_184103_al().func_148539_a(new TextComponentTranslation("chat.type.text", field_147369_b.func_70005_c_(), message));
        }
        field_147374_l += 20;
        if (field_147374_l > 200 && !server.func_184103_al().func_152596_g(field_147369_b.func_146103_bH())) {
            func_194028_b(new TextComponentTranslation("disconnect.spam"));
        }
    }

    /** setPlayerLocation: moves the player and tells its client. */
    public void func_147364_a(double x, double y, double z, float yaw, float pitch) {
        field_147369_b.func_70080_a(x, y, z, yaw, pitch);
        func_147359_a(new SPacketPlayerPosLook(x, y, z, yaw, pitch));
    }

    public void func_147359_a(Packet<?> packet) { field_147371_a.func_179290_a(packet); }

    /** disconnect: the client is told why, and the player leaves the server. */
    public void func_194028_b(ITextComponent reason) {
        if (kickReason != null) return;
        kickReason = reason;
        func_147359_a(new SPacketDisconnect(reason));
        server.log(field_147369_b.func_70005_c_() + " lost connection: " + reason.func_150260_c());
        server.playerLeft(field_147369_b);
        field_147371_a.func_150718_a();
    }

    /** Why the player was kicked, or null while connected. */
    public ITextComponent getKickReason() { return kickReason; }
}
