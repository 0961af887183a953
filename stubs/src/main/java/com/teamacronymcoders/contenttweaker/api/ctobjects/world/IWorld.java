// Stand-in for ContentTweaker's IWorld: a script-side world wrapping the game's World.
package com.teamacronymcoders.contenttweaker.api.ctobjects.world;

public interface IWorld {
    Object getInternal();
}
