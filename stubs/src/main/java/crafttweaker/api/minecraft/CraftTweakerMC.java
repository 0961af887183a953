// Stand-in for CraftTweaker's CraftTweakerMC: converts between the game's ItemStack and IItemStack.
package crafttweaker.api.minecraft;

import crafttweaker.api.item.IItemStack;
import net.minecraft.item.ItemStack;

public class CraftTweakerMC {
    public static ItemStack getItemStack(IItemStack item) {
        return item == null ? ItemStack.field_190927_a : (ItemStack) item.getInternal();
    }

    public static IItemStack getIItemStack(final ItemStack stack) {
        return new IItemStack() {
            public Object getInternal() { return stack; }
            public String toString() {
                return "<item:" + stack.func_77973_b().getRegistryName() + ":" + stack.func_77960_j() + ">";
            }
        };
    }
}
