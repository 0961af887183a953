// Stand-in for GameStages' saved player data: stages per player UUID, stored in the overworld's data/gamestages.dat.
package net.darkhax.gamestages;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldSavedData;

public class GameStageData extends WorldSavedData {
    static final String NAME = "gamestages";
    private final Map<UUID, Set<String>> players = new HashMap<UUID, Set<String>>();

    public GameStageData(String name) {
        super(name);
    }

    static GameStageData get(World world) {
        MapStorage storage = world.getPerWorldStorage();
        GameStageData data = (GameStageData) storage.func_75742_a(GameStageData.class, NAME);
        if (data == null) {
            data = new GameStageData(NAME);
            storage.func_75745_a(NAME, data);
        }
        return data;
    }

    Set<String> get(UUID id) { return players.get(id); }

    Set<String> stages(UUID id) {
        Set<String> s = players.get(id);
        if (s == null) players.put(id, s = new LinkedHashSet<String>());
        return s;
    }

    @Override
    public void func_76184_a(NBTTagCompound nbt) {
        players.clear();
        for (String key : nbt.func_150296_c()) {
            NBTTagList list = nbt.func_150295_c(key, 8);
            Set<String> s = stages(UUID.fromString(key));
            for (int i = 0; i < list.func_74745_c(); i++) s.add(list.func_150307_f(i));
        }
    }

    @Override
    public NBTTagCompound func_189551_b(NBTTagCompound nbt) {
        for (Map.Entry<UUID, Set<String>> e : players.entrySet()) {
            NBTTagList list = new NBTTagList();
            for (String stage : e.getValue()) list.func_74742_a(new NBTTagString(stage));
            nbt.func_74782_a(e.getKey().toString(), list);
        }
        return nbt;
    }
}
