/*
 * Records which game stages each player was given temporarily, keyed by UUID, and writes that map
 * to tempstages.json in the working directory after each change. giveMissingStages grants an
 * arena's fixed stage list and records only the stages the player lacked. removeGivenStages later
 * takes back exactly those stages. load has to run before the mutating methods, because otherwise
 * the next save overwrites the file with only the grants made since start.
 */
package com.jalrotec.handlers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.darkhax.gamestages.GameStageHelper;
import net.minecraft.entity.player.EntityPlayerMP;

public class TempStageManager {

    private static final File FILE = new File("tempstages.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Holds only stages this class added; stages a player already had are never recorded, so
     * removal leaves them alone.
     */
    private static final Map<UUID, Set<String>> givenStages = new HashMap<>();

    public static void save() {
        try (FileWriter writer = new FileWriter(FILE)) {
            Map<String, Set<String>> toSave = new HashMap<>();
            for (Map.Entry<UUID, Set<String>> entry : givenStages.entrySet()) {
                // UUID keys are stored as strings so they serialise as plain JSON object keys.
                toSave.put(entry.getKey().toString(), entry.getValue());
            }
            GSON.toJson(toSave, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void load() {
        if (!FILE.exists()) return;
        try (FileReader reader = new FileReader(FILE)) {
            Type type = new TypeToken<Map<String, Set<String>>>() {}.getType();
            Map<String, Set<String>> loaded = GSON.fromJson(reader, type);
            // An empty file, like a missing one, keeps the current map.
            if (loaded == null) return;
            // Replaces rather than merges: in-memory entries missing from the file are discarded.
            givenStages.clear();
            for (Map.Entry<String, Set<String>> entry : loaded.entrySet()) {
                givenStages.put(UUID.fromString(entry.getKey()), entry.getValue());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void giveMissingStages(EntityPlayerMP player, int arenaIndex) {
        // A player without an entry gets a fresh set, which is stored only if something is added,
        // so no empty entries build up. For an existing entry the map's own set is updated in
        // place.
        Set<String> given = givenStages.getOrDefault(player.func_110124_au(), new HashSet<>());
        boolean changed = false;
        for (String stage : getReqStages(arenaIndex)) {
            if (!GameStageHelper.hasStage(player, stage)) {
                GameStageHelper.addStage(player, stage);
                given.add(stage);
                changed = true;
            }
        }
        // Saves only when a stage was actually granted. For example, a player who already has
        // light_armor and calls this with index 1 gets the other four stages, and only those four
        // are recorded.
        if (changed) {
            givenStages.put(player.func_110124_au(), given);
            save();
        }
    }

    public static List<String> getReqStages(int index) {
        // Indexes 0 to 2 map to fixed lists; any other index returns an empty list, so nothing is
        // granted or saved.
        switch (index) {
            case 0 : return Arrays.asList("dark_steel", "dark_steel_content");
            case 1 : return Arrays.asList("end_steel", "end_steel_content", "light_armor", "medium_armor", "heavy_armor");
            case 2 : return Arrays.asList("star_steel", "star_steel_content", "light_armor", "medium_armor", "heavy_armor");
        }
        return Collections.emptyList();
    }

    public static void removeGivenStages(EntityPlayerMP player) {
        // Removing the entry first means a second call finds nothing and neither removes stages
        // nor saves.
        Set<String> given = givenStages.remove(player.func_110124_au());
        if (given != null) {
            for (String stage : given) {
                GameStageHelper.removeStage(player, stage);
            }
            save();
        }
    }

    /**
     * Forgets all records without taking any stages back from players, then writes an empty map.
     */
    public static void removeAll() {
        givenStages.clear();
        save();
    }
}
