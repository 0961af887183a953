// Stand-in for Minecraft's InventoryPlayer: main (36), armor (4) and offhand (1) as one 41-slot inventory.
package net.minecraft.entity.player;

import java.util.Arrays;
import java.util.List;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryPlayer implements IInventory {
    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_70460_b = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_184439_c = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
    private final List<NonNullList<ItemStack>> all = Arrays.asList(field_70462_a, field_70460_b, field_184439_c);
    /** currentItem: the selected hotbar slot. */
    public int field_70461_c;

    public int func_70302_i_() { return 41; }

    public ItemStack func_70301_a(int index) {
        for (NonNullList<ItemStack> list : all) {
            if (index < list.size()) return list.get(index);
            index -= list.size();
        }
        return ItemStack.field_190927_a;
    }

    public void func_70299_a(int index, ItemStack stack) {
        for (NonNullList<ItemStack> list : all) {
            if (index < list.size()) { list.set(index, stack); return; }
            index -= list.size();
        }
    }

    /** decrStackSize */
    public ItemStack func_70298_a(int index, int count) {
        ItemStack stack = func_70301_a(index);
        if (stack.func_190926_b()) return ItemStack.field_190927_a;
        ItemStack split = stack.func_77979_a(count);
        if (stack.func_190926_b()) func_70299_a(index, ItemStack.field_190927_a);
        return split;
    }

    /** Merges into matching stacks of the main inventory, then fills empty slots; true when all of it fit. */
    public boolean func_70441_a(ItemStack stack) {
        if (stack.func_190926_b()) return false;
        // The game tries the selected slot and the offhand first, and puts damaged items straight
        // in an empty slot; this stub merges into main slots in index order.
        for (int i = 0; i < field_70462_a.size() && !stack.func_190926_b(); i++) {
            ItemStack slot = field_70462_a.get(i);
            if (!slot.func_190926_b() && ItemStack.areStackablesEqual(slot, stack)) {
                int move = Math.min(stack.func_190916_E(), slot.func_77976_d() - slot.func_190916_E());
                if (move > 0) { slot.func_190917_f(move); stack.func_190918_g(move); }
            }
        }
        for (int i = 0; i < field_70462_a.size() && !stack.func_190926_b(); i++) {
            if (field_70462_a.get(i).func_190926_b()) {
                field_70462_a.set(i, stack.func_77946_l());
                stack.func_190920_e(0);
            }
        }
        return stack.func_190926_b();
    }

    public void func_174888_l() {
        for (NonNullList<ItemStack> list : all) list.clear();
    }

    /** setItemStack: the stack on the cursor (which nothing here reads). */
    public void func_70437_b(ItemStack stack) {}

    /**
     * The game counts changes here; this stub does nothing.
     */
    public void func_70296_d() {}
}
