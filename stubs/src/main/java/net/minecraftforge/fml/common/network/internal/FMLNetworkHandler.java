// Stand-in for FML's openGui: on the server the mod's handler gives the container and the client is told to show
// its screen; on the client the screen is shown at once.
package net.minecraftforge.fml.common.network.internal;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.Packet;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;

public class FMLNetworkHandler {
    public static void openGui(EntityPlayer player, Object mod, int id, World world, int x, int y, int z) {
        IGuiHandler handler = NetworkRegistry.INSTANCE.getGuiHandler(mod);
        if (handler == null) return;
        if (player instanceof EntityPlayerMP) {
            Object container = handler.getServerGuiElement(id, player, world, x, y, z);
            if (container == null) return;
            ((EntityPlayerMP) player).field_71135_a.func_147359_a(new OpenGui(mod, id, x, y, z));
        } else {
            showClient(handler, player, id, x, y, z);
        }
    }

    /** The client side of an open-screen message: shows the client element, if any. */
    public static void showClient(IGuiHandler handler, EntityPlayer clientPlayer, int id, int x, int y, int z) {
        Object gui = handler.getClientGuiElement(id, clientPlayer, clientPlayer.field_70170_p, x, y, z);
        if (gui != null) Minecraft.func_71410_x().func_147108_a((GuiScreen) gui);
    }

    /** The message the server sends a client to open a mod's screen. */
    public static final class OpenGui implements Packet<Object> {
        public final Object mod;
        public final int id, x, y, z;

        OpenGui(Object mod, int id, int x, int y, int z) {
            this.mod = mod;
            this.id = id;
            this.x = x;
            this.y = y;
            this.z = z;
        }

        @Override
        public String toString() { return "[open gui] " + id; }
    }
}
