// Stand-in for WorldEdit's cuboid selector: two corners in a world; it tracks whether they changed since
// the selection was last learned.
package com.sk89q.worldedit.regions.selector;

import com.sk89q.worldedit.Vector;
import com.sk89q.worldedit.regions.selector.limit.SelectorLimits;
import com.sk89q.worldedit.world.World;

public class CuboidRegionSelector {
    private final World world;
    private Vector pos1, pos2;
    private boolean changed;

    public CuboidRegionSelector(World world) { this.world = world; }

    /** Returns whether the first corner moved. */
    public boolean selectPrimary(Vector pos, SelectorLimits limits) {
        boolean moved = !pos.equals(pos1);
        pos1 = pos;
        changed |= moved;
        return moved;
    }

    /** Returns whether the second corner moved. */
    public boolean selectSecondary(Vector pos, SelectorLimits limits) {
        boolean moved = !pos.equals(pos2);
        pos2 = pos;
        changed |= moved;
        return moved;
    }

    /** The current corners become the known selection. */
    public void learnChanges() { changed = false; }

    public boolean hasChanges() { return changed; }

    public World getWorld() { return world; }

    public Vector getPrimaryPosition() { return pos1; }

    public Vector getSecondaryPosition() { return pos2; }

    /** Blocks in the box between both corners; 0 until both are set. */
    public int getVolume() {
        if (pos1 == null || pos2 == null) return 0;
        return (Math.abs(pos1.getBlockX() - pos2.getBlockX()) + 1) * (Math.abs(pos1.getBlockY() - pos2.getBlockY()) + 1)
                * (Math.abs(pos1.getBlockZ() - pos2.getBlockZ()) + 1);
    }
}
