/*
 * Holds one prefix glyph: its texture, its ascent and height in whole units, and its width as a
 * float. All four are final, set once in the constructor and only read back.
 */
package com.jalrotec.api.font;

import net.minecraft.util.ResourceLocation;

public class PrefixGlyph
{
    private final ResourceLocation texture;
    private final int ascent;
    private final int height;
    private final float width;

    public PrefixGlyph(ResourceLocation texture, int ascent, int height, float width)
    {
        this.texture = texture;
        this.ascent = ascent;
        this.height = height;
        this.width = width;
    }

    public ResourceLocation getTexture() { return texture; }
    public int getAscent() { return ascent; }
    public int getHeight() { return height; }
    public float getWidth() { return width; }
}
