// Stand-in for Minecraft's DisplayInfo: how an advancement shows (icon, title, description, frame).
package net.minecraft.advancements;

import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;

public class DisplayInfo {
    private final ItemStack icon;
    private final ITextComponent title;
    private final ITextComponent description;
    private final FrameType frame;

    /**
     * Holds no background, position, toast, chat or hidden flag, unlike Minecraft's DisplayInfo.
     */
    public DisplayInfo(ItemStack icon, ITextComponent title, ITextComponent description, FrameType frame) {
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.frame = frame;
    }

    public ITextComponent func_192297_a() { return title; }

    public ITextComponent func_193222_b() { return description; }

    public ItemStack func_192298_b() { return icon; }

    public FrameType func_192291_d() { return frame; }
}
