/*
 * Holds one world's list of private regions as saved data. Each region is a cube centred on a
 * block, with an owner, a radius, a member list and per-player last-logout times. get fetches or
 * creates the single instance in the world's per-world storage. addRegion, removeRegion,
 * addMemberToRegion and removeMemberFromRegion change the list, call func_76185_a and broadcast
 * the full list to all players through PacketDispatcher. func_76184_a and func_189551_b convert
 * the whole list from and to NBT under the key "regions".
 */
package com.jalrotec.api.world;

import com.jalrotec.api.packets.PacketDispatcher;
import com.jalrotec.api.packets.PacketSyncPrivateRegions;
import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldSavedData;
import net.minecraftforge.common.util.Constants;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class PrivateBlocksData extends WorldSavedData {
    /**
     * Pairs a UUID with a name taken from the server's profile cache or from NBT; the name is an
     * empty string when unknown.
     */
    public static class MemberInfo {
        public UUID uuid;
        public String name;
        public MemberInfo(UUID uuid, String name) { this.uuid = uuid; this.name = name; }
    }

    public static class PrivateRegion {
        public BlockPos pos;
        public UUID owner;
        public String ownerName;
        public int radius;
        public List<MemberInfo> members;
        /**
         * Filled only by func_76184_a and written back by func_189551_b; nothing else in this file
         * changes it.
         */
        public Map<UUID, Long> lastLogoutTimes = new HashMap<>();
        public PrivateRegion(BlockPos pos, UUID owner, String ownerName, int radius, List<MemberInfo> members) {
            this.pos = pos;
            this.owner = owner;
            this.ownerName = ownerName;
            this.radius = radius;
            // The list is copied, so later changes to the caller's list do not reach the region.
            this.members = new ArrayList<>(members);
        }
        public PrivateRegion(BlockPos pos, UUID owner, String ownerName, int radius) {
            this(pos, owner, ownerName, radius, new ArrayList<>());
        }
        public boolean isMember(UUID playerUUID) {
            // This is a linear scan of members. The owner only counts if stored there, which
            // addRegion does.
            return members.stream().anyMatch(mi -> mi.uuid.equals(playerUUID));
        }
        /**
         * Unlike addMemberToRegion, this changes only this object: it calls no func_76185_a and
         * sends no sync packet.
         */
        public void addMember(UUID playerUUID) {
            if (!isMember(playerUUID)) {
                // Needs a running server instance for the name lookup; an unknown profile gives an
                // empty name, as getOwnerNameFromServer does.
                GameProfile profile = FMLCommonHandler.instance().getMinecraftServerInstance().func_152358_ax().func_152652_a(playerUUID);
                members.add(new MemberInfo(playerUUID, profile != null ? profile.getName() : ""));
            }
        }
        /**
         * The set drops the duplicate when the owner is also in members, as it is for regions made
         * by addRegion.
         */
        public Set<UUID> getAllMembers() {
            Set<UUID> set = new HashSet<>();
            set.add(owner);
            for (MemberInfo mi : members) set.add(mi.uuid);
            return set;
        }
        public void removeMember(UUID playerUUID) {
            members.removeIf(mi -> mi.uuid.equals(playerUUID));
        }
        /**
         * Tests each axis against the radius, so the region is a cube. For centre (0,64,0) and
         * radius 5, (5,69,-5) is inside and (6,64,0) is not.
         */
        public boolean isInRegion(BlockPos pos) {
            return Math.abs(pos.func_177958_n() - this.pos.func_177958_n()) <= radius &&
                   Math.abs(pos.func_177956_o() - this.pos.func_177956_o()) <= radius &&
                   Math.abs(pos.func_177952_p() - this.pos.func_177952_p()) <= radius;
        }
    }
    

    public static final String DATA_NAME = "private_blocks_data";
    /**
     * Kept in insertion order; the containment lookups return the first match, so with overlapping
     * regions the earlier one wins.
     */
    private List<PrivateRegion> regions = new ArrayList<>();

    public PrivateBlocksData() {
        super(DATA_NAME);
    }
    public PrivateBlocksData(String name) {
        super(name);
    }

    /**
     * The instance is registered under DATA_NAME on first use, so later calls for the same world
     * return that same object.
     */
    public static PrivateBlocksData get(World world) {
        MapStorage storage = world.getPerWorldStorage();
        PrivateBlocksData instance = (PrivateBlocksData) storage.func_75742_a(PrivateBlocksData.class, DATA_NAME);
        if (instance == null) {
            instance = new PrivateBlocksData();
            storage.func_75745_a(DATA_NAME, instance);
        }
        return instance;
    }

    /**
     * Returns the live list, not a copy. Changes made through it skip func_76185_a and the sync
     * packet.
     */
    public List<PrivateRegion> getRegions() {
        return regions;
    }

    /**
     * Matches ownership only; regions where the player is just a member are not returned.
     */
    public List<PrivateRegion> getRegionsForPlayer(UUID owner) {
        List<PrivateRegion> result = new ArrayList<>();
        for (PrivateRegion region : regions) {
            if (region.owner.equals(owner)) {
                result.add(region);
            }
        }
        return result;
    }

    public void addRegion(BlockPos pos, UUID owner, int radius) {
        // The name lookup needs a running server, and an unknown UUID gives an empty name. The
        // owner is also stored as the first member, so isMember is true for them.
        String ownerName = getOwnerNameFromServer(owner);
        List<MemberInfo> members = new ArrayList<>();
        members.add(new MemberInfo(owner, ownerName));
        PrivateRegion region = new PrivateRegion(pos, owner, ownerName, radius, members);
        // There is no duplicate check. A second call at the same centre adds another region, and
        // getRegionAt then finds only the first.
        regions.add(region);
        this.func_76185_a();
        // Синхронизация на ВСЕХ игроков
        PacketDispatcher.wrapper.sendToAll(new PacketSyncPrivateRegions(regions));
    }

    private String getOwnerNameFromServer(UUID owner) {
        GameProfile profile = FMLCommonHandler.instance().getMinecraftServerInstance().func_152358_ax().func_152652_a(owner);
        return profile != null ? profile.getName() : "";
    }

    public void removeRegion(BlockPos pos) {
        // Removes every region centred exactly on pos; a position merely inside a region removes
        // nothing. The sync is sent even when nothing matched.
        regions.removeIf(r -> r.pos.equals(pos));
        this.func_76185_a();
        PacketDispatcher.wrapper.sendToAll(new PacketSyncPrivateRegions(regions));
    }

    public void addMemberToRegion(BlockPos pos, UUID member) {
        PrivateRegion region = getRegionAt(pos);
        if (region != null) {
            // The name is looked up before the duplicate check, so a server is needed even when
            // the member exists. func_76185_a and the sync run only for a new member.
            String name = getOwnerNameFromServer(member);
            boolean exists = false;
            for (MemberInfo mi : region.members) {
                if (mi.uuid.equals(member)) { exists = true; break; }
            }
            if (!exists) {
                region.members.add(new MemberInfo(member, name));
                this.func_76185_a();
                PacketDispatcher.wrapper.sendToAll(new PacketSyncPrivateRegions(regions));
            }
        }
    }

    public void removeMemberFromRegion(BlockPos pos, UUID member) {
        PrivateRegion region = getRegionAt(pos);
        if (region != null) {
            // func_76185_a and the broadcast run even when the UUID was not a member. Removing the
            // owner's UUID deletes their member entry, but owner keeps it, so getAllMembers still
            // includes them.
            region.members.removeIf(mi -> mi.uuid.equals(member));
            this.func_76185_a();
            PacketDispatcher.wrapper.sendToAll(new PacketSyncPrivateRegions(regions));
        }
    }

    /**
     * Matches the centre block exactly; getRegionFor is the lookup by containment.
     */
    public PrivateRegion getRegionAt(BlockPos pos) {
        for (PrivateRegion r : regions) {
            if (r.pos.equals(pos)) return r;
        }
        return null;
    }

    /**
     * Uses the same cube test as PrivateRegion.isInRegion, inlined.
     */
    public PrivateRegion getRegionFor(BlockPos pos) {
        for (PrivateRegion r : regions) {
            if (Math.abs(pos.func_177958_n() - r.pos.func_177958_n()) <= r.radius &&
                Math.abs(pos.func_177956_o() - r.pos.func_177956_o()) <= r.radius &&
                Math.abs(pos.func_177952_p() - r.pos.func_177952_p()) <= r.radius) {
                return r;
            }
        }
        return null;
    }
    /**
     * Widens each region's radius by extra for this test only. With radius 5 and extra 3, a block
     * 8 away on one axis matches; a negative extra shrinks the cube.
     */
    public PrivateRegion getRegionForWithExtra(BlockPos pos, int extra) {
        for (PrivateRegion r : regions) {
            if (Math.abs(pos.func_177958_n() - r.pos.func_177958_n()) <= r.radius + extra &&
                Math.abs(pos.func_177956_o() - r.pos.func_177956_o()) <= r.radius + extra &&
                Math.abs(pos.func_177952_p() - r.pos.func_177952_p()) <= r.radius + extra) {
                return r;
            }
        }
        return null;
    }

    @Override
    public void func_76184_a(NBTTagCompound nbt) {
        // Clearing first makes a read replace the list instead of appending to it.
        regions.clear();
        // Only compound entries are read.
        NBTTagList list = nbt.func_150295_c("regions", Constants.NBT.TAG_COMPOUND);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound tag = list.func_150305_b(i);
            BlockPos pos = new BlockPos(
                tag.func_74762_e("x"),
                tag.func_74762_e("y"),
                tag.func_74762_e("z")
            );
            UUID owner = tag.func_186857_a("owner");
            int radius = tag.func_74762_e("radius");
            // A missing name falls back to an empty string, which matches what the writer stores
            // for a null name.
            String ownerName = tag.func_74764_b("ownerName") ? tag.func_74779_i("ownerName") : "";
            // Участники
            NBTTagList membersList = tag.func_150295_c("members", Constants.NBT.TAG_COMPOUND);
            List<MemberInfo> members = new ArrayList<>();
            for (int j = 0; j < membersList.func_74745_c(); j++) {
                NBTTagCompound memberTag = membersList.func_150305_b(j);
                UUID memberUUID = memberTag.func_186857_a("uuid");
                String memberName = memberTag.func_74764_b("name") ? memberTag.func_74779_i("name") : "";
                members.add(new MemberInfo(memberUUID, memberName));
            }
            PrivateRegion region = new PrivateRegion(pos, owner, ownerName, radius, members);
            // Время последнего выхода
            if (tag.func_150297_b("lastLogoutTimes", Constants.NBT.TAG_COMPOUND)) {
                NBTTagCompound logoutTag = tag.func_74775_l("lastLogoutTimes");
                for (String key : logoutTag.func_150296_c()) {
                    try {
                        UUID uuid = UUID.fromString(key);
                        long time = logoutTag.func_74763_f(key);
                        region.lastLogoutTimes.put(uuid, time);
                    } catch (Exception ignored) {}
                }
            }
            regions.add(region);
        }
        this.func_76185_a();
    }

    @Override
    public NBTTagCompound func_189551_b(NBTTagCompound nbt) {
        // Each region is written as one compound whose x, y and z ints and other keys are the ones
        // func_76184_a reads back.
        NBTTagList list = new NBTTagList();
        for (PrivateRegion r : regions) {
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_74768_a("x", r.pos.func_177958_n());
            tag.func_74768_a("y", r.pos.func_177956_o());
            tag.func_74768_a("z", r.pos.func_177952_p());
            tag.func_186854_a("owner", r.owner);
            tag.func_74768_a("radius", r.radius);
            // Null names are written as empty strings, so the reader always finds a string.
            tag.func_74778_a("ownerName", r.ownerName != null ? r.ownerName : "");
            // Участники
            NBTTagList membersList = new NBTTagList();
            for (MemberInfo member : r.members) {
                NBTTagCompound memberTag = new NBTTagCompound();
                memberTag.func_186854_a("uuid", member.uuid);
                memberTag.func_74778_a("name", member.name != null ? member.name : "");
                membersList.func_74742_a(memberTag);
            }
            tag.func_74782_a("members", membersList);
            // Время последнего выхода
            NBTTagCompound logoutTag = new NBTTagCompound();
            for (Map.Entry<UUID, Long> entry : r.lastLogoutTimes.entrySet()) {
                logoutTag.func_74772_a(entry.getKey().toString(), entry.getValue());
            }
            // The logout compound is written even when empty, so the reader's type check passes.
            tag.func_74782_a("lastLogoutTimes", logoutTag);
            list.func_74742_a(tag);
        }
        nbt.func_74782_a("regions", list);
        return nbt;
    }
}
