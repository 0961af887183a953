// Stand-in for FML's Loader: finds @Mod classes on the classpath, constructs them in dependency order, fills
// @Mod.Instance and @SidedProxy, registers each mod's @Mod.EventBusSubscriber classes and drives the
// lifecycle events through every @Mod.EventHandler method.
package net.minecraftforge.fml.common;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import net.minecraft.init.Items;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.discovery.ASMDataTable;
import net.minecraftforge.fml.common.event.FMLEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLLoadCompleteEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Loader {
    /** Annotations the loader and the stand-in mods look for. */
    private static final String[] SCANNED = {"net.minecraftforge.fml.common.Mod", "net.minecraftforge.fml.common.Mod$EventBusSubscriber",
            "mezz.jei.api.JEIPlugin", "crafttweaker.annotations.ZenRegister"};
    /** Present in every game, as in the host. */
    private static final List<String> BASE_MODS = Arrays.asList("minecraft", "mcp", "FML", "forge");
    private static final Logger LOG = LogManager.getLogger("FML");
    private static final Loader INSTANCE = new Loader();

    private final ASMDataTable asmData = new ASMDataTable();
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();
    private ModContainer active;
    private boolean loaded;

    public static Loader instance() { return INSTANCE; }

    public static boolean isModLoaded(String modid) { return BASE_MODS.contains(modid) || INSTANCE.mods.containsKey(modid); }

    public String activeModId() { return active == null ? "minecraft" : active.modId; }

    /** Each loaded mod id with its version, as a client reports them when it connects. */
    public Map<String, String> getModList() {
        // FML's getModList returns the mod containers; this stub maps each mod id to its version
        // instead, with the four base ids fixed at 1.12.2.
        Map<String, String> list = new LinkedHashMap<>();
        for (String base : BASE_MODS) list.put(base, "1.12.2");
        for (ModContainer mod : mods.values()) list.put(mod.modId, mod.annotation.version());
        return list;
    }

    public Object getModObject(String modId) {
        ModContainer mod = mods.get(modId);
        return mod == null ? null : mod.instance;
    }

    /** Finds, constructs and initialises every mod once per JVM, as the game's start does. */
    public synchronized void loadMods() {
        if (loaded) return;
        loaded = true;
        Items.bootstrap();
        try {
            scanClasspath();
            List<ModContainer> found = new ArrayList<>();
            for (ASMDataTable.ASMData data : asmData.getAll(SCANNED[0])) {
                Class<?> clazz = Class.forName(data.getClassName());
                if (clazz.isAnnotationPresent(Mod.class)) found.add(new ModContainer(clazz, data.getCandidateFile()));
            }
            for (ModContainer mod : sortByDependencies(found)) {
                mods.put(mod.modId, mod);
            }
            for (ModContainer mod : mods.values()) construct(mod);
        } catch (ReflectiveOperationException | IOException e) {
            throw new LoaderException(e);
        }
        // FML fires FMLConstructionEvent before this and RegistryEvent.Register after pre-init;
        // this stub fires neither.
        for (ModContainer mod : mods.values()) dispatch(mod, new FMLPreInitializationEvent(mod.modId, FMLCommonHandler.instance().getSide(), asmData));
        // This stub posts it on either side, whereas Forge posts it only on the client.
        MinecraftForge.EVENT_BUS.post(new net.minecraftforge.client.event.ModelRegistryEvent());
        dispatchAll(new FMLInitializationEvent());
        dispatchAll(new FMLPostInitializationEvent());
        dispatchAll(new FMLLoadCompleteEvent());
    }

    public void serverStarting(MinecraftServer server) { dispatchAll(new FMLServerStartingEvent(server)); }

    public void serverStopping() { dispatchAll(new FMLServerStoppingEvent()); }

    private void dispatchAll(FMLEvent event) {
        for (ModContainer mod : mods.values()) dispatch(mod, event);
    }

    private void dispatch(ModContainer mod, FMLEvent event) {
        ModContainer previous = active;
        active = mod;
        try {
            // Only public methods are seen here, whereas FML also calls the non-public
            // @EventHandler methods a mod class declares.
            for (Method method : mod.clazz.getMethods()) {
                if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0] == event.getClass()) {
                    method.invoke(mod.instance, event);
                }
            }
        } catch (InvocationTargetException e) {
            throw new LoaderException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new LoaderException(e);
        } finally {
            active = previous;
        }
    }

    private void construct(ModContainer mod) throws ReflectiveOperationException {
        active = mod;
        try {
            mod.instance = mod.clazz.getConstructor().newInstance();
            for (Field field : mod.clazz.getDeclaredFields()) {
                field.setAccessible(true);
                Mod.Instance instance = field.getAnnotation(Mod.Instance.class);
                if (instance != null) {
                    String target = instance.value().isEmpty() ? mod.modId : instance.value();
                    field.set(Modifier.isStatic(field.getModifiers()) ? null : mod.instance, getModObject(target));
                }
                SidedProxy proxy = field.getAnnotation(SidedProxy.class);
                if (proxy != null) {
                    String name = FMLCommonHandler.instance().getSide().isClient() ? proxy.clientSide() : proxy.serverSide();
                    // This stub also fills instance fields, whereas FML's proxy injection requires
                    // the field to be static.
                    field.set(Modifier.isStatic(field.getModifiers()) ? null : mod.instance, Class.forName(name).getConstructor().newInstance());
                }
            }
            for (ASMDataTable.ASMData data : asmData.getAll(SCANNED[1])) {
                Class<?> subscriber = Class.forName(data.getClassName());
                if (!subscriber.isAnnotationPresent(Mod.EventBusSubscriber.class)) continue;
                String owner = subscriber.getAnnotation(Mod.EventBusSubscriber.class).modid();
                if (owner.isEmpty() ? data.getCandidateFile().equals(mod.source) : owner.equals(mod.modId)) {
                    MinecraftForge.EVENT_BUS.register(subscriber);
                }
            }
        } finally {
            active = null;
        }
    }

    /** Puts each mod after the mods it names as required-after or after; a missing required mod stops the game. */
    private static List<ModContainer> sortByDependencies(List<ModContainer> found) {
        Map<String, ModContainer> byId = new LinkedHashMap<>();
        for (ModContainer mod : found) byId.put(mod.modId, mod);
        Set<ModContainer> ordered = new LinkedHashSet<>();
        for (ModContainer mod : found) visit(mod, byId, ordered, new LinkedHashSet<>());
        return new ArrayList<>(ordered);
    }

    private static void visit(ModContainer mod, Map<String, ModContainer> byId, Set<ModContainer> ordered, Set<ModContainer> path) {
        // A dependency cycle just ends the walk here, whereas FML's sorter reports a cycle as an
        // error.
        if (ordered.contains(mod) || !path.add(mod)) return;
        for (String dep : mod.annotation.dependencies().split(";")) {
            String[] parts = dep.trim().split(":", 2);
            // Only after and required-after entries count here; FML also honours before and
            // required-before, and this stub never checks the version range after @.
            if (parts.length < 2 || !(parts[0].endsWith("after"))) continue;
            String id = parts[1].split("@")[0];
            ModContainer other = byId.get(id);
            if (other != null) visit(other, byId, ordered, path);
            else if (parts[0].startsWith("required") && !BASE_MODS.contains(id)) {
                throw new LoaderException(new IllegalStateException("Mod " + mod.modId + " requires " + id + ", which is missing"));
            }
        }
        ordered.add(mod);
    }

    /** Reads every class of the project's classpath roots (libraries from the Maven repository aside) for the scanned annotations. */
    private void scanClasspath() throws IOException {
        Set<File> roots = new LinkedHashSet<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) addRoot(new File(entry).getAbsoluteFile(), roots);
        for (File root : roots) {
            String path = root.getPath().replace('\\', '/');
            if (path.contains("/.m2/") && !path.contains("/com/jalrotec/")) continue;
            if (root.isDirectory()) {
                try (Stream<Path> files = Files.walk(root.toPath())) {
                    for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                        String name = root.toPath().relativize(file).toString().replace(File.separatorChar, '/');
                        record(name, Files.readAllBytes(file), root);
                    }
                }
            } else if (root.isFile() && root.getName().endsWith(".jar")) {
                try (JarFile jar = new JarFile(root)) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        JarEntry entry = e.nextElement();
                        if (!entry.getName().endsWith(".class")) continue;
                        try (InputStream in = jar.getInputStream(entry)) {
                            record(entry.getName(), readAll(in), root);
                        }
                    }
                }
            }
        }
        LOG.info("Found {} mod classes", asmData.getAll(SCANNED[0]).size());
    }

    private static void addRoot(File file, Set<File> roots) throws IOException {
        if (!file.exists() || !roots.add(file) || !file.isFile() || !file.getName().endsWith(".jar")) return;
        try (JarFile jar = new JarFile(file)) {
            Manifest manifest = jar.getManifest();
            String classPath = manifest == null ? null : manifest.getMainAttributes().getValue("Class-Path");
            if (classPath == null) return;
            for (String ref : classPath.trim().split("\\s+")) {
                if (ref.isEmpty()) continue;
                File target = ref.startsWith("file:") ? new File(java.net.URI.create(ref)) : new File(file.getParentFile(), ref);
                addRoot(target.getAbsoluteFile(), roots);
            }
        }
    }

    private void record(String entryName, byte[] bytes, File root) {
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        String className = entryName.substring(0, entryName.length() - 6).replace('/', '.');
        for (String annotation : SCANNED) {
            // Unlike FML's ASM parse, any class whose bytes contain the descriptor counts, even
            // one that only refers to the annotation, so loadMods and construct check again with
            // isAnnotationPresent.
            if (text.contains("L" + annotation.replace('.', '/') + ";")) asmData.add(annotation, className, root);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static final class ModContainer {
        final Class<?> clazz;
        final Mod annotation;
        final String modId;
        final File source;
        Object instance;

        ModContainer(Class<?> clazz, File source) {
            this.clazz = clazz;
            this.annotation = clazz.getAnnotation(Mod.class);
            this.modId = annotation.modid();
            this.source = source;
        }
    }

    public static class LoaderException extends RuntimeException {
        public LoaderException(Throwable cause) { super(cause); }
    }
}
