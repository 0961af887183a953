/*
 * World saved data that keeps zones by type, a set of dimension ids and per-player arena and boss
 * kill arrays, and maps them to and from NBT. Arena and dungeon zones are stored as flat keys made
 * of "ar" or "dg", a 1-based index and a suffix, while portals go into one list of compounds. The
 * get method fetches or creates the single instance in a world's per-world storage. The getters
 * return the live collections, so callers change the data in place; none of this class's methods
 * marks the data as changed.
 */
package com.jalrotec.api.world;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagInt;
import net.minecraft.nbt.NBTTagIntArray;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldSavedData;
import net.minecraftforge.common.util.Constants;

public class BebrocraftData extends WorldSavedData {
    /**
     * Used by get both to look up and to register the instance.
     */
    public static final String DATA_NAME = "bebrocraft_data";
    public enum ZoneType { ARENA, DUNGEON, PORTAL }

    /**
     * Corners may be null and may come in any order; getOuterArenas sorts them per axis with min
     * and max.
     */
    public static class Zone {
        public BlockPos pos1;
        public BlockPos pos2;
        public List<BlockPos> tps = new ArrayList<BlockPos>();

    }

    /**
     * A type has no list until getZones asks for it or the reader fills it.
     */
    private final EnumMap<ZoneType, List<Zone>> zones = new EnumMap<ZoneType, List<Zone>>(ZoneType.class);

    public BebrocraftData() {
        super(DATA_NAME);
    }

    /**
     * A name-taking constructor is the form the storage uses when it creates the instance while
     * loading.
     */
    public BebrocraftData(String name) {
        super(name);
    }

    public List<Zone> getZones(ZoneType type) {
        // The first request stores an empty list, so the returned list is live and anything added
        // to it is saved.
        return zones.computeIfAbsent(type, k -> new ArrayList<Zone>());
    }

    private final Set<Integer> disabledMobClearDimensions = new HashSet<Integer>();

    public Set<Integer> getDisabledMobClearDimensions() {
        return disabledMobClearDimensions;
    }

    /**
     * Each value holds three ints; the reader drops arrays of any other length, so such entries
     * are lost on reload.
     */
    private final Map<UUID, int[]> arenaKills = new HashMap<UUID, int[]>();

    public Map<UUID, int[]> getArenaKills() {
        return arenaKills;
    }

    private final Map<UUID, int[]> bossKills = new HashMap<UUID, int[]>();

    public Map<UUID, int[]> getBossKills() {
        return bossKills;
    }

