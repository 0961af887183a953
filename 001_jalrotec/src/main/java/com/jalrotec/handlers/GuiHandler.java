package com.jalrotec.handlers;

import com.jalrotec.inventory.container.DummyContainer;
import com.jalrotec.inventory.gui.PrivateMenuGUI;
import com.jalrotec.inventory.gui.PvpMenuGUI;
import com.jalrotec.inventory.gui.ServerMenuGUI;
import com.jalrotec.inventory.gui.ServerStatsGUI;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;

/**
 * The mod's screens by id: 0 server menu, 1 stats, 2 private region menu at x, y, z, 3 PvP menu of arena x.
 * The server element is a container without slots, so that opening on the server reaches the client.
 */
public class GuiHandler implements IGuiHandler {

    @Override
    public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        return id >= 0 && id <= 3 ? new DummyContainer(player) : null;
    }

    @Override
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        switch (id) {
            case 0:
                return new ServerMenuGUI();
            case 1:
                return new ServerStatsGUI();
            case 2:
                return new PrivateMenuGUI(player, new BlockPos(x, y, z));
            case 3:
                return new PvpMenuGUI(player, x);
            default:
                return null;
        }
    }
}
