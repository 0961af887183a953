/*
 * Keeps per-item rarity overrides parsed from lowercase names, and resolves a stack's rarity from
 * an override or from a fallback rule.
 */
package com.jalrotec.api;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class RarityManager {
    private static final Map<Item, EnumRarity> rarityMap = new HashMap<>();

    public static void setRarity(Item item, String rarity) {
        rarityMap.put(item, getRarityFromName(rarity));
    }

    /**
     * Matching is exact and case-sensitive, and Objects.equals tolerates null, so null, "Rare" or
     * any unknown name all give COMMON.
     */
    public static EnumRarity getRarityFromName(String s) {
        if (Objects.equals(s, "common")) {
            return EnumRarity.COMMON;
        } else if(Objects.equals(s, "uncommon")) {
            return EnumRarity.UNCOMMON;
        } else if(Objects.equals(s, "rare")) {
            return EnumRarity.RARE;
        } else if(Objects.equals(s, "epic")) {
            return EnumRarity.EPIC;
        } else {
            return EnumRarity.COMMON;
        }
    }

    public static EnumRarity getRarity(ItemStack stack) {
        EnumRarity rarity = rarityMap.get(stack.func_77973_b());
        // An override always wins. Without one, the result is RARE when the stack's func_77948_v
        // check holds and COMMON otherwise.
        return rarity != null ? rarity : stack.func_77948_v() ? EnumRarity.RARE : EnumRarity.COMMON;
    }
}
