// Stand-in for Forge's ForgeRegistries: items and blocks go into the game's own registries; recipes and
// sounds are kept by name.
package net.minecraftforge.fml.common.registry;

import java.util.Iterator;
import java.util.function.Function;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraftforge.registries.IForgeRegistry;

public class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = new Registry<>(Item.field_150901_e, Item::getRegistryName);
    public static final IForgeRegistry<Block> BLOCKS = new Registry<>(Block.field_149771_c, Block::getRegistryName);
    /**
     * Recipes go into a fresh registry that nothing else in the game reads, unlike Forge, where
     * this registry is the one the game's crafting looks recipes up in.
     */
    public static final IForgeRegistry<IRecipe> RECIPES = new Registry<>(new RegistryNamespaced<>(), IRecipe::getRegistryName);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new Registry<>(SoundEvent.field_187505_a, SoundEvent::getRegistryName);

    private static final class Registry<V> implements IForgeRegistry<V> {
        private final RegistryNamespaced<ResourceLocation, V> backing;
        private final Function<V, ResourceLocation> names;

        Registry(RegistryNamespaced<ResourceLocation, V> backing, Function<V, ResourceLocation> names) {
            this.backing = backing;
            this.names = names;
        }

        public void register(V value) {
            ResourceLocation name = names.apply(value);
            if (name == null) throw new IllegalStateException("Can't register an entry without a registry name: " + value);
            if (backing.func_82594_a(name) != null) throw new IllegalArgumentException("Duplicate registration of " + name);
            backing.func_82595_a(name, value);
        }

        public V getValue(ResourceLocation key) { return backing.func_82594_a(key); }

        public Iterator<V> iterator() { return backing.iterator(); }
    }
}
