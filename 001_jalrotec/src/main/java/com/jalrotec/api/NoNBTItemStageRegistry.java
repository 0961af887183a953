/*
 * Static registry that gates items by stage names keyed on the Item alone, so a stack's NBT never
 * affects the result. add accumulates stages per item. isRestrictedFor reports a restriction when
 * the player lacks at least one of the item's stages.
 */
package com.jalrotec.api;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.darkhax.gamestages.GameStageHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;

public class NoNBTItemStageRegistry {
    public static final Map<Item, Set<String>> ITEM_STAGES = new HashMap<>();

    public static void add(Item item, String stage) {
        // Stages are kept in a set, so adding the same stage twice has no effect.
        ITEM_STAGES.computeIfAbsent(item, k -> new HashSet<>()).add(stage);
    }

    public static boolean isRestrictedFor(EntityPlayer player, Item item) {
        Set<String> stages = ITEM_STAGES.get(item);
        // Items that were never registered are never restricted.
        if (stages == null || stages.isEmpty()) return false;
        for (String stage : stages) {
            if (!GameStageHelper.hasStage(player, stage)) {
                return true;
            }
        }
        return false;
    }

    public static Set<String> getStages(Item item) {
        // Unknown items get an empty set, while known items get the stored set itself rather than
        // a copy.
        return ITEM_STAGES.getOrDefault(item, Collections.emptySet());
    }
}
