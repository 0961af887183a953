// Stand-in for JEI's ingredient registry: per type, the listed ingredients keyed by their helper's unique id.
package mezz.jei.ingredients;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import mezz.jei.api.ingredients.IIngredientHelper;
import mezz.jei.api.ingredients.IIngredientRegistry;
import mezz.jei.api.recipe.IIngredientType;

public class IngredientRegistry implements IIngredientRegistry {
    private final Map<IIngredientType<?>, IIngredientHelper<?>> helpers = new HashMap<IIngredientType<?>, IIngredientHelper<?>>();
    private final Map<IIngredientType<?>, Map<String, Object>> lists = new HashMap<IIngredientType<?>, Map<String, Object>>();

    public <V> void register(IIngredientType<V> type, IIngredientHelper<V> helper, Collection<V> ingredients) {
        helpers.put(type, helper);
        lists.put(type, new LinkedHashMap<String, Object>());
        addIngredientsAtRuntime(type, ingredients);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <V> IIngredientHelper<V> getIngredientHelper(IIngredientType<V> type) {
        IIngredientHelper<V> helper = (IIngredientHelper<V>) helpers.get(type);
        if (helper == null) throw new IllegalArgumentException("Unknown ingredient type " + type);
        return helper;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <V> Collection<V> getAllIngredients(IIngredientType<V> type) {
        Map<String, Object> list = lists.get(type);
        return list == null ? new ArrayList<V>() : new ArrayList<V>((Collection<V>) list.values());
    }

    @Override
    public <V> void addIngredientsAtRuntime(IIngredientType<V> type, Collection<V> ingredients) {
        IIngredientHelper<V> helper = getIngredientHelper(type);
        Map<String, Object> list = lists.get(type);
        for (V v : ingredients) {
            String id = helper.getUniqueId(v);
            if (!list.containsKey(id)) list.put(id, v);
        }
    }

    @Override
    public <V> void removeIngredientsAtRuntime(IIngredientType<V> type, Collection<V> ingredients) {
        IIngredientHelper<V> helper = getIngredientHelper(type);
        Map<String, Object> list = lists.get(type);
        for (V v : ingredients) list.remove(helper.getUniqueId(v));
    }
}
