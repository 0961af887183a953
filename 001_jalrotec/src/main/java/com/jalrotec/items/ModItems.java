/*
 * Collects the mod's items in a static list and registers each of them with Forge when preInit is
 * called.
 */
package com.jalrotec.items;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class ModItems {
    public static final List<Item> ITEMS = new ArrayList<>();
    /**
     * Static fields initialise in textual order, so ITEMS must stay above this line; otherwise the
     * constructor would add to a null list.
     */
    public static final Item portal_wand = (new ItemPortalWand()).func_77637_a(null);

    public static void preInit() {
        Iterator<Item> iterator = ITEMS.iterator();

        while(iterator.hasNext()) {
            Item item = iterator.next();
            ForgeRegistries.ITEMS.register(item);
        }

    }
}
