// Stand-in for Bookshelf's GameUtils: whether the game runs with a client.
package net.darkhax.bookshelf.util;

import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;

public class GameUtils {
    public static boolean isClient() {
        return FMLCommonHandler.instance().getSide() == Side.CLIENT;
    }
}
