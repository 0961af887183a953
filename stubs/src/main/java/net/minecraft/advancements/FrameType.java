// Stand-in for Minecraft's FrameType: an advancement's frame and its icon column.
package net.minecraft.advancements;

public enum FrameType {
    TASK(0);

    private final int icon;

    FrameType(int icon) { this.icon = icon; }

    public int func_192309_b() { return icon; }
}
