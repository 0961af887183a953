// Stand-in for Minecraft's ResourceLocation: a lower-cased domain:path name ("minecraft" by default).
package net.minecraft.util;

import java.util.Locale;

public class ResourceLocation {
    protected final String domain, path;

    /** "domain:path", or just "path" in the minecraft domain. */
    public ResourceLocation(String name) {
        // A one-character domain such as "a:b" is kept here, unlike Minecraft, which reads it as
        // "minecraft:b".
        this(name.indexOf(':') > 0 ? name.substring(0, name.indexOf(':')) : "minecraft", name.substring(name.indexOf(':') + 1));
    }

    public ResourceLocation(String domain, String path) {
        if (path == null) throw new NullPointerException("path");
        this.domain = (domain == null || domain.isEmpty() ? "minecraft" : domain).toLowerCase(Locale.ROOT);
        this.path = path.toLowerCase(Locale.ROOT);
    }

    public String func_110624_b() { return domain; }
    public String func_110623_a() { return path; }

    @Override public String toString() { return domain + ":" + path; }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation && domain.equals(((ResourceLocation) o).domain) && path.equals(((ResourceLocation) o).path);
    }

    @Override public int hashCode() { return 31 * domain.hashCode() + path.hashCode(); }
}
