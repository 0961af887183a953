/*
 * Works out, for each advancement id, what percent of all known players have completed it. Online
 * players are counted from their live progress first, then offline players from the per-player
 * JSON files in the overworld save's advancements folder. The online UUIDs gathered in the first
 * pass let the second pass skip those players' files, so nobody is counted twice. Both passes add
 * to one count map, which is divided by the player total at the end.
 */
package com.jalrotec.api.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;

public class AdvancementStatsUtils {

    /**
     * Получить процент покрытия каждого ачивки по всем игрокам (онлайн и оффлайн).
     * @param server MinecraftServer
     * @return Map<String advId, Float percent>
     */
    public static Map<String, Float> getAdvancementPercents(MinecraftServer server) {
        // Keyed by id string; a live advancement and a JSON entry share one count only when their
        // id strings are equal.
        Map<String, Integer> advancementCounts = new HashMap<String, Integer>();
        Set<UUID> onlineUUIDs = new HashSet<UUID>();
        int playerCount = 0;

        // 1. Online players
        for (EntityPlayerMP player : server.func_184103_al().func_181057_v()) {
            playerCount++;
            // Remembered so that the file pass skips this player's saved file.
            onlineUUIDs.add(player.func_110124_au());
            for (Advancement adv : server.func_191949_aK().func_192780_b()) {
                AdvancementProgress progress = player.func_192039_O().func_192747_a(adv);
                if (progress.func_192105_a()) {
                    advancementCounts.merge(adv.func_192067_g().toString(), 1, Integer::sum);
                }
            }
        }

        // 2. Offline players (by JSON)
        WorldServer overworld = server.func_71218_a(0);
        File advDir = new File(overworld.func_72860_G().func_75765_b(), "advancements");
        File[] files = advDir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (!f.getName().endsWith(".json")) continue;
                try {
                    // Drops the five-character ".json" suffix; a name that is not a UUID throws
                    // here, so that file is skipped before it is counted.
                    String uuidStr = f.getName().substring(0, f.getName().length() - 5);
                    UUID uuid = UUID.fromString(uuidStr);
                    if (onlineUUIDs.contains(uuid)) continue; // уже посчитан
                    // Counted before parsing, so a file that later fails to parse still adds to
                    // the divisor.
                    playerCount++;
                    try (FileReader reader = new FileReader(f)) {
                        JsonObject root = new JsonParser().parse(reader).getAsJsonObject();
                        for (java.util.Map.Entry<String, JsonElement> entry : root.entrySet()) {
                            // An entry counts once for this player when the game marked it done.
                            if (entry.getValue().getAsJsonObject().get("done").getAsBoolean())
                                advancementCounts.merge(entry.getKey(), 1, Integer::sum);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // 3. Теперь считаем процент для каждого ачивки
        Map<String, Float> result = new HashMap<String, Float>();
        for (java.util.Map.Entry<String, Integer> entry : advancementCounts.entrySet()) {
            // Example: 3 completions among 8 players gives 37.5. Ids that nobody completed get no
            // entry, and with no players the count map is empty, so no division happens.
            result.put(entry.getKey(), entry.getValue() * 100f / playerCount);
        }
        return result;
    }
}
