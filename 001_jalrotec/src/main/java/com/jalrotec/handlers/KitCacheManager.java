/*
 * Holds a per-player inventory cache keyed by UUID and mirrors it to kitcache.json, writing
 * ItemStacks through ItemStackSerializer. put and remove change the map under the lock and queue a
 * full save on a single daemon thread, so saves run one at a time in the order they were
 * submitted; reads take the same lock. loadCache replaces the map from the file, and
 * onServerStopping drains the queue and then writes the file once more.
 */
package com.jalrotec.handlers;

import com.jalrotec.api.ItemStackSerializer;
import com.jalrotec.api.utils.PlayerInventoryCache;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import net.minecraft.item.ItemStack;

public class KitCacheManager {

    private static final File FILE = new File("kitcache.json");
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(ItemStack.class, new ItemStackSerializer())
            .setPrettyPrinting()
            .create();

    /**
     * Guarded by lock; every access in this class goes through it.
     */
    private static final Map<UUID, PlayerInventoryCache> cache = new HashMap<>();
    private static final Object lock = new Object();
    /**
     * Daemon threads do not keep the JVM running if shutdown happens without onServerStopping.
     */
    private static final ThreadFactory SAVE_THREAD = r -> {
        Thread t = new Thread(r, "KitCache-SaveThread");
        t.setDaemon(true);
        return t;
    };
    /**
     * Not final because onServerStopping replaces it after shutting the old executor down.
     */
    private static ExecutorService SAVE_EXECUTOR = Executors.newSingleThreadExecutor(SAVE_THREAD);

    public static void saveCacheAsync() {
        SAVE_EXECUTOR.submit(KitCacheManager::saveCache);
    }

    public static void saveCache() {
        Map<String, PlayerInventoryCache> toSave;
        // Copies the map under the lock, turning UUIDs into string keys for JSON, then writes
        // outside the lock so callers are not held up by file I/O. The cache objects themselves
        // are shared with the live map.
        synchronized (lock) {
            toSave = new HashMap<>();
            for (Map.Entry<UUID, PlayerInventoryCache> e : cache.entrySet()) {
                toSave.put(e.getKey().toString(), e.getValue());
            }
        }
        try (Writer writer = new FileWriter(FILE)) {
            GSON.toJson(toSave, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void loadCache() {
        // A missing file leaves the current map unchanged.
        if (!FILE.exists()) return;
        try (Reader reader = new FileReader(FILE)) {
            Type type = new TypeToken<Map<String, PlayerInventoryCache>>() {}.getType();
            // An empty file gives null here; the map is then cleared, and the NullPointerException
            // from the loop is caught and printed, so the map ends up empty.
            Map<String, PlayerInventoryCache> loaded = GSON.fromJson(reader, type);
            synchronized (lock) {
                cache.clear();
                for (Map.Entry<String, PlayerInventoryCache> e : loaded.entrySet()) {
                    cache.put(UUID.fromString(e.getKey()), e.getValue());
                }
            }
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    public static void put(UUID uuid, PlayerInventoryCache inv) {
        synchronized (lock) {
            cache.put(uuid, inv);
        }
        saveCacheAsync();
    }

    /**
     * Returns the removed entry, or null if there was none; a save is queued in both cases.
     */
    public static PlayerInventoryCache remove(UUID uuid) {
        PlayerInventoryCache inv;
        synchronized (lock) {
            inv = cache.remove(uuid);
        }
        saveCacheAsync();
        return inv;
    }

    public static boolean contains(UUID uuid) {
        synchronized (lock) {
            return cache.containsKey(uuid);
        }
    }

    public static PlayerInventoryCache get(UUID uuid) {
        synchronized (lock) {
            return cache.get(uuid);
        }
    }

    /**
     * Queued saves get up to 10 seconds to finish. The final synchronous save still writes the
     * latest state even if queued saves were dropped. A new executor then takes the saves of the
     * next server in this JVM; its thread starts with the first of them.
     */
    public static void onServerStopping() {
        SAVE_EXECUTOR.shutdown();
        try {
            if (!SAVE_EXECUTOR.awaitTermination(10, TimeUnit.SECONDS)) {
                SAVE_EXECUTOR.shutdownNow();
            }
        } catch (InterruptedException e) {
            SAVE_EXECUTOR.shutdownNow();
        }
        saveCache();
        SAVE_EXECUTOR = Executors.newSingleThreadExecutor(SAVE_THREAD);
    }
}
