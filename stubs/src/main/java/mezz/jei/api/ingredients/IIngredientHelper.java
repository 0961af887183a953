// Stand-in for JEI's IIngredientHelper: tells ingredients of one type apart.
package mezz.jei.api.ingredients;

public interface IIngredientHelper<V> {
    /** Equal for ingredients JEI lists as one entry. */
    String getUniqueId(V ingredient);
}
