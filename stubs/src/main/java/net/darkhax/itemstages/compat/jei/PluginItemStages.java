// Stand-in for ItemStages' JEI plugin: hides from JEI's ingredient list the staged items the player lacks the stage for, and shows the rest again.
package net.darkhax.itemstages.compat.jei;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.IModRegistry;
import mezz.jei.api.JEIPlugin;
import mezz.jei.api.ingredients.IIngredientRegistry;
import mezz.jei.api.ingredients.VanillaTypes;
import net.darkhax.gamestages.GameStageHelper;
import net.darkhax.itemstages.ItemStages;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

@JEIPlugin
public class PluginItemStages implements IModPlugin {
    private static IIngredientRegistry ingredients;

    @Override
    public void register(IModRegistry registry) {
        ingredients = registry.getIngredientRegistry();
    }

    public static void syncHiddenItems(EntityPlayer player) {
        if (player == null || ingredients == null) return;
        List<ItemStack> hide = new ArrayList<ItemStack>();
        List<ItemStack> show = new ArrayList<ItemStack>();
        for (ItemStages.Entry e : ItemStages.ENTRIES)
            (GameStageHelper.hasStage(player, e.stage) ? show : hide).add(e.stack.func_77946_l());
        if (!hide.isEmpty()) ingredients.removeIngredientsAtRuntime(VanillaTypes.ITEM, hide);
        if (!show.isEmpty()) ingredients.addIngredientsAtRuntime(VanillaTypes.ITEM, show);
    }
}