    @Override
    public void func_76184_a(NBTTagCompound nbt) {
        for (ZoneType type : ZoneType.values()) {
            if (type == ZoneType.PORTAL) {
                List<Zone> list = new ArrayList<Zone>();
                // Without a "portals" list the type still gets an empty list.
                if (nbt.func_150297_b("portals", Constants.NBT.TAG_LIST)) {
                    NBTTagList portalList = nbt.func_150295_c("portals", Constants.NBT.TAG_COMPOUND);
                    for (int i = 0; i < portalList.func_74745_c(); i++) {
                        NBTTagCompound ztag = portalList.func_150305_b(i);
                        Zone zone = new Zone();
                        // A missing corner stays null, mirroring the writer, which omits null
                        // corners.
                        if (ztag.func_74764_b("pos1"))
                            zone.pos1 = NBTUtil.func_186861_c(ztag.func_74775_l("pos1"));
                        if (ztag.func_74764_b("pos2"))
                            zone.pos2 = NBTUtil.func_186861_c(ztag.func_74775_l("pos2"));
                        // A zone without a "tps" list reads as having no teleport points.
                        NBTTagList tps = ztag.func_150295_c("tps", Constants.NBT.TAG_COMPOUND);
                        for (int j = 0; j < tps.func_74745_c(); j++)
                            zone.tps.add(NBTUtil.func_186861_c(tps.func_150305_b(j)));
                        list.add(zone);
                    }
                }
                zones.put(type, list);
            } else {
                List<Zone> list = new ArrayList<Zone>();
                // The reader always builds three arena and three dungeon zones, using keys
                // ar1pos1, ar1pos2 and ar1tp through dg3tp, even when none of those keys exist. A
                // fourth zone written as ar4 is never read back.
                for (int i = 1; i <= 3; i++) {
                    Zone zone = new Zone();
                    String posName = (type == ZoneType.ARENA ? "ar" : "dg") + i;
                    if (nbt.func_74764_b(posName + "pos1"))
                        zone.pos1 = NBTUtil.func_186861_c(nbt.func_74775_l(posName + "pos1"));
                    if (nbt.func_74764_b(posName + "pos2"))
                        zone.pos2 = NBTUtil.func_186861_c(nbt.func_74775_l(posName + "pos2"));
                    zone.tps.clear();
                    NBTTagList tps = nbt.func_150295_c(posName + "tp", Constants.NBT.TAG_COMPOUND);
                    for (int j = 0; j < tps.func_74745_c(); j++)
                        zone.tps.add(NBTUtil.func_186861_c(tps.func_150305_b(j)));
                    list.add(zone);
                }
                zones.put(type, list);
            }
        }
        // Each collection is cleared before reading, so a reload replaces its contents instead of
        // merging into them.
        disabledMobClearDimensions.clear();
        if (nbt.func_150297_b("disabledMobClearDimensions", Constants.NBT.TAG_LIST)) {
            NBTTagList list = nbt.func_150295_c("disabledMobClearDimensions", Constants.NBT.TAG_INT);
            for (int i = 0; i < list.func_74745_c(); i++) {
                disabledMobClearDimensions.add(list.func_186858_c(i));
            }
        }
        arenaKills.clear();
        if (nbt.func_150297_b("arenaKills", Constants.NBT.TAG_COMPOUND)) {
            NBTTagCompound tag = nbt.func_74775_l("arenaKills");
            for (String key : tag.func_150296_c()) {
                // Each entry is cast to an int array; another tag type, or a key that is not a
                // UUID, throws and stops the rest of the read.
                NBTTagIntArray arr = (NBTTagIntArray) tag.func_74781_a(key);
                int[] vals = arr.func_150302_c();
                // Example: a key holding [5, 2, 0] is kept, while one holding [5, 2] is dropped.
                if (vals.length == 3) arenaKills.put(UUID.fromString(key), vals);
            }
        }
        bossKills.clear();
        if (nbt.func_150297_b("bossKills", Constants.NBT.TAG_COMPOUND)) {
            NBTTagCompound tag = nbt.func_74775_l("bossKills");
            for (String key : tag.func_150296_c()) {
                NBTTagIntArray arr = (NBTTagIntArray) tag.func_74781_a(key);
                int[] vals = arr.func_150302_c();
                if (vals.length == 3) bossKills.put(UUID.fromString(key), vals);
            }
        }
    }

