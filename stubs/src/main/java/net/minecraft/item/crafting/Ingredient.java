// Stand-in for Minecraft's Ingredient: the stacks that may fill one recipe slot.
package net.minecraft.item.crafting;

import net.minecraft.item.ItemStack;

public class Ingredient {
    private final ItemStack[] stacks;

    private Ingredient(ItemStack... stacks) { this.stacks = stacks; }

    /** fromStacks */
    public static Ingredient func_193369_a(ItemStack... stacks) { return new Ingredient(stacks); }

    public ItemStack[] func_193365_a() { return stacks; }
}
