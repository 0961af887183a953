// Stand-in for CraftTweaker's IItemStack: a script-side item stack wrapping the game's ItemStack.
package crafttweaker.api.item;

public interface IItemStack {
    Object getInternal();
}
