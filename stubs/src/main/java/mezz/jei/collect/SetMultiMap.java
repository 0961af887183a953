// Stand-in for JEI's SetMultiMap: a key to a set of values.
package mezz.jei.collect;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class SetMultiMap<K, V> {
    private final Map<K, Set<V>> map = new HashMap<K, Set<V>>();

    public boolean put(K key, V value) {
        Set<V> set = map.get(key);
        if (set == null) map.put(key, set = new LinkedHashSet<V>());
        return set.add(value);
    }

    public boolean remove(K key, V value) {
        Set<V> set = map.get(key);
        return set != null && set.remove(value);
    }

    public boolean contains(K key, V value) {
        Set<V> set = map.get(key);
        return set != null && set.contains(value);
    }
}
