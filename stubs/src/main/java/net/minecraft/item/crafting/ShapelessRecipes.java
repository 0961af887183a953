// Stand-in for Minecraft's ShapelessRecipes: ingredients in any order give one output.
package net.minecraft.item.crafting;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;

public class ShapelessRecipes implements IRecipe {
    private final ResourceLocation name;
    private final ItemStack output;
    private final NonNullList<Ingredient> ingredients;

    /**
     * Takes a registry name where Minecraft's constructor takes a group string.
     */
    public ShapelessRecipes(ResourceLocation name, ItemStack output, NonNullList<Ingredient> ingredients) {
        this.name = name;
        this.output = output;
        this.ingredients = ingredients;
    }

    public NonNullList<Ingredient> func_192400_c() { return ingredients; }

    public ItemStack func_77571_b() { return output; }

    public ResourceLocation getRegistryName() { return name; }
}
