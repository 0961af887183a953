// Stand-in for GameStages' StagesSyncedEvent: posted on the client when its player's stages arrive from the server.
package net.darkhax.gamestages.event;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.eventhandler.Event;

public class StagesSyncedEvent extends Event {
    private final EntityPlayer player;

    public StagesSyncedEvent(EntityPlayer player) {
        this.player = player;
    }

    public EntityPlayer getEntityPlayer() {
        return player;
    }
}
