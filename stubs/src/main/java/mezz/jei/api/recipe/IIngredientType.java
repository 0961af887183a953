// Stand-in for JEI's IIngredientType: names a kind of ingredient (VanillaTypes.ITEM).
package mezz.jei.api.recipe;

public interface IIngredientType<T> {
}
