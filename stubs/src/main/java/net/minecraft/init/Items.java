// Stand-in for Minecraft's Items: the vanilla items the stand-in game has besides the block items.
package net.minecraft.init;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArmor;

public class Items {
    public static final Item IRON_CHESTPLATE = register("iron_chestplate", new ItemArmor(ItemArmor.ArmorMaterial.IRON, 2, EntityEquipmentSlot.CHEST));
    public static final Item DIAMOND_CHESTPLATE = register("diamond_chestplate", new ItemArmor(ItemArmor.ArmorMaterial.DIAMOND, 3, EntityEquipmentSlot.CHEST));
    public static final Item DIAMOND = register("diamond", new Item());
    public static final Item STICK = register("stick", new Item());
    public static final Item IRON_INGOT = register("iron_ingot", new Item());

    private static Item register(String name, Item item) {
        item.setRegistryName("minecraft:" + name).func_77655_b(name);
        Item.field_150901_e.func_82595_a(item.getRegistryName(), item);
        return item;
    }

    /** Bootstrap: makes sure the vanilla blocks, items and crafting recipes are registered. */
    public static void bootstrap() {
        Blocks.STONE.getClass();
        net.minecraft.item.crafting.CraftingManager.init();
    }
}
