// Stand-in for ItemStages' CraftTweaker binding: mods.ItemStages.addItemStage(stage, item).
package net.darkhax.itemstages.compat.crt;

import crafttweaker.annotations.ZenRegister;
import crafttweaker.api.item.IItemStack;
import crafttweaker.api.minecraft.CraftTweakerMC;
import net.darkhax.itemstages.ItemStages;
import stanhebben.zenscript.annotations.ZenClass;
import stanhebben.zenscript.annotations.ZenMethod;

@ZenRegister
@ZenClass("mods.ItemStages")
public class ItemStagesCrT {
    @ZenMethod
    public static void addItemStage(String stage, IItemStack item) {
        ItemStages.addStage(CraftTweakerMC.getItemStack(item), stage);
    }
}
