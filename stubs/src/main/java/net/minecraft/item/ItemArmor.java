// Stand-in for Minecraft's ItemArmor: a piece of armor whose protection comes from its material and slot.
package net.minecraft.item;

import net.minecraft.inventory.EntityEquipmentSlot;

public class ItemArmor extends Item {
    public final int field_77879_b;
    public final float field_189415_e;

    /**
     * Ignores renderIndex and sets no maximum damage, whereas Minecraft stores renderIndex and
     * sets max damage from the material's durability for the slot.
     */
    public ItemArmor(ArmorMaterial material, int renderIndex, EntityEquipmentSlot slot) {
        this.field_77879_b = material.func_78044_b(slot);
        this.field_189415_e = material.func_189416_e();
        func_77625_d(1);
    }

    /** Armor materials: durability factor, reductions (boots, leggings, chestplate, helmet), enchantability, toughness. */
    public enum ArmorMaterial {
        IRON(15, new int[] {2, 5, 6, 2}, 9, 0.0F),
        DIAMOND(33, new int[] {3, 6, 8, 3}, 10, 2.0F);

        private final int durability;
        private final int[] reductions;
        private final int enchantability;
        private final float toughness;

        ArmorMaterial(int durability, int[] reductions, int enchantability, float toughness) {
            this.durability = durability;
            this.reductions = reductions;
            this.enchantability = enchantability;
            this.toughness = toughness;
        }

        public int func_78044_b(EntityEquipmentSlot slot) { return reductions[slot.func_188454_b()]; }

        public int func_78045_a() { return enchantability; }

        public float func_189416_e() { return toughness; }

        /** getDurability */
        public int func_78046_a(EntityEquipmentSlot slot) { return new int[] {13, 15, 16, 11}[slot.func_188454_b()] * durability; }
    }
}
