// Stand-in for WorldEdit's World: WorldEdit's view of one Minecraft world; equal views share the world.
package com.sk89q.worldedit.world;

public class World {
    private final net.minecraft.world.World world;

    public World(net.minecraft.world.World world) { this.world = world; }

    @Override
    public boolean equals(Object o) { return o instanceof World && ((World) o).world == world; }

    @Override
    public int hashCode() { return System.identityHashCode(world); }
}
