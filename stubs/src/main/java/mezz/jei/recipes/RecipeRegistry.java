// Stand-in for JEI's RecipeRegistry: one wrapper per recipe and category, and the wrappers hidden per category.
package mezz.jei.recipes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IRecipeRegistry;
import mezz.jei.api.recipe.IRecipeWrapper;
import mezz.jei.collect.SetMultiMap;
import net.minecraft.item.crafting.IRecipe;

public class RecipeRegistry implements IRecipeRegistry {
    public static final String CRAFTING = "minecraft.crafting";

    /** A crafting recipe as JEI lists it. */
    public static final class CraftingRecipeWrapper implements IRecipeWrapper {
        public final IRecipe recipe;

        CraftingRecipeWrapper(IRecipe recipe) {
            this.recipe = recipe;
        }
    }

    private final Map<String, Map<Object, IRecipeWrapper>> wrappers = new HashMap<String, Map<Object, IRecipeWrapper>>();
    private final SetMultiMap<String, IRecipeWrapper> hiddenRecipes = new SetMultiMap<String, IRecipeWrapper>();

    /**
     * Only the crafting category is ever filled here, so getRecipeWrapper gives null for any other
     * category, unlike JEI's registry, which holds wrappers for every registered category.
     */
    public RecipeRegistry(Iterable<IRecipe> craftingRecipes) {
        Map<Object, IRecipeWrapper> crafting = new LinkedHashMap<Object, IRecipeWrapper>();
        for (IRecipe recipe : craftingRecipes) crafting.put(recipe, new CraftingRecipeWrapper(recipe));
        wrappers.put(CRAFTING, crafting);
    }

    @Override
    public IRecipeWrapper getRecipeWrapper(Object recipe, String recipeCategoryUid) {
        Map<Object, IRecipeWrapper> m = wrappers.get(recipeCategoryUid);
        return m == null ? null : m.get(recipe);
    }

    /** Host: the wrappers of a category that are not hidden. */
    public List<IRecipeWrapper> getVisibleWrappers(String recipeCategoryUid) {
        List<IRecipeWrapper> out = new ArrayList<IRecipeWrapper>();
        Map<Object, IRecipeWrapper> m = wrappers.get(recipeCategoryUid);
        if (m != null) for (IRecipeWrapper w : m.values()) if (!hiddenRecipes.contains(recipeCategoryUid, w)) out.add(w);
        return out;
    }
}
