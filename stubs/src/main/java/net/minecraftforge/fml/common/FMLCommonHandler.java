// Stand-in for FML's FMLCommonHandler: the running side, the running server and the JVM exit.
package net.minecraftforge.fml.common;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.relauncher.Side;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    private MinecraftServer server;

    public static FMLCommonHandler instance() { return INSTANCE; }

    /** The stand-in runs the integrated game, as a client does. */
    public Side getSide() { return Side.CLIENT; }

    public MinecraftServer getMinecraftServerInstance() { return server; }

    public void setMinecraftServerInstance(MinecraftServer server) { this.server = server; }

    /** exitJava: ends the JVM with the status, as the host does. */
    public void exitJava(int exitCode, boolean hardExit) {
        System.err.println("Java has been asked to exit (code " + exitCode + ")");
        if (hardExit) Runtime.getRuntime().halt(exitCode);
        System.exit(exitCode);
    }
}
