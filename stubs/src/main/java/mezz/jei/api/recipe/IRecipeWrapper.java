// Stand-in for JEI's IRecipeWrapper: a recipe as JEI shows it.
package mezz.jei.api.recipe;

public interface IRecipeWrapper {
}
