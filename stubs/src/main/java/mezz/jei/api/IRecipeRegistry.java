// Stand-in for JEI's IRecipeRegistry: the wrapper JEI made for a recipe in a category.
package mezz.jei.api;

import mezz.jei.api.recipe.IRecipeWrapper;

public interface IRecipeRegistry {
    /** The wrapper of that recipe in that category, or null when it has none there. */
    IRecipeWrapper getRecipeWrapper(Object recipe, String recipeCategoryUid);
}
