// Stand-in for Minecraft's BlockStateContainer: every combination of a block's property values, one state each.
package net.minecraft.block.state;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;

public class BlockStateContainer {
    private final Block block;
    private final List<State> states = new ArrayList<>();

    /**
     * Keeps the properties in the given order and checks neither their names nor their value
     * counts, where Minecraft's container sorts them by name and throws on an invalid name or on
     * fewer than two values.
     */
    public BlockStateContainer(Block block, IProperty<?>... properties) {
        this.block = block;
        List<Map<IProperty<?>, Comparable<?>>> combos = new ArrayList<>();
        combos.add(new LinkedHashMap<>());
        for (IProperty<?> property : properties) {
            List<Map<IProperty<?>, Comparable<?>>> next = new ArrayList<>();
            for (Map<IProperty<?>, Comparable<?>> combo : combos) {
                for (Comparable<?> value : property.func_177700_c()) {
                    Map<IProperty<?>, Comparable<?>> copy = new LinkedHashMap<>(combo);
                    copy.put(property, value);
                    next.add(copy);
                }
            }
            combos = next;
        }
        for (Map<IProperty<?>, Comparable<?>> combo : combos) states.add(new State(Collections.unmodifiableMap(combo)));
    }

    public IBlockState func_177621_b() { return states.get(0); }

    private final class State implements IBlockState {
        private final Map<IProperty<?>, Comparable<?>> values;

        State(Map<IProperty<?>, Comparable<?>> values) { this.values = values; }

        public Block func_177230_c() { return block; }

        @SuppressWarnings("unchecked")
        public <T extends Comparable<T>> T func_177229_b(IProperty<T> property) {
            if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
            return (T) values.get(property);
        }

        public <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value) {
            if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
            for (State state : states) {
                boolean match = true;
                for (Map.Entry<IProperty<?>, Comparable<?>> e : values.entrySet()) {
                    Object want = e.getKey() == property ? value : e.getValue();
                    if (!state.values.get(e.getKey()).equals(want)) { match = false; break; }
                }
                if (match) return state;
            }
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
        }

        @Override
        public String toString() { return block.getRegistryName() + values.toString(); }
    }
}
