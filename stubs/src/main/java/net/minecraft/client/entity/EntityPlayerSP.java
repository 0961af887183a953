// Stand-in for Minecraft's EntityPlayerSP: the client's own player; its chat goes to the server's connection.
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.play.client.CPacketChatMessage;
import net.minecraft.world.World;

public class EntityPlayerSP extends EntityPlayer {
    /** The server side of this client's connection (the stand-in's loop-back). */
    public final NetHandlerPlayServer connection;

    public EntityPlayerSP(World world, GameProfile profile, NetHandlerPlayServer connection) {
        super(world, profile);
        this.connection = connection;
    }

    public void func_71165_d(String message) { connection.processChatMessage(new CPacketChatMessage(message)); }

    /** closeScreen */
    public void func_71053_j() {
        Minecraft.func_71410_x().func_147108_a(null);
    }
}
