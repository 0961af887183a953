/*
 * Rebuilds EnderIO's equipment armor materials from BebraConfig right after EquipmentData finishes
 * static initialization. The enum's $VALUES array is read by reflection. For the constants at
 * positions 1, 2 and 3, a normal and an empowered ArmorMaterial are registered through Forge's
 * EnumHelper. They are then written into that constant's armorMaterial and armorMaterialEmpowered
 * fields.
 */
package com.jalrotec.plugins.mixins.mods;

import com.jalrotec.api.cfg.BebraConfig;

import crazypants.enderio.base.item.darksteel.attributes.EquipmentData;

import java.lang.reflect.Field;

import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemArmor;
import net.minecraftforge.common.util.EnumHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = EquipmentData.class)
public abstract class EquipmentDataMixin {

    /**
     * Because this runs at the end of <clinit>, the config must be loaded before EquipmentData is
     * first used, and the swap happens only once.
     */
    @Inject(method = "<clinit>", at = @At("RETURN"))
    private static void onInit(CallbackInfo ci) {
        try {
            // Получаем поле $VALUES через рефлексию
            Field valuesField = EquipmentData.class.getDeclaredField("$VALUES");
            valuesField.setAccessible(true);

            // Получаем текущий массив значений $VALUES
            Object[] values = (Object[]) valuesField.get(null);

            // Positions follow declaration order, and the constant at position 0 is left
            // unchanged.
            modifyEnumValue(values, 1, BebraConfig.maxDamageFactorDarkSteel,BebraConfig.damageReductionDarkSteel, BebraConfig.damageReductionEmpoweredDarkSteel,BebraConfig.toughnessDarkSteel,BebraConfig.toughnessEmpoweredDarkSteel );
            modifyEnumValue(values, 2, BebraConfig.maxDamageFactorEndSteel,BebraConfig.damageReductionEndSteel, BebraConfig.damageReductionEmpoweredEndSteel,BebraConfig.toughnessEndSteel,BebraConfig.toughnessEmpoweredEndSteel );
            modifyEnumValue(values, 3, BebraConfig.maxDamageFactorStellarAlloy,BebraConfig.damageReductionStellarAlloy, BebraConfig.damageReductionEmpoweredStellarAlloy,BebraConfig.toughnessStellarAlloy,BebraConfig.toughnessEmpoweredStellarAlloy );


        } catch (NoSuchFieldException | IllegalAccessException e) {
            // If $VALUES cannot be read, only a stack trace is printed and none of the three
            // constants change.
            e.printStackTrace();
        }
    }

    /**
     * Each call has its own try, so a reflection failure on one constant does not stop the others.
     */
    private static void modifyEnumValue(Object[] values, int index, int maxDamageFactor, int[] damageReduction, int[] damageReductionEmpowered, float toughness, float toughnessEmpowered) {
        try {
            // Получаем конкретный элемент EnumValue по индексу
            EquipmentData data = (EquipmentData) values[index];

            // Получаем поле armorMaterial через рефлексию
            Field armorMaterialField = EquipmentData.class.getDeclaredField("armorMaterial");
            armorMaterialField.setAccessible(true);

            // Получаем поле armorMaterialEmpowered через рефлексию
            Field armorMaterialEmpoweredField = EquipmentData.class.getDeclaredField("armorMaterialEmpowered");
            armorMaterialEmpoweredField.setAccessible(true);

            // Создаём новые значения ArmorMaterial для armorMaterial и armorMaterialEmpowered с переданными параметрами
            ItemArmor.ArmorMaterial armorMaterial = EnumHelper.addArmorMaterial("enderio_armor_material_" + index,
                    "enderio_" + index, maxDamageFactor, damageReduction, 15, SoundEvents.field_187725_r, toughness);

            // Names come from the index: index 2 gives enderio_armor_material_2 with texture
            // enderio_2, and enderio_armor_material_empowered_2 with enderio_empowered_2. Both
            // materials share maxDamageFactor; enchantability is 15 for the normal one and 20 for
            // the empowered one.
            ItemArmor.ArmorMaterial armorMaterialEmpowered = EnumHelper.addArmorMaterial("enderio_armor_material_empowered_" + index,
                    "enderio_empowered_" + index, maxDamageFactor, damageReductionEmpowered, 20, SoundEvents.field_187716_o, toughnessEmpowered);

            // Заменяем значения полей
            armorMaterialField.set(data, armorMaterial);
            // Both fields are replaced on the shared constant object, so code that reads them
            // afterwards sees the config-based materials.
            armorMaterialEmpoweredField.set(data, armorMaterialEmpowered);

        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
