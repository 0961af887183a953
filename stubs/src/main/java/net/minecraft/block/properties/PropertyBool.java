// Stand-in for Minecraft's PropertyBool: a false/true block-state property.
package net.minecraft.block.properties;

import java.util.Arrays;
import java.util.Collection;

public class PropertyBool implements IProperty<Boolean> {
    private final String name;

    protected PropertyBool(String name) { this.name = name; }

    public static PropertyBool func_177716_a(String name) { return new PropertyBool(name); }

    public Collection<Boolean> func_177700_c() { return Arrays.asList(false, true); }

    /**
     * Just the name, where Minecraft's also lists class and values.
     */
    @Override
    public String toString() { return name; }
}
