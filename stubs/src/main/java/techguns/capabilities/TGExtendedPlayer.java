// Stand-in for Techguns' extended player data: one per player UUID, holding the Techguns inventory.
package techguns.capabilities;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class TGExtendedPlayer {
    private static final Map<UUID, TGExtendedPlayer> PLAYERS = new HashMap<UUID, TGExtendedPlayer>();

    /** The Techguns slots (ammo, armor extras, ...); the project reads the size through func_70302_i_. */
    public static class TGPlayerInventory implements IInventory {
        public static final int SIZE = 12;
        public final NonNullList<ItemStack> inventory = NonNullList.func_191197_a(SIZE, ItemStack.field_190927_a);

        @Override
        public int func_70302_i_() { return inventory.size(); }

        @Override
        public ItemStack func_70301_a(int index) { return inventory.get(index); }

        @Override
        public void func_70299_a(int index, ItemStack stack) { inventory.set(index, stack); }

        @Override
        public void func_70296_d() {}
    }

    public final TGPlayerInventory tg_inventory = new TGPlayerInventory();

    /**
     * In this stub the data lives in a static map keyed by UUID and is created on first call,
     * unlike Techguns, which attaches it to the player as a Forge capability.
     */
    public static TGExtendedPlayer get(EntityPlayer player) {
        UUID id = player.func_110124_au();
        TGExtendedPlayer data = PLAYERS.get(id);
        if (data == null) PLAYERS.put(id, data = new TGExtendedPlayer());
        return data;
    }

    public IInventory getTGInventory() {
        return tg_inventory;
    }
}
