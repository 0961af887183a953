// Stand-in for Minecraft's AdvancementProgress: which criteria of one advancement a player has, each with the date
// it was obtained as the game's file writes it.
package net.minecraft.advancements;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdvancementProgress {
    private final Advancement advancement;
    final Map<String, String> obtained = new LinkedHashMap<>();

    public AdvancementProgress(Advancement advancement) { this.advancement = advancement; }

    public boolean func_192105_a() { return obtained.keySet().containsAll(advancement.getCriteria()); }

    public float func_192103_c() { return advancement.getCriteria().isEmpty() ? 0 : (float) obtained.size() / advancement.getCriteria().size(); }

    /** "n/m" when there is more than one criterion, else nothing to show. */
    public String func_193126_d() {
        int total = advancement.getCriteria().size();
        return total > 1 ? obtained.size() + "/" + total : null;
    }
}
