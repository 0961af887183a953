// Stand-in for ContentTweaker's world wrapper: the IWorld of one game World.
package com.teamacronymcoders.contenttweaker.api.ctobjects.world;

import net.minecraft.world.World;

public class MCWorld implements IWorld {
    private final World world;

    public MCWorld(World world) {
        this.world = world;
    }

    @Override
    public Object getInternal() {
        return world;
    }
}
