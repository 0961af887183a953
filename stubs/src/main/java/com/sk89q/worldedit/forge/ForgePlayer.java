// Stand-in for WorldEdit's player wrapper: what it sends to the player's selection UI is kept per player.
package com.sk89q.worldedit.forge;

import net.minecraft.entity.player.EntityPlayerMP;

public class ForgePlayer {
    private final EntityPlayerMP player;

    public ForgePlayer(EntityPlayerMP player) { this.player = player; }

    public void dispatchCUIEvent(String event) {
        ForgeWorldEdit.inst.getSentCUI(player.func_110124_au()).add(event);
    }
}
