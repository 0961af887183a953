// Stand-in for JEI's IJeiRuntime: what a plugin gets once JEI has started.
package mezz.jei.api;

public interface IJeiRuntime {
    IRecipeRegistry getRecipeRegistry();
}
