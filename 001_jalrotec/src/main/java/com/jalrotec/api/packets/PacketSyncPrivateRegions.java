/*
 * Takes a full snapshot of private regions as one NBT compound and sends it to the client. There
 * the handler replaces the contents of PrivateRegionClientCache.REGIONS with regions rebuilt from
 * it. PacketUpdateRegionMembers sends this to all players after each member change it accepts. The
 * compound holds a "regions" list. Each entry stores x, y and z, owner, ownerName, radius and a
 * "members" list of uuid and name pairs.
 */
package com.jalrotec.api.packets;

import com.jalrotec.api.utils.PrivateRegionClientCache;
import com.jalrotec.api.world.PrivateBlocksData;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.util.Constants;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketSyncPrivateRegions implements IMessage {
    /**
     * Null after the no-argument constructor until fromBytes reads the tag.
     */
    public NBTTagCompound data;

    public PacketSyncPrivateRegions() {}

    /**
     * All encoding happens here, so toBytes only writes the finished tag and later changes to the
     * source list are not seen.
     */
    public PacketSyncPrivateRegions(List<PrivateBlocksData.PrivateRegion> regions) {
        this.data = new NBTTagCompound();
        NBTTagList list = new NBTTagList();
        for (PrivateBlocksData.PrivateRegion r : regions) {
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74768_a("x", r.pos.func_177958_n());
            tag.func_74768_a("y", r.pos.func_177956_o());
            tag.func_74768_a("z", r.pos.func_177952_p());
            tag.func_186854_a("owner", r.owner);
            // Null names are stored as "", so the client gets "" instead of null.
            tag.func_74778_a("ownerName", r.ownerName != null ? r.ownerName : "");
            tag.func_74768_a("radius", r.radius);
            NBTTagList membersList = new NBTTagList();
            for (PrivateBlocksData.MemberInfo member : r.members) {
                NBTTagCompound memberTag = new NBTTagCompound();
                memberTag.func_186854_a("uuid", member.uuid);
                memberTag.func_74778_a("name", member.name != null ? member.name : "");
                membersList.func_74742_a(memberTag);
            }
            tag.func_74782_a("members", membersList);
            list.func_74742_a(tag);
        }
        // Example: two regions, the first with three members, give a "regions" list of two
        // compounds, the first with a "members" list of three.
        data.func_74782_a("regions", list);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        data = ByteBufUtils.readTag(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        ByteBufUtils.writeTag(buf, data);
    }

    public static class Handler implements IMessageHandler<PacketSyncPrivateRegions, IMessage> {
        @Override
        public IMessage onMessage(PacketSyncPrivateRegions message, MessageContext ctx) {
            Minecraft.func_71410_x().func_152344_a(() -> {
                // Clearing first makes the cache hold exactly the packet's regions. Regions gone
                // on the server vanish, and an empty list leaves the cache empty.
                PrivateRegionClientCache.REGIONS.clear();
                NBTTagList list = message.data.func_150295_c("regions", Constants.NBT.TAG_COMPOUND);
                for (int i = 0; i < list.func_74745_c(); i++) {
                    NBTTagCompound tag = list.func_150305_b(i);
                    BlockPos pos = new BlockPos(tag.func_74762_e("x"), tag.func_74762_e("y"), tag.func_74762_e("z"));
                    UUID owner = tag.func_186857_a("owner");
                    // A missing name key falls back to "", the same as the sender's null case.
                    String ownerName = tag.func_74764_b("ownerName") ? tag.func_74779_i("ownerName") : "";
                    int radius = tag.func_74762_e("radius");
                    NBTTagList membersList = tag.func_150295_c("members", Constants.NBT.TAG_COMPOUND);
                    List<PrivateBlocksData.MemberInfo> members = new ArrayList<>();
                    for (int j = 0; j < membersList.func_74745_c(); j++) {
                        NBTTagCompound memberTag = membersList.func_150305_b(j);
                        UUID memberUUID = memberTag.func_186857_a("uuid");
                        // Member names get the same "" fallback as the owner's name.
                        String memberName = memberTag.func_74764_b("name") ? memberTag.func_74779_i("name") : "";
                        members.add(new PrivateBlocksData.MemberInfo(memberUUID, memberName));
                    }
                    // Arguments go in the order pos, owner, ownerName, radius, members, matching
                    // the keys read above.
                    PrivateBlocksData.PrivateRegion region = new PrivateBlocksData.PrivateRegion(pos, owner, ownerName, radius, members);
                    PrivateRegionClientCache.REGIONS.add(region);
                }
            });
            return null;
        }
    }
}
