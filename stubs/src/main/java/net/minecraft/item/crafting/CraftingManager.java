// Stand-in for Minecraft's CraftingManager: the vanilla crafting recipes the stand-in game has, registered at bootstrap.
package net.minecraft.item.crafting;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class CraftingManager {
    private static boolean done;

    public static synchronized void init() {
        if (done) return;
        done = true;
        // Only these two shapeless recipes exist here; Minecraft loads all its recipes from JSON,
        // with chestplates shaped.
        register("diamond_chestplate", Items.DIAMOND_CHESTPLATE, Items.DIAMOND, 8);
        register("iron_chestplate", Items.IRON_CHESTPLATE, Items.IRON_INGOT, 8);
    }

    private static void register(String name, Item output, Item input, int count) {
        NonNullList<Ingredient> ingredients = NonNullList.func_191196_a();
        for (int i = 0; i < count; i++) ingredients.add(Ingredient.func_193369_a(new ItemStack(input)));
        ForgeRegistries.RECIPES.register(new ShapelessRecipes(new ResourceLocation("minecraft", name), new ItemStack(output), ingredients));
    }
}
