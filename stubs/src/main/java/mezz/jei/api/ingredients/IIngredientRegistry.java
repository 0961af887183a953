// Stand-in for JEI's IIngredientRegistry: the ingredient list, changeable at runtime.
package mezz.jei.api.ingredients;

import java.util.Collection;

import mezz.jei.api.recipe.IIngredientType;

public interface IIngredientRegistry {
    <V> IIngredientHelper<V> getIngredientHelper(IIngredientType<V> type);

    /** Host: the ingredients now listed, in list order. */
    <V> Collection<V> getAllIngredients(IIngredientType<V> type);

    <V> void addIngredientsAtRuntime(IIngredientType<V> type, Collection<V> ingredients);

    <V> void removeIngredientsAtRuntime(IIngredientType<V> type, Collection<V> ingredients);
}
