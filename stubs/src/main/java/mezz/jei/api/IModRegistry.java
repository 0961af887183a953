// Stand-in for JEI's IModRegistry: what a plugin gets during register.
package mezz.jei.api;

import mezz.jei.api.ingredients.IIngredientRegistry;

public interface IModRegistry {
    IIngredientRegistry getIngredientRegistry();
}
