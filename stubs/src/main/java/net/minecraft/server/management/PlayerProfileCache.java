// Stand-in for Minecraft's PlayerProfileCache: every profile the server has seen, kept in usercache.json.
package net.minecraft.server.management;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;

public class PlayerProfileCache {
    private final File file;
    private final Map<UUID, GameProfile> byId = new LinkedHashMap<>();

    public PlayerProfileCache(File file) {
        this.file = file;
        if (!file.exists()) return;
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            for (JsonElement e : new Gson().fromJson(reader, JsonArray.class)) {
                JsonObject o = e.getAsJsonObject();
                func_152649_a(new GameProfile(UUID.fromString(o.get("uuid").getAsString()), o.get("name").getAsString()));
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** addEntry */
    public void func_152649_a(GameProfile profile) { byId.put(profile.getId(), profile); }

    /**
     * An unknown name gives null here, where the game looks the profile up online.
     */
    public GameProfile func_152655_a(String name) {
        for (GameProfile profile : byId.values()) {
            if (profile.getName().equalsIgnoreCase(name)) return profile;
        }
        return null;
    }

    public GameProfile func_152652_a(UUID id) { return byId.get(id); }

    /**
     * Entries are saved without an expiresOn date and without the game's limit of 1000 most recent
     * profiles.
     */
    public void save() {
        JsonArray array = new JsonArray();
        for (GameProfile profile : byId.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("name", profile.getName());
            o.addProperty("uuid", profile.getId().toString());
            array.add(o);
        }
        file.getParentFile().mkdirs();
        try (Writer writer = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            new Gson().toJson(array, writer);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
