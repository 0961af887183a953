// Stand-in for Minecraft's SPacketWindowItems: the server resent a container's contents.
package net.minecraft.network.play.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.network.Packet;

public class SPacketWindowItems implements Packet<Object> {
    public final List<ItemStack> items = new ArrayList<>();

    /**
     * The container argument is ignored, unlike Minecraft's packet, which takes a window id and a
     * list of stacks.
     */
    public SPacketWindowItems(Container container, IInventory inventory) {
        for (int i = 0; i < inventory.func_70302_i_(); i++) items.add(inventory.func_70301_a(i).func_77946_l());
    }

    @Override
    public String toString() { return "[inventory] " + items.size() + " slots"; }
}
