// Stand-in for FML's SimpleNetworkWrapper on the in-JVM loop-back: each message is written with toBytes into a
// netty buffer, read into a new instance with fromBytes and handed to the handler registered for the receiving side.
package net.minecraftforge.fml.common.network.simpleimpl;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.Packet;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SimpleNetworkWrapper {
    private static final Logger LOG = LogManager.getLogger("FML");
    private final String channel;
    private final Map<Class<?>, Integer> discriminators = new HashMap<>();
    private final Map<Side, Map<Integer, IMessageHandler<IMessage, IMessage>>> handlers = new EnumMap<>(Side.class);
    private final Map<Integer, Class<? extends IMessage>> types = new HashMap<>();

    public SimpleNetworkWrapper(String channel) { this.channel = channel; }

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handler,
            Class<REQ> type, int discriminator, Side side) {
        try {
            handlers.computeIfAbsent(side, s -> new HashMap<>()).put(discriminator,
                    (IMessageHandler<IMessage, IMessage>) handler.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create the handler " + handler.getName(), e);
        }
        discriminators.put(type, discriminator);
        types.put(discriminator, type);
    }

    /** Client to server: the local client's messages arrive on its player's connection. */
    public void sendToServer(IMessage message) {
        NetHandlerPlayServer connection = Minecraft.func_71410_x().field_71439_g.connection;
        IMessage reply = deliver(message, Side.SERVER, connection);
        if (reply != null) sendTo(reply, connection.field_147369_b);
    }

    /** Server to one client: the message travels on that player's connection and is handled where a client listens. */
    public void sendTo(IMessage message, EntityPlayerMP player) {
        encode(message);
        ByteBuf buf = write(message);
        if (buf == null) return;
        buf.release();
        player.field_71135_a.func_147359_a(new Payload(this, message));
    }

    public void sendToAll(IMessage message) {
        for (EntityPlayerMP player : FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_181057_v()) sendTo(message, player);
    }

    /** The client side of a payload: decodes it and runs the client handler; a reply goes back to the server. */
    public void receiveOnClient(IMessage message) {
        IMessage reply = deliver(message, Side.CLIENT, null);
        if (reply != null) sendToServer(reply);
    }

    private IMessage deliver(IMessage message, Side side, NetHandlerPlayServer connection) {
        int discriminator = encode(message);
        IMessageHandler<IMessage, IMessage> handler = handlers.getOrDefault(side, new HashMap<>()).get(discriminator);
        if (handler == null) return null;
        ByteBuf buf = write(message);
        if (buf == null) return null;
        try {
            IMessage copy = types.get(discriminator).getDeclaredConstructor().newInstance();
            copy.fromBytes(buf);
            return handler.onMessage(copy, new MessageContext(connection));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot read message " + message.getClass().getName() + " on " + channel, e);
        } finally {
            buf.release();
        }
    }

    /** The message's bytes; as in the host's network pipeline, a message that cannot be written is dropped with an error in the log. */
    private ByteBuf write(IMessage message) {
        ByteBuf buf = Unpooled.buffer();
        try {
            message.toBytes(buf);
            return buf;
        } catch (RuntimeException e) {
            LOG.error("Failed to encode {} on channel {}", message.getClass().getName(), channel, e);
            buf.release();
            return null;
        }
    }

    private int encode(IMessage message) {
        Integer discriminator = discriminators.get(message.getClass());
        if (discriminator == null) throw new IllegalArgumentException("Undefined discriminator for message type " + message.getClass().getName() + " in channel " + channel);
        return discriminator;
    }

    /** A mod message as it travels to a client. */
    public static final class Payload implements Packet<Object> {
        public final SimpleNetworkWrapper wrapper;
        public final IMessage message;

        Payload(SimpleNetworkWrapper wrapper, IMessage message) {
            this.wrapper = wrapper;
            this.message = message;
        }

        @Override
        public String toString() { return "[" + wrapper.channel + "] " + message.getClass().getSimpleName(); }
    }
}
