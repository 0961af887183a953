// Stand-in for ContentTweaker's player wrapper: the ICTPlayer of one EntityPlayer.
package com.teamacronymcoders.contenttweaker.api.ctobjects.entity.player;

import net.minecraft.entity.player.EntityPlayer;

public class CTPlayer implements ICTPlayer {
    private final EntityPlayer player;

    public CTPlayer(EntityPlayer player) {
        this.player = player;
    }

    @Override
    public Object getInternal() {
        return player;
    }
}
