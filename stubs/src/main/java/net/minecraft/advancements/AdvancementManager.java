// Stand-in for Minecraft's AdvancementManager: the server's advancements (the stand-in game's own few).
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextComponentString;

public class AdvancementManager {
    private final List<Advancement> advancements = new ArrayList<>();

    public AdvancementManager() {
        add("story/root", new ItemStack(Blocks.DIRT), "Minecraft", "The heart and story of the game", "crafting_table");
        add("story/mine_stone", new ItemStack(Blocks.STONE), "Stone Age", "Mine stone with your new pickaxe", "get_stone");
        add("story/mine_diamond", new ItemStack(Items.DIAMOND), "Diamonds!", "Acquire diamonds", "diamond", "diamond_block");
    }

    private void add(String path, ItemStack icon, String title, String description, String... criteria) {
        DisplayInfo display = new DisplayInfo(icon, new TextComponentString(title), new TextComponentString(description), FrameType.TASK);
        advancements.add(new Advancement(new ResourceLocation("minecraft", path), display, Arrays.asList(criteria)));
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
