// Stand-in for Minecraft's RegistryNamespaced: objects registered under names, looked up by name.
package net.minecraft.util.registry;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class RegistryNamespaced<K, V> implements Iterable<V> {
    private final Map<K, V> byName = new LinkedHashMap<K, V>();

    /** Registers the object under the name, replacing an earlier one with that name. */
    public void func_82595_a(K key, V value) { byName.put(key, value); }

    /** The object with the name, or null. */
    public V func_82594_a(K key) { return byName.get(key); }

    @Override public Iterator<V> iterator() { return Collections.unmodifiableCollection(byName.values()).iterator(); }
}
