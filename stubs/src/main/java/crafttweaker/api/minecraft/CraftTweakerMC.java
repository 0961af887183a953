// Stand-in for CraftTweaker's CraftTweakerMC: converts between the game's ItemStack and IItemStack.
package crafttweaker.api.minecraft;

import crafttweaker.api.item.IItemStack;
import net.minecraft.item.ItemStack;

public class CraftTweakerMC {
    public static ItemStack getItemStack(IItemStack item) {
        return (ItemStack) item.getInternal();
    }

    public static IItemStack getIItemStack(final ItemStack stack) {
        return () -> stack;
    }
}
