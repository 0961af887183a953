// Stand-in for ContentTweaker's ICTPlayer: a script-side player wrapping the game's EntityPlayer.
package com.teamacronymcoders.contenttweaker.api.ctobjects.entity.player;

public interface ICTPlayer {
    Object getInternal();
}
