// Stand-in for Minecraft's AdvancementState: whether a part of an advancement widget is drawn as obtained.
package net.minecraft.client.gui.advancements;

public enum AdvancementState {
    OBTAINED(0), UNOBTAINED(1);

    private final int id;

    AdvancementState(int id) { this.id = id; }

    public int func_192667_a() { return id; }
}
