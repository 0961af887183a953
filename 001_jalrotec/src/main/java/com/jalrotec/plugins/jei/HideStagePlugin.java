/*
 * A JEI plugin that hides or shows items in JEI's ingredient list according to the player's stage
 * restrictions in NoNBTItemStageRegistry. JEI calls register first, which stores the ingredient
 * registry and item helper in static fields. syncHiddenItems later reads that static registry, so
 * it only works after registration. onRuntimeAvailable also keeps the recipe registry in a static
 * field.
 */
package com.jalrotec.plugins.jei;

import com.jalrotec.BUMain;
import com.jalrotec.api.NoNBTItemStageRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import mezz.jei.api.IJeiRuntime;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.IModRegistry;
import mezz.jei.api.IRecipeRegistry;
import mezz.jei.api.JEIPlugin;
import mezz.jei.api.ingredients.IIngredientHelper;
import mezz.jei.api.ingredients.IIngredientRegistry;
import mezz.jei.api.ingredients.VanillaTypes;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@JEIPlugin
public class HideStagePlugin implements IModPlugin {
    public static IRecipeRegistry recipeRegistry;
    /**
     * Set in register and used by syncHiddenItems; it stays null until JEI has registered this
     * plugin.
     */
    public static IIngredientRegistry ingredientRegistry;
    public static IIngredientHelper<ItemStack> ingredientHelper;

    public HideStagePlugin() {
    }

    public void register(IModRegistry registry) {
        ingredientRegistry = registry.getIngredientRegistry();
        ingredientHelper = ingredientRegistry.getIngredientHelper(VanillaTypes.ITEM);
    }

    @SideOnly(Side.CLIENT)
    public static void syncHiddenItems(EntityPlayer player) {
        // Runs only for a non-null player whose world is a client world; any other call returns
        // without doing anything.
        if (player != null && player.func_130014_f_().field_72995_K) {
            // When called off the main client thread, it schedules itself onto that thread and
            // returns, so the JEI changes always happen there.
            if (!Minecraft.func_71410_x().func_152345_ab()) {
                Minecraft.func_71410_x().func_152344_a(() -> {
                    syncHiddenItems(player);
                });
            } else {
                BUMain.logger.info("Syncing items with JEI using NoNBTItemStageRegistry!");
                long time = System.currentTimeMillis();
                Collection<ItemStack> itemBlacklist = new ArrayList<>();
                Collection<ItemStack> itemWhitelist = new ArrayList<>();
                // Every staged item lands in exactly one list. Restricted items are removed and
                // the rest are re-added, so items unlocked since the last sync reappear. For
                // example, with three staged items of which two are restricted, two are removed
                // and one is added, and the log reads "2 hidden, 1 shown".
                Iterator<Map.Entry<Item, Set<String>>> iterator = NoNBTItemStageRegistry.ITEM_STAGES.entrySet().iterator();

                while(iterator.hasNext()) {
                    Map.Entry<Item, Set<String>> entry = iterator.next();
                    Item item = entry.getKey();
                    boolean isRestricted = NoNBTItemStageRegistry.isRestrictedFor(player, item);
                    // Each item is represented by a fresh one-count stack without NBT.
                    ItemStack itemStack = new ItemStack(item);
                    if (isRestricted) {
                        itemBlacklist.add(itemStack);
                    } else {
                        itemWhitelist.add(itemStack);
                    }
                }

                // An empty list skips the JEI call.
                if (!itemBlacklist.isEmpty()) {
                    ingredientRegistry.removeIngredientsAtRuntime(VanillaTypes.ITEM, itemBlacklist);
                }

                if (!itemWhitelist.isEmpty()) {
                    ingredientRegistry.addIngredientsAtRuntime(VanillaTypes.ITEM, itemWhitelist);
                }

                BUMain.logger.info("Finished JEI Sync, took " + (System.currentTimeMillis() - time) + "ms. " + itemBlacklist.size() + " hidden, " + itemWhitelist.size() + " shown.");
            }
        }

    }

    public void onRuntimeAvailable(IJeiRuntime runtime) {
        recipeRegistry = runtime.getRecipeRegistry();
    }
}
