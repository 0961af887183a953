// Stand-in for Ender IO's equipment tiers: each tier's armor material, plain and empowered.
package crazypants.enderio.base.item.darksteel.attributes;

import net.minecraft.item.ItemArmor.ArmorMaterial;

public enum EquipmentData {
    /**
     * Vanilla iron and diamond stand in here, where Ender IO gives its tiers their own armor
     * materials.
     */
    BASIC(ArmorMaterial.IRON, ArmorMaterial.IRON),
    DARK_STEEL(ArmorMaterial.IRON, ArmorMaterial.DIAMOND),
    END_STEEL(ArmorMaterial.DIAMOND, ArmorMaterial.DIAMOND),
    STELLAR_ALLOY(ArmorMaterial.DIAMOND, ArmorMaterial.DIAMOND);

    private ArmorMaterial armorMaterial;
    private ArmorMaterial armorMaterialEmpowered;

    EquipmentData(ArmorMaterial armorMaterial, ArmorMaterial armorMaterialEmpowered) {
        this.armorMaterial = armorMaterial;
        this.armorMaterialEmpowered = armorMaterialEmpowered;
    }

    public ArmorMaterial getArmorMaterial() { return armorMaterial; }

    public ArmorMaterial getArmorMaterialEmpowered() { return armorMaterialEmpowered; }
}
