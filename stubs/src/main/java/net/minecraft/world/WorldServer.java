// Stand-in for Minecraft's WorldServer: a server world of one dimension, saved in its own folder.
package net.minecraft.world;

import java.io.File;

import net.minecraft.server.MinecraftServer;

public class WorldServer extends World {
    public WorldServer(MinecraftServer server, int dimension, File directory) {
        super(server, dimension, false, directory);
    }
}