    @Override
    public NBTTagCompound func_189551_b(NBTTagCompound nbt) {
        for (ZoneType type : ZoneType.values()) {
            List<Zone> list = zones.get(type);
            // A type that was never requested writes no keys; reading then gives the default three
            // empty zones, or no portals.
            if (list == null) continue;
            if (type == ZoneType.PORTAL) {
                NBTTagList portalList = new NBTTagList();
                for (Zone zone : list) {
                    NBTTagCompound ztag = new NBTTagCompound();
                    if (zone.pos1 != null)
                        ztag.func_74782_a("pos1", NBTUtil.func_186859_a(zone.pos1));
                    if (zone.pos2 != null)
                        ztag.func_74782_a("pos2", NBTUtil.func_186859_a(zone.pos2));
                    NBTTagList tps = new NBTTagList();
                    for (BlockPos pos : zone.tps)
                        tps.func_74742_a(NBTUtil.func_186859_a(pos));
                    ztag.func_74782_a("tps", tps);
                    portalList.func_74742_a(ztag);
                }
                nbt.func_74782_a("portals", portalList);
            } else {
                for (int i = 0; i < list.size(); i++) {
                    Zone zone = list.get(i);
                    // Adding one makes the first zone write "ar1..." keys, which matches the
                    // reader's 1-based loop.
                    String posName = (type == ZoneType.ARENA ? "ar" : "dg") + (i + 1);
                    if (zone.pos1 != null)
                        nbt.func_74782_a(posName + "pos1", NBTUtil.func_186859_a(zone.pos1));
                    if (zone.pos2 != null)
                        nbt.func_74782_a(posName + "pos2", NBTUtil.func_186859_a(zone.pos2));
                    NBTTagList tps = new NBTTagList();
                    for (BlockPos pos : zone.tps)
                        tps.func_74742_a(NBTUtil.func_186859_a(pos));
                    nbt.func_74782_a(posName + "tp", tps);
                }
            }
        }
        // Dimensions are written as int tags, which is the element type the reader asks for.
        NBTTagList list = new NBTTagList();
        for (int dim : disabledMobClearDimensions)
            list.func_74742_a(new NBTTagInt(dim));
        nbt.func_74782_a("disabledMobClearDimensions", list);
        NBTTagCompound tag = new NBTTagCompound();
        for (Map.Entry<UUID, int[]> e : arenaKills.entrySet())
            tag.func_74782_a(e.getKey().toString(), new NBTTagIntArray(e.getValue()));
        nbt.func_74782_a("arenaKills", tag);
        NBTTagCompound bossTag = new NBTTagCompound();
        for (Map.Entry<UUID, int[]> e : bossKills.entrySet())
            bossTag.func_74782_a(e.getKey().toString(), new NBTTagIntArray(e.getValue()));
        nbt.func_74782_a("bossKills", bossTag);

        return nbt;
    }

    public static BebrocraftData get(World world) {
        MapStorage storage = world.getPerWorldStorage();
        // If no saved instance exists, a new one is registered under DATA_NAME, so later calls for
        // the same world return that same object.
        BebrocraftData data = (BebrocraftData) storage.func_75742_a(BebrocraftData.class, DATA_NAME);
        if (data == null) {
            data = new BebrocraftData();
            storage.func_75745_a(DATA_NAME, data);
        }
        return data;
    }

    /**
     * Returns new zones grown by 15 blocks on every side of each arena, with no teleport points.
     * Example: corners (10,64,20) and (0,70,5) give (-15,49,-10) and (25,85,35). Editing the
     * result does not change the stored arenas.
     */
    public List<Zone> getOuterArenas() {
        List<Zone> arenas = getZones(ZoneType.ARENA);
        List<Zone> outer = new ArrayList<Zone>();
        for (Zone arena : arenas) {
            if (arena.pos1 != null && arena.pos2 != null) {
                BlockPos min = min(arena.pos1, arena.pos2).func_177982_a(-15, -15, -15);
                BlockPos max = max(arena.pos1, arena.pos2).func_177982_a(15, 15, 15);
                Zone z = new Zone();
                z.pos1 = min;
                z.pos2 = max;
                outer.add(z);
            } else {
                outer.add(new Zone()); // пустая зона, чтобы сохранить индексы арен
            }
        }
        return outer;
    }

    /**
     * Takes the minimum on each axis separately, so the result can mix coordinates from both
     * inputs; max does the same with the maximum.
     */
    private static BlockPos min(BlockPos a, BlockPos b) {
        return new BlockPos(Math.min(a.func_177958_n(), b.func_177958_n()),
                Math.min(a.func_177956_o(), b.func_177956_o()),
                Math.min(a.func_177952_p(), b.func_177952_p()));
    }
    private static BlockPos max(BlockPos a, BlockPos b) {
        return new BlockPos(Math.max(a.func_177958_n(), b.func_177958_n()),
                Math.max(a.func_177956_o(), b.func_177956_o()),
                Math.max(a.func_177952_p(), b.func_177952_p()));
    }
}
