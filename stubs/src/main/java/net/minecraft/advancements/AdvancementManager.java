// Stand-in for Minecraft's AdvancementManager: the server's advancements (the stand-in game's own few).
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.util.ResourceLocation;

public class AdvancementManager {
    private final List<Advancement> advancements = new ArrayList<>();

    /**
     * Three fixed advancements, where Minecraft's manager loads all of them from the game's and
     * the world's advancement JSON files.
     */
    public AdvancementManager() {
        add("story/root", "crafting_table");
        add("story/mine_stone", "get_stone");
        add("story/mine_diamond", "diamond", "diamond_block");
    }

    private void add(String path, String... criteria) {
        advancements.add(new Advancement(new ResourceLocation("minecraft", path), Arrays.asList(criteria)));
    }

    public Iterable<Advancement> func_192780_b() { return Collections.unmodifiableList(advancements); }

    /** getAdvancement */
    public Advancement func_192778_a(ResourceLocation id) {
        for (Advancement a : advancements) {
            if (a.func_192067_g().equals(id)) return a;
        }
        return null;
    }
}
