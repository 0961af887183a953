/*
 * Keeps two static maps from player UUID to an int array, one for arena kills and one for boss
 * kills, and stores each in its own JSON file under config/ in the directory from
 * Minecraft.func_71410_x().field_71412_D. Each save writes the whole map as one JSON object of
 * UUID strings to number arrays. The matching load reads that shape back and merges it into the
 * same map.
 */
package com.jalrotec.api.world;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;

public class ClientData {


	/**
	 * Load fills arrays of exactly three values, while save writes whatever length each array has.
	 */
	public static Map<UUID, int[]> arenaKills = new HashMap<>();

	public static void saveKillsToFile() {
		File file = new File(Minecraft.func_71410_x().field_71412_D, "/config/jalrotec_kills.json");
		// PrintWriter creates or truncates the file, and the output is one line such as
		// {"<uuid>":[2,0,5]}. Any exception is printed and the save is dropped.
		try (PrintWriter out = new PrintWriter(file)) {
			JsonObject obj = new JsonObject();
			for (Map.Entry<UUID, int[]> entry : arenaKills.entrySet()) {
				JsonArray arr = new JsonArray();
				for (int v : entry.getValue()) arr.add(new JsonPrimitive(v));
				obj.add(entry.getKey().toString(), arr);
			}
			out.println(obj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void loadKillsFromFile() {
		File file = new File(Minecraft.func_71410_x().field_71412_D, "/config/jalrotec_kills.json");
		// With no file the map is left as it is.
		if (!file.exists()) return;
		try (BufferedReader in = new BufferedReader(new FileReader(file))) {
			String json = in.lines().collect(Collectors.joining());
			JsonObject obj = new JsonParser().parse(json).getAsJsonObject();
			// Entries are merged with put: keys found only in the map survive, and keys in the
			// file overwrite them.
			for (Map.Entry<String, JsonElement> entry : obj.entrySet()) {
				UUID uuid = UUID.fromString(entry.getKey());
				JsonArray arr = entry.getValue().getAsJsonArray();
				int[] vals = new int[3];
				// Values past index 2 are ignored. A shorter array or a bad UUID throws, which
				// ends the loop with earlier entries already stored.
				for (int i = 0; i < 3; i++) vals[i] = arr.get(i).getAsInt();
				arenaKills.put(uuid, vals);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Map<UUID, int[]> bossKills = new HashMap<>();

	/**
	 * Same format and failure handling as saveKillsToFile, applied to bossKills and written to its
	 * own file.
	 */
	public static void saveBossKillsToFile() {
		File file = new File(Minecraft.func_71410_x().field_71412_D, "/config/jalrotec_bosskills.json");
		try (PrintWriter out = new PrintWriter(file)) {
			JsonObject obj = new JsonObject();
			for (Map.Entry<UUID, int[]> entry : bossKills.entrySet()) {
				JsonArray arr = new JsonArray();
				for (int v : entry.getValue()) arr.add(new JsonPrimitive(v));
				obj.add(entry.getKey().toString(), arr);
			}
			out.println(obj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void loadBossKillsFromFile() {
		File file = new File(Minecraft.func_71410_x().field_71412_D, "/config/jalrotec_bosskills.json");
		if (!file.exists()) return;
		try (BufferedReader in = new BufferedReader(new FileReader(file))) {
			String json = in.lines().collect(Collectors.joining());
			JsonObject obj = new JsonParser().parse(json).getAsJsonObject();
			for (Map.Entry<String, JsonElement> entry : obj.entrySet()) {
				UUID uuid = UUID.fromString(entry.getKey());
				JsonArray arr = entry.getValue().getAsJsonArray();
				int[] vals = new int[3];
				for (int i = 0; i < 3; i++) vals[i] = arr.get(i).getAsInt();
				bossKills.put(uuid, vals);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
