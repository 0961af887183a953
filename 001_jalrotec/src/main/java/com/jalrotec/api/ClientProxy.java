/*
 * Client-side proxy that points the data directory at the client game directory, registers an
 * X-ray resource reload listener after initialization, and hides or shows JEI crafting recipes per
 * player by game stage. syncJEI needs the recipe registry that HideStagePlugin captures, and it
 * returns early while that is still null. It reaches JEI's private "hiddenRecipes" multimap by
 * reflection. For each registered recipe it asks playerHasAllStagesForRecipe, which collects every
 * input variant through getAllInputs and the output through getAllOutputs, and it then adds or
 * removes that recipe's crafting wrapper.
 */
package com.jalrotec.api;

import com.jalrotec.BUMain;
import com.jalrotec.handlers.XRayResourcePackListener;
import com.jalrotec.plugins.jei.HideStagePlugin;
import com.google.common.collect.Iterables;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import mezz.jei.api.recipe.IRecipeWrapper;
import mezz.jei.collect.SetMultiMap;
import mezz.jei.recipes.RecipeRegistry;

import net.darkhax.gamestages.GameStageHelper;
import net.darkhax.itemstages.ItemStages;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.IReloadableResourceManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class ClientProxy extends ServerProxy {
    @Override
    public File getDataDir() {
        // Для сингплеера и клиента возвращаем путь к .minecraft
        return Minecraft.func_71410_x().field_71412_D;
    }

    @Override
    public void syncJEI(EntityPlayer player) {
        // Any exception, including a failed reflective lookup or cast, is only logged, and the
        // loop stops where it failed, so recipes after that point keep their earlier hidden state.
        try {
            if (HideStagePlugin.recipeRegistry == null || player == null) return;

            SetMultiMap<String, IRecipeWrapper> hiddenRecipes = (SetMultiMap<String, IRecipeWrapper>)
                    ObfuscationReflectionHelper.getPrivateValue(RecipeRegistry.class, (RecipeRegistry) HideStagePlugin.recipeRegistry, "hiddenRecipes");

            for (IRecipe recipe : ForgeRegistries.RECIPES) {
                boolean show = playerHasAllStagesForRecipe(player, recipe);
                // Only the "minecraft.crafting" category is looked up, so a recipe without a
                // wrapper there is left alone.
                IRecipeWrapper wrapper = HideStagePlugin.recipeRegistry.getRecipeWrapper(recipe, "minecraft.crafting");
                if (wrapper != null) {
                    // Hiding and unhiding both run on every sync, so a player who gains a stage
                    // sees the recipe again on the next call.
                    if (!show)
                        hiddenRecipes.put("minecraft.crafting", wrapper);
                    else
                        hiddenRecipes.remove("minecraft.crafting", wrapper);
                }
            }
        } catch (Exception e) {
            BUMain.logger.error("JEI syncing failed!", e);
        }
    }

    // Проверка, что игрок имеет все стадии для всех входов и выхода рецепта
    public boolean playerHasAllStagesForRecipe(EntityPlayer player, IRecipe recipe) {
        Collection<ItemStack> inputs = getAllInputs(recipe);
        Collection<ItemStack> outputs = getAllOutputs(recipe);

        // Inputs and outputs are checked together, and the first staged stack the player lacks
        // hides the whole recipe. For example, if an input accepts oak or birch planks and only
        // birch has a stage the player lacks, the recipe is still hidden.
        for (ItemStack stack : Iterables.concat(inputs, outputs)) {
            String stage = ItemStages.getStage(stack);
            if (stage != null && !GameStageHelper.hasStage(player, stage)) {
                return false;
            }
        }
        // A recipe with no staged stacks, or with no ingredients at all, counts as allowed.
        return true;
    }

    public static Collection<ItemStack> getAllInputs(IRecipe recipe) {
        List<ItemStack> result = new ArrayList<>();
        // Every stack an ingredient lists is added, not just one, so each alternative is
        // stage-checked.
        for (Ingredient ing : recipe.func_192400_c()) {
            result.addAll(Arrays.asList(ing.func_193365_a()));
        }
        return result;
    }

    public static Collection<ItemStack> getAllOutputs(IRecipe recipe) {
        List<ItemStack> result = new ArrayList<>();
        ItemStack out = recipe.func_77571_b();
        // An empty output is left out, so it never contributes a stage.
        if (!out.func_190926_b()) result.add(out);
        return result;
    }

    @Override
    public void postInit(FMLPostInitializationEvent e) {
        IReloadableResourceManager resourceManager = (IReloadableResourceManager) Minecraft.func_71410_x().func_110442_L();
        // The cast assumes the client resource manager is reloadable, and the listener then runs
        // on each resource reload.
        resourceManager.func_110542_a(new XRayResourcePackListener());
    }
}
