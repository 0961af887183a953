/*
 * Exposes mods.jalrotec.Rarities.setRarity to ZenScript. It assigns a rarity name to the item
 * behind a CraftTweaker stack through RarityManager and logs the change.
 */
package com.jalrotec.plugins.ctapi;

import com.jalrotec.api.RarityManager;

import crafttweaker.CraftTweakerAPI;
import crafttweaker.api.item.IItemStack;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import stanhebben.zenscript.annotations.ZenClass;
import stanhebben.zenscript.annotations.ZenMethod;

@ZenClass("mods.jalrotec.Rarities")
public class CTPlugin {
    @ZenMethod
    public static void setRarity(String rarity, IItemStack itemStack) {
        ItemStack stack = (ItemStack)itemStack.getInternal();
        // Only the Item is kept, so the rarity covers every stack of that item regardless of its
        // metadata or NBT.
        Item item = stack.func_77973_b();
        RarityManager.setRarity(item, rarity);
        CraftTweakerAPI.logInfo("Set rarity of " + item.getRegistryName() + " to " + rarity);
    }
}
