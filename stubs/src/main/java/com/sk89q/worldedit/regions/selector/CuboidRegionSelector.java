// Stand-in for WorldEdit's cuboid selector: two corners in a world.
package com.sk89q.worldedit.regions.selector;

import com.sk89q.worldedit.Vector;
import com.sk89q.worldedit.regions.selector.limit.SelectorLimits;
import com.sk89q.worldedit.world.World;

public class CuboidRegionSelector {
    private Vector pos1, pos2;

    public CuboidRegionSelector(World world) {}

    public void selectPrimary(Vector pos, SelectorLimits limits) { pos1 = pos; }

    public void selectSecondary(Vector pos, SelectorLimits limits) { pos2 = pos; }

    public void learnChanges() {}

    public Vector getPrimaryPosition() { return pos1; }

    public Vector getSecondaryPosition() { return pos2; }

    /** Blocks in the box between both corners; 0 until both are set. */
    public int getVolume() {
        if (pos1 == null || pos2 == null) return 0;
        return (Math.abs(pos1.getBlockX() - pos2.getBlockX()) + 1) * (Math.abs(pos1.getBlockY() - pos2.getBlockY()) + 1)
                * (Math.abs(pos1.getBlockZ() - pos2.getBlockZ()) + 1);
    }
}
