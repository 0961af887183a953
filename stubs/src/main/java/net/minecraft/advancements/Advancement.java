// Stand-in for Minecraft's Advancement: an id, its display and the criteria that complete it.
package net.minecraft.advancements;

import java.util.List;

import net.minecraft.util.ResourceLocation;

public class Advancement {
    private final ResourceLocation id;
    private final DisplayInfo display;
    private final List<String> criteria;

    public Advancement(ResourceLocation id, DisplayInfo display, List<String> criteria) {
        this.id = id;
        this.display = display;
        this.criteria = criteria;
    }

    public ResourceLocation func_192067_g() { return id; }

    public DisplayInfo func_192068_c() { return display; }

    public List<String> getCriteria() { return criteria; }
}
