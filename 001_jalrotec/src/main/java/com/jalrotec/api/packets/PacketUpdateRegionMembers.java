/*
 * The client asks the server to add or remove one player, given by name, from the members of the
 * region at a position. On the wire it is x, y and z as ints, the name's UTF-8 byte length, those
 * bytes, and a boolean. The handler acts only for the region's owner or a sender who passes
 * func_70003_b(2, "bgui"). It resolves the name to a UUID, changes the members, calls func_76185_a
 * and sends every player the full region list.
 */
package com.jalrotec.api.packets;

import com.jalrotec.api.world.PrivateBlocksData;
import com.mojang.authlib.GameProfile;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketUpdateRegionMembers implements IMessage {
    private BlockPos regionPos;      // позиция региона
    private String memberName;        // ник игрока
    /**
     * True adds the member; false removes them.
     */
    private boolean isAdding;        // true = добавить, false = удалить

    public PacketUpdateRegionMembers() {}

    public PacketUpdateRegionMembers(BlockPos regionPos, String memberName, boolean isAdding) {
        this.regionPos = regionPos;
        this.memberName = memberName;
        this.isAdding = isAdding;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Coordinates are read in x, y, z order, the same order toBytes writes them.
        regionPos = new BlockPos(buf.readInt(), buf.readInt(), buf.readInt());
        int nameLen = buf.readInt();
        // The slice is checked against the bytes that came before anything is read or made.
        memberName = buf.readSlice(nameLen).toString(StandardCharsets.UTF_8);
        // The flag comes after the name, so the name's length must be exact or this byte is
        // misread.
        isAdding = buf.readBoolean();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(regionPos.func_177958_n());
        buf.writeInt(regionPos.func_177956_o());
        buf.writeInt(regionPos.func_177952_p());
        byte[] nameBytes = memberName.getBytes(StandardCharsets.UTF_8);
        // The length counts bytes, not characters. Example: "Alex" gives 4, while a five-letter
        // Cyrillic name gives 10.
        buf.writeInt(nameBytes.length);
        buf.writeBytes(nameBytes);
        buf.writeBoolean(isAdding);
    }

    public static class Handler implements IMessageHandler<PacketUpdateRegionMembers, IMessage> {
        @Override
        public IMessage onMessage(PacketUpdateRegionMembers message, MessageContext ctx) {
            MinecraftServer server = ctx.getServerHandler().field_147369_b.func_184102_h();
            World world = ctx.getServerHandler().field_147369_b.field_70170_p;
            // The world, server and sender all come from the same connection's player, captured
            // before the task is scheduled.
            EntityPlayerMP sender = ctx.getServerHandler().field_147369_b;
            server.func_152344_a(() -> {
                PrivateBlocksData data = PrivateBlocksData.get(world);
                PrivateBlocksData.PrivateRegion region = data.getRegionAt(message.regionPos);
                // If no region is found at the sent position, the request ends with no change and
                // no sync.
                if (region == null) return;
                // Only the owner, who opens this menu at the region's core, or an operator, who may open it anywhere
                // with /bgui, changes the members.
                if (!region.owner.equals(sender.func_110124_au()) && !sender.func_70003_b(2, "bgui")) return;
                // Находим UUID по нику
                GameProfile profile = server.func_152358_ax().func_152655_a(message.memberName);
                // An unknown name also ends the request with no change and no sync.
                if (profile == null) return;
                UUID uuid = profile.getId();
                if (message.isAdding) {
                    data.addMemberToRegion(message.regionPos, uuid);
                } else {
                    data.removeMemberFromRegion(message.regionPos, uuid);
                }
                data.func_76185_a();
                // Every accepted change sends the whole region list to all players, so each client
                // cache is rebuilt, not patched.
                PacketDispatcher.wrapper.sendToAll(new PacketSyncPrivateRegions(data.getRegions()));
            });
            return null;
        }
    }
}
