/*
 * Keeps a map from hardware id to the nicknames seen with it and a set of banned hardware ids,
 * stored as pretty-printed JSON in the working directory. saveHWID records new pairings, banByNick
 * and pardonByNick ban or unban every id a nickname has used, and isBanned and
 * isNickTiedToOtherHWID answer from memory. Every change rewrites both files through save, and
 * load fills memory from them.
 */
package com.jalrotec.handlers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayerMP;

public class HWBanManager {
    private static final File HW_FILE = new File("hardware.json");
    private static final File BAN_FILE = new File("banned_hardware.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Nicknames are kept in first-seen order per id; one nickname can appear under several ids.
     */
    private static Map<String, List<String>> hwidToNicks = new HashMap<>();
    private static Set<String> bannedHwids = new HashSet<>();

    /**
     * A missing or empty file keeps the current in-memory data. A read or parse failure is printed
     * and also keeps it.
     */
    public static void load() {
        if (HW_FILE.exists()) {
            try (Reader r = new FileReader(HW_FILE)) {
                Type type = new TypeToken<Map<String, List<String>>>(){}.getType();
                Map<String, List<String>> loaded = GSON.fromJson(r, type);
                if (loaded != null) hwidToNicks = loaded;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (BAN_FILE.exists()) {
            try (Reader r = new FileReader(BAN_FILE)) {
                Type type = new TypeToken<Set<String>>(){}.getType();
                Set<String> loaded = GSON.fromJson(r, type);
                if (loaded != null) bannedHwids = loaded;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both files are rewritten in full each time; if the first write fails, the second is still
     * attempted.
     */
    public static void save() {
        try (Writer w = new FileWriter(HW_FILE)) {
            GSON.toJson(hwidToNicks, w);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try (Writer w = new FileWriter(BAN_FILE)) {
            GSON.toJson(bannedHwids, w);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveHWID(EntityPlayerMP player, String hwid) {
        String name = player.func_70005_c_();
        // A nickname is added at most once per id, and the files are written only when something
        // was actually added.
        hwidToNicks.computeIfAbsent(hwid, k -> new ArrayList<>());
        if (!hwidToNicks.get(hwid).contains(name)) {
            hwidToNicks.get(hwid).add(name);
            save();
        }
    }

    public static boolean isBanned(String hwid) {
        return bannedHwids.contains(hwid);
    }

    public static void banByNick(String nick) {
        // Bans every id the nickname has been seen with, so a player seen on two machines has both
        // banned; an unknown nickname bans nothing but the files are still saved.
        for (Map.Entry<String, List<String>> e : hwidToNicks.entrySet()) {
            if (e.getValue().contains(nick)) {
                bannedHwids.add(e.getKey());
            }
        }
        save();
    }

    /**
     * Lifts the ban from every id the nickname used, including ids that other banned nicknames
     * share.
     */
    public static void pardonByNick(String nick) {
        for (Map.Entry<String, List<String>> e : hwidToNicks.entrySet()) {
            if (e.getValue().contains(nick)) {
                bannedHwids.remove(e.getKey());
            }
        }
        save();
    }

    /**
     * True only when the nickname is listed under some id other than the given one; being listed
     * under the given id as well does not count.
     */
    public static boolean isNickTiedToOtherHWID(String nick, String hwid) {
        for (Map.Entry<String, List<String>> entry : hwidToNicks.entrySet()) {
            String entryHWID = entry.getKey();
            List<String> nicks = entry.getValue();
            if (!entryHWID.equals(hwid) && nicks.contains(nick)) {
                return true;
            }
        }
        return false;
    }
}
