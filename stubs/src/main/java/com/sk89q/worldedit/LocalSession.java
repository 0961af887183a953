// Stand-in for WorldEdit's per-player session: holds the player's selector and sends it to the selection UI.
package com.sk89q.worldedit;

import com.sk89q.worldedit.forge.ForgePlayer;
import com.sk89q.worldedit.regions.selector.CuboidRegionSelector;
import com.sk89q.worldedit.world.World;

public class LocalSession {
    private World selectorWorld;
    private CuboidRegionSelector selector;

    /** The selector for that world; asking for another world starts an empty selection there. */
    public CuboidRegionSelector getRegionSelector(World world) {
        if (selector == null || !world.equals(selectorWorld)) setRegionSelector(world, new CuboidRegionSelector(world));
        return selector;
    }

    public void setRegionSelector(World world, CuboidRegionSelector selector) {
        this.selectorWorld = world;
        this.selector = selector;
    }

    /** Sends the whole selection: its shape, then each set corner as p|index|x|y|z|volume. */
    public void dispatchCUISelection(ForgePlayer player) {
        if (selector == null) return;
        player.dispatchCUIEvent("s|cuboid");
        Vector[] corners = {selector.getPrimaryPosition(), selector.getSecondaryPosition()};
        for (int i = 0; i < 2; i++) {
            Vector c = corners[i];
            if (c != null) player.dispatchCUIEvent("p|" + i + "|" + c.getBlockX() + "|" + c.getBlockY() + "|" + c.getBlockZ() + "|" + selector.getVolume());
        }
    }
}
