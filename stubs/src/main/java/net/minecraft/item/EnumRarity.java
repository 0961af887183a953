// Stand-in for Minecraft's EnumRarity: each rarity with the colour of the item's name.
package net.minecraft.item;

import net.minecraft.util.text.TextFormatting;

public enum EnumRarity {
    COMMON(TextFormatting.WHITE), UNCOMMON(TextFormatting.YELLOW), RARE(TextFormatting.AQUA), EPIC(TextFormatting.LIGHT_PURPLE);

    public final TextFormatting field_77937_e;

    EnumRarity(TextFormatting color) { this.field_77937_e = color; }
}
