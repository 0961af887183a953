// Stand-in for Minecraft's IRecipe: a crafting recipe's ingredients and output.
package net.minecraft.item.crafting;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;

public interface IRecipe {
    NonNullList<Ingredient> func_192400_c();

    ItemStack func_77571_b();

    ResourceLocation getRegistryName();
}
