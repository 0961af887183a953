// Stand-in for Minecraft's SimpleReloadableResourceManager: keeps reload listeners (each runs once when it is
// registered and again on every reload) and finds assets on the classpath.
package net.minecraft.client.resources;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.util.ResourceLocation;

public class SimpleReloadableResourceManager implements IReloadableResourceManager {
    private final List<IResourceManagerReloadListener> listeners = new ArrayList<IResourceManagerReloadListener>();

    @Override
    public void func_110542_a(IResourceManagerReloadListener listener) {
        listeners.add(listener);
        listener.func_110549_a(this);
    }

    /** Host: a resource reload; every listener runs again. */
    public void reloadResources() {
        for (IResourceManagerReloadListener listener : new ArrayList<IResourceManagerReloadListener>(listeners)) listener.func_110549_a(this);
    }

    /** Whether assets/<domain>/<path> is on the classpath. */
    public static boolean exists(ResourceLocation location) {
        String name = "assets/" + location.func_110624_b() + "/" + location.func_110623_a();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = SimpleReloadableResourceManager.class.getClassLoader();
        return loader.getResource(name) != null;
    }
}
