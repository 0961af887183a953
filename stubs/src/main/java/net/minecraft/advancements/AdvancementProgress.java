// Stand-in for Minecraft's AdvancementProgress: which criteria of one advancement a player has.
package net.minecraft.advancements;

import java.util.LinkedHashSet;
import java.util.Set;

public class AdvancementProgress {
    private final Advancement advancement;
    final Set<String> obtained = new LinkedHashSet<>();

    public AdvancementProgress(Advancement advancement) { this.advancement = advancement; }

    public boolean func_192105_a() { return obtained.containsAll(advancement.getCriteria()); }

    public float func_192103_c() { return advancement.getCriteria().isEmpty() ? 0 : (float) obtained.size() / advancement.getCriteria().size(); }

    /** "n/m" when there is more than one criterion, else nothing to show. */
    public String func_193126_d() {
        int total = advancement.getCriteria().size();
        return total > 1 ? obtained.size() + "/" + total : null;
    }
}
