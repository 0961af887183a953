// Stand-in for Bookshelf's PlayerUtils: the client's own player (null before it joins a world).
package net.darkhax.bookshelf.util;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;

public class PlayerUtils {
    public static EntityPlayerSP getClientPlayerSP() {
        Minecraft mc = Minecraft.func_71410_x();
        return mc == null ? null : mc.field_71439_g;
    }
}
