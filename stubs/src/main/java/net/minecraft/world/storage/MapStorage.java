// Stand-in for Minecraft's MapStorage: loads saved data through its (String) constructor and writes dirty data back.
package net.minecraft.world.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

public class MapStorage {
    private final File directory;
    private final Map<String, WorldSavedData> loaded = new LinkedHashMap<>();

    public MapStorage(File worldDirectory) { this.directory = new File(worldDirectory, "data"); }

    public WorldSavedData func_75742_a(Class<? extends WorldSavedData> clazz, String name) {
        WorldSavedData data = loaded.get(name);
        if (data != null) return data;
        File file = new File(directory, name + ".dat");
        if (!file.exists()) return null;
        try (InputStream in = new FileInputStream(file)) {
            data = clazz.getConstructor(String.class).newInstance(name);
            data.func_76184_a(CompressedStreamTools.readCompressed(in).func_74775_l("data"));
        } catch (IOException | ReflectiveOperationException e) {
            // A file that cannot be read or built throws here, unlike Minecraft, which prints the
            // stack trace and returns null.
            throw new RuntimeException("Could not load saved data " + file, e);
        }
        loaded.put(name, data);
        return data;
    }

    public void func_75745_a(String name, WorldSavedData data) { loaded.put(name, data); }

    /** saveAllData */
    public void func_75744_a() {
        for (WorldSavedData data : loaded.values()) {
            if (!data.func_76188_b()) continue;
            directory.mkdirs();
            NBTTagCompound root = new NBTTagCompound();
            root.func_74782_a("data", data.func_189551_b(new NBTTagCompound()));
            try (OutputStream out = new FileOutputStream(new File(directory, data.field_76190_i + ".dat"))) {
                CompressedStreamTools.writeCompressed(root, out);
            } catch (IOException e) {
                // A failed write throws, unlike Minecraft, which prints the stack trace and saves
                // the rest.
                throw new RuntimeException("Could not save " + data.field_76190_i, e);
            }
            data.func_76186_a(false);
        }
    }
}
