/*
 * Adds a ZenScript method that stages an item in two places at once: in NoNBTItemStageRegistry,
 * keyed by the bare Item, and in ItemStages' own registry, keyed by the full stack.
 */
package com.jalrotec.plugins.ctapi;

import com.jalrotec.api.NoNBTItemStageRegistry;

import crafttweaker.annotations.ZenRegister;
import crafttweaker.api.item.IItemStack;
import crafttweaker.api.minecraft.CraftTweakerMC;

import net.darkhax.itemstages.compat.crt.ItemStagesCrT;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import stanhebben.zenscript.annotations.ZenClass;
import stanhebben.zenscript.annotations.ZenMethod;

@ZenClass("mods.ItemStagesExt")
@ZenRegister
public class ItemStagesExt {
    public ItemStagesExt() {
    }

    @ZenMethod
    public static void addItemStageNoNBT(String stage, IItemStack item) {
        ItemStack stack = CraftTweakerMC.getItemStack(item);
        Item internal = stack.func_77973_b();
        // Recording the Item alone lets later checks ignore NBT, which HideStagePlugin relies on
        // when it syncs JEI.
        NoNBTItemStageRegistry.add(internal, stage);
        ItemStagesCrT.addItemStage(stage, item);
    }
}
