// Stand-in for Minecraft's RegistryNamespaced: objects registered under names, looked up both ways.
package net.minecraft.util.registry;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RegistryNamespaced<K, V> implements Iterable<V> {
    private final Map<K, V> byName = new LinkedHashMap<K, V>();
    private final Map<V, K> names = new HashMap<V, K>();

    /** Registers the object under the name, replacing an earlier one with that name. */
    public void func_82595_a(K key, V value) {
        V old = byName.put(key, value);
        if (old != null) names.remove(old);
        names.put(value, key);
    }

    /** The object with the name, or null. */
    public V func_82594_a(K key) { return byName.get(key); }

    /** The name of the object, or null. */
    public K func_177774_c(V value) { return names.get(value); }

    public Set<K> func_148742_b() { return Collections.unmodifiableSet(byName.keySet()); }

    @Override public Iterator<V> iterator() { return Collections.unmodifiableCollection(byName.values()).iterator(); }
}
