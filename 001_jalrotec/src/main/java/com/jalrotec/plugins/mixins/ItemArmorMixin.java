/*
 * Overrides the armor values of vanilla diamond and iron armor as each ItemArmor is built. After
 * the original constructor finishes, the slot becomes an index 0–3 and the matching BebraConfig
 * entry replaces field_77879_b. For diamond, field_189415_e is also set to 0, and other materials
 * keep their constructor values.
 */
package com.jalrotec.plugins.mixins;

import com.jalrotec.api.cfg.BebraConfig;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemArmor;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemArmor.class)
public abstract class ItemArmorMixin {

    // Подменяем защиту (и прочность брони у алмаза) значениями из конфига
    @Inject(method = "<init>", at = @At("RETURN"))
    private void onInit(ItemArmor.ArmorMaterial materialIn, int renderIndexIn, EntityEquipmentSlot equipmentSlotIn, CallbackInfo ci) {
        // Config values are copied into each item once, at construction, so the BebraConfig arrays
        // must be filled before armor items are created; later changes do not reach existing
        // items.
        int slotIndex = getSlotIndex(equipmentSlotIn);

        if (materialIn == ItemArmor.ArmorMaterial.DIAMOND) {
            this.field_77879_b = BebraConfig.damageReductionDiamond[slotIndex];
            this.field_189415_e = 0;
        } else if (materialIn == ItemArmor.ArmorMaterial.IRON) {
            this.field_77879_b = BebraConfig.damageReductionIron[slotIndex];
        }
    }

    @Shadow
    @Final
    @Mutable
    public int field_77879_b;
    @Final
    @Shadow
    @Mutable
    public float field_189415_e;

    /**
     * HEAD, CHEST, LEGS and FEET map to 0..3 and any other slot falls back to 0, so each config
     * array needs at least four entries.
     */
    private int getSlotIndex(EntityEquipmentSlot slot) {
        switch (slot) {
            case HEAD:
                return 0;
            case CHEST:
                return 1;
            case LEGS:
                return 2;
            case FEET:
                return 3;
            default:
                return 0;
        }
    }
}
