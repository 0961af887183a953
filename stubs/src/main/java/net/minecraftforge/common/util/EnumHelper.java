// Stand-in for Forge's EnumHelper: makes new armor materials at run time.
package net.minecraftforge.common.util;

import java.lang.reflect.Field;

import net.minecraft.item.ItemArmor;
import net.minecraft.util.SoundEvent;

public class EnumHelper {
    public static ItemArmor.ArmorMaterial addArmorMaterial(String name, String textureName, int durability, int[] reductionAmounts,
            int enchantability, SoundEvent soundOnEquip, float toughness) {
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field f = unsafeClass.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            Object unsafe = f.get(null);
            // textureName and soundOnEquip are ignored here, and the material keeps ordinal 0 and
            // is not added to values(), unlike Forge, which adds a full constant to the enum.
            ItemArmor.ArmorMaterial material = (ItemArmor.ArmorMaterial) unsafeClass.getMethod("allocateInstance", Class.class).invoke(unsafe, ItemArmor.ArmorMaterial.class);
            put(unsafe, material, Enum.class, "name", name);
            put(unsafe, material, ItemArmor.ArmorMaterial.class, "durability", durability);
            put(unsafe, material, ItemArmor.ArmorMaterial.class, "reductions", reductionAmounts.clone());
            put(unsafe, material, ItemArmor.ArmorMaterial.class, "enchantability", enchantability);
            put(unsafe, material, ItemArmor.ArmorMaterial.class, "toughness", toughness);
            return material;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot add armor material " + name, e);
        }
    }

    /** Writes a (final) field through Unsafe, which Java 8 to 17 all allow on an enum's own fields. */
    private static void put(Object unsafe, Object target, Class<?> owner, String field, Object value) throws ReflectiveOperationException {
        Class<?> u = unsafe.getClass();
        long offset = (Long) u.getMethod("objectFieldOffset", Field.class).invoke(unsafe, owner.getDeclaredField(field));
        if (value instanceof Integer) u.getMethod("putInt", Object.class, long.class, int.class).invoke(unsafe, target, offset, value);
        else if (value instanceof Float) u.getMethod("putFloat", Object.class, long.class, float.class).invoke(unsafe, target, offset, value);
        else u.getMethod("putObject", Object.class, long.class, Object.class).invoke(unsafe, target, offset, value);
    }
}
